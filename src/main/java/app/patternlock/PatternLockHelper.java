package app.patternlock;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public class PatternLockHelper {
    public PatternLockHelper() {
    }

    /**
     * Appends dotCount * row + column per dot with no separator, e.g. on a 3-dot grid row=1,
     * column=2 gives 5. A null list gives "".
     */
    public static String patternToString(final PatternLockView patternLockView, final List<PatternLockView.Dot> list) {
        if (list == null) {
            return "";
        } else {
            final int size = list.size();
            final StringBuilder sb = new StringBuilder();

            for (int i = 0; i < size; ++i) {
                PatternLockView.Dot patternLockViewDot = list.get(i);
                sb.append(patternLockView.getDotCount() * patternLockViewDot.getRow() + patternLockViewDot.getColumn());
            }

            return sb.toString();
        }
    }
}
