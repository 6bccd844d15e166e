package app.cache.key;

import e4.f_2;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import z4.l_2;

/**
 * A {@link e4.f_2} implementation that adds an integer to the digest of a wrapped key
 * via {@link #a(MessageDigest)}.
 */
public final class IntSignature implements f_2 {
  public final int value;
  public final f_2 signature;

  public IntSignature(int value, f_2 signature) {
    this.value = value;
    this.signature = signature;
  }

  @Override
  public void a(MessageDigest messageDigest) {
    // The wrapped key is digested first and the int after it, so changing this order changes every
    // digest this key produces.
    signature.a(messageDigest);
    // The int goes in as 4 big-endian bytes; for example 1 is written as 00 00 00 01.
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
    return l_2.g(signature, value);
  }
}
