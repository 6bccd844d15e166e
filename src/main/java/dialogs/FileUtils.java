/*
 * Small static helpers: a one-entry Bundle, an external-storage path, and a label for message type
 * codes.
 */
package dialogs;

import android.os.Bundle;
import android.os.Environment;

public final class FileUtils {

  public static Bundle newBundle(String key, String value) {
    Bundle bundle = new Bundle();
    bundle.putString(key, value);
    return bundle;
  }

  public static String buildStoragePath(StringBuilder sb, String subPath) {
    sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
    sb.append(subPath);
    return sb.toString();
  }

  public static String messageTypeName(int type) {
    if (type == 1) return "SENT";
    if (type == 2) return "RECV";
    // Any code other than 1 or 2 gives the four-letter text "null", not a null reference.
    return "null";
  }
}
