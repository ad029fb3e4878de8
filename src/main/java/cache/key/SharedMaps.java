/*
 * Holds one static concurrent map shared by all code that reads it.
 */
package cache.key;

import java.util.concurrent.ConcurrentHashMap;

public abstract class SharedMaps {
   public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
