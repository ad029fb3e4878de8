/*
 * Holds one HashMap as the cache, and every constructor argument leaves it empty.
 */
package app.loader;

import java.util.HashMap;

public final class MemoryCache {

  public final HashMap cache;

  public MemoryCache(int i) {
    switch (i) {
      case 1:
        this.cache = new HashMap();
        new HashMap();
        break;
      default:
        this.cache = new HashMap();
        break;
    }
  }
}
