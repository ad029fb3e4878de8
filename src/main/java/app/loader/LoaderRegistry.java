package app.loader;

/**
 * Glide's MultiModelLoaderFactory as LoaderContext builds it: over the tree's own pool
 * (TaggedHolder), which is not the androidx Pools.Pool the public Glide class takes.
 */
public final class LoaderRegistry {

  public final pool.Pool throwableListPool;

  public LoaderRegistry(pool.Pool throwableListPool) {
    this.throwableListPool = throwableListPool;
  }
}
