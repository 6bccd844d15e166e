/*
 * Holds a single static concurrent map from strings to cache keys that any class can read or
 * write.
 */
package app.cache.key;

import com.bumptech.glide.load.Key;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class SignatureCache {
  public static final ConcurrentMap<String, Key> signatures = new ConcurrentHashMap<>();
}
