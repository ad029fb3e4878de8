package app.loader;

import java.util.ArrayDeque;

public final class KeyPoolReleaser extends com.bumptech.glide.util.LruCache {
  public KeyPoolReleaser(long maxSize) {
    super(maxSize);
  }

  @Override
  public final void onItemEvicted(Object evictedKey, Object value) {
    PoolableKey poolableKey = (PoolableKey) evictedKey;
    // Hand the evicted key back to the shared pool for reuse.
    ArrayDeque pool = PoolableKey.pool;
    // ArrayDeque is not thread-safe, so offers and polls both lock the deque itself.
    synchronized (pool) {
      pool.offer(poolableKey);
    }
  }
}
