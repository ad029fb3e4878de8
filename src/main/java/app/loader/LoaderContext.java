/*
 * Bundles a LoaderRegistry built from the given TaggedHolder with a new, empty MemoryCache from
 * its default case.
 */
package app.loader;

import app.multi.TaggedHolder;

public final class LoaderContext {

  public final LoaderRegistry loaderRegistry;
  public final MemoryCache memoryCache;

  public LoaderContext(TaggedHolder holder) {
    LoaderRegistry registry = new LoaderRegistry(holder);
    MemoryCache cache = new MemoryCache(0);
    this.memoryCache = cache;
    this.loaderRegistry = registry;
  }
}
