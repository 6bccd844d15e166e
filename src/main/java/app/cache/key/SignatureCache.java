package app.cache.key;

import e4.f_2;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class SignatureCache {
  /**
   * Process-wide map from string to key, shared between threads through a concurrent map.
   */
  public static final ConcurrentMap<String, f_2> signatures = new ConcurrentHashMap<>();
}
