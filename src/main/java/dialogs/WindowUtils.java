package dialogs;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public final class WindowUtils {

    /**
     * Converts a rotation step code to degrees.
     *  @param o The rotation code: 1 to 3 give 90, 180 and 270 degrees,
     *           4 to 6 give the same angles counterclockwise (negative).
     *  @return The rotation in degrees; any other code throws.
     */
    public static int orientationToDegrees(int o) {
      if (o == 1) {
        return 90;
      }
      if (o == 2) {
        return 180;
      }
      if (o == 3) {
        return 270;
      }
      if (o == 4) {
        return -90;
      }
      if (o == 5) {
        return -180;
      }
      if (o != 6) {
        // Throwing null raises a NullPointerException, so codes outside 1 to 6, including 0, fail
        // with that exception type.
        throw null;
      }
      return -270;
    }

  /**
   * Sets the window background to a solid color drawable.
   *
   * @param color  The color to be set as background of the window.
   * @param window The instance of the {@link Window} whose background drawable is to be changed.
   */
    public static void setWindowBackgroundColor(int color, Window window) {
      // FolderPickerSheet passes Color.TRANSPARENT, so only the inflated layout's own background
      // is drawn.
      window.setBackgroundDrawable(new ColorDrawable(color));
    }
}
