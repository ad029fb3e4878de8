/*
 * Wraps any key object for map lookups and reuses instances through a shared ArrayDeque pool
 * guarded by synchronizing on it. obtain takes a pooled instance or makes a new one and sets its
 * key. KeyPoolReleaser offers evicted keys back to the pool.
 */
package app.loader;

import java.util.ArrayDeque;

import chars.CharTable;

public final class PoolableKey {

  public static final ArrayDeque pool;

  static {
    // Reading this field makes sure Constants is initialized first.
    char[] chars = CharTable.CHARS;
    pool = new ArrayDeque<>(0);
  }

  public static PoolableKey obtain(Object key) {
    PoolableKey pooledKey;
    ArrayDeque arrayDeque = pool;
    synchronized (arrayDeque) {
      pooledKey = (PoolableKey) arrayDeque.poll();
    }
    if (pooledKey == null) {
      pooledKey = new PoolableKey();
    }
    pooledKey.key = key;
    return pooledKey;
  }

  public Object key;

  @Override
  public final boolean equals(Object obj) {
    // Equality and hashing delegate to the wrapped key, so it must be non-null before a
    // PoolableKey is compared or hashed.
    if (obj instanceof PoolableKey && key.equals(((PoolableKey) obj).key)) {
      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return key.hashCode();
  }
}
