package app.patternlock;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public class PatternLockHelper {
    public PatternLockHelper() {
    }

    /**
     * Appends dotCount * a + b per dot with no separator, e.g. on a 3-dot grid a=1, b=2 gives 5. A
     * null list gives "".
     */
    public static String patternToString(final PatternLockView patternLockView, final List<PatternLockView.c_2> list) {
        if (list == null) {
            return "";
        } else {
            final int size = list.size();
            final StringBuilder sb = new StringBuilder();

            for (int i = 0; i < size; ++i) {
                PatternLockView.c_2 patternLockViewDot = list.get(i);
                sb.append(patternLockView.getDotCount() * patternLockViewDot.a + patternLockViewDot.b);
            }

            return sb.toString();
        }
    }
}
