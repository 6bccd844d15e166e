package app.cache.key;

import e4.f_2;

import java.security.MessageDigest;

/**
 * A key that adds nothing to the digest.
 */
public final class EmptySignature implements f_2 {
  /**
   * The class overrides no equals, so instances compare by identity; use this single instance.
   */
  public static final EmptySignature INSTANCE = new EmptySignature();

  @Override
  public void a(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
