/*
 * Extends another cache key with an int, so the digest, equality and hash all depend on both the
 * wrapped key and the number.
 */
package app.cache.key;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

/**
 * A {@link Key} implementation that adds an integer to the digest of a wrapped key
 * via {@link #updateDiskCacheKey(MessageDigest)}.
 */
public final class IntSignature implements Key {
  public final int value;
  public final Key signature;

  public IntSignature(int value, Key signature) {
    this.value = value;
    this.signature = signature;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Order matters: the wrapped key's bytes go in first, then the int as four big-endian bytes,
    // so 258 adds 00 00 01 02.
    signature.updateDiskCacheKey(messageDigest);
    messageDigest.update(ByteBuffer.allocate(4).putInt(value).array());
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof IntSignature) {
      IntSignature other = (IntSignature) o;
      return value == other.value && signature.equals(other.signature);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return Util.hashCode(signature, value);
  }
}
