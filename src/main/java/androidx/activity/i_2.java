/*
 * Converts between rotation codes 1 to 4 and angles in degrees, and writes a single string
 * preference. a searches the codes supplied by b for the first one whose angle, as given by c,
 * equals the input.
 */
package androidx.activity;

import android.content.SharedPreferences;

import app.solver.IntMath;

public final class i_2 {

    public static int a(int degrees) {
        // If b yields 2, a(90) returns 2. An angle such as 45 matches no code and falls through to
        // 1, the code for 0 degrees.
        for (int rotation : b()) {
            if (degrees == c(rotation)) {
                return rotation;
            }
        }
        return 1;
    }

    public static int[] b() {
        return IntMath.clone(4);
    }

    // Maps the values 1..4 to 0, 90, 180 and 270 degrees.
    public static int c(int rotation) {
        switch (rotation) {
            case 1:
                return 0;
            case 2:
                return 90;
            case 3:
                return 180;
            case 4:
                return 270;
            default:
                // throw null raises a NullPointerException, so a also throws if b yields any value
                // outside 1..4.
                throw null;
        }
    }

    public static void d(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
