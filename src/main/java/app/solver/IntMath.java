/*
 * Static int helpers that treat 0 as invalid: the check methods throw NullPointerException through
 * throw null on a zero argument, otherwise subtract, compare or decrement. mod holds 1 through 26,
 * and clone(i) copies its first i entries, e.g. clone(3) gives {1, 2, 3}.
 */
package app.solver;

public final class IntMath {
    public static final int[] mod = new int[26];

    static {
        for (int index = 0; index < 26; index++)
            mod[index] = index + 1;
    }

    public static void checkNotNull(int i) {
        if (i == 0) {
            throw null;
        }
    }

    public static int minus(int i, int other) {
        // Both operands are checked here, while equals checks only the first.
        if (i == 0 || other == 0) {
            throw null;
        }
        return i - other;
    }

    public static boolean equals(int i, int other) {
        if (i == 0) {
            throw null;
        }
        return i == other;
    }

    public static int decrementAndGet(int i) {
        if (i == 0) {
            throw null;
        }
        return i - 1;
    }

    /**
     * i must be 0 to 26: a larger i makes arraycopy throw IndexOutOfBoundsException, and a
     * negative i throws NegativeArraySizeException.
     */
    public static int[] clone(int i) {
        int[] is = new int[i];
        System.arraycopy(mod, 0, is, 0, i);
        return is;
    }
}
