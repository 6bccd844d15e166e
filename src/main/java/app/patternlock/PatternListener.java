package app.patternlock;

import java.util.List;

/**
 * Callbacks of a pattern-lock view while the user draws: the dots so far, the finished pattern, a
 * cleared pattern, and the end of the view's result animation. The vault's pattern screens
 * implement it.
 */
public interface PatternListener {
    void onPatternProgress(List pattern);

    void onPatternComplete(List pattern);

    void onPatternCleared();

    void onPatternAnimationEnd();
}
