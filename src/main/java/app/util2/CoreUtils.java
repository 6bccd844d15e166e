/*
 * Shared sentinels, empty arrays, precondition checks, sorted-array search and capacity rounding,
 * in a class that also serves as a listener whose ad callbacks do nothing. The two static
 * instances act only as identity markers; SynchronizedLazyImpl stores UNINITIALIZED until its
 * value is computed. The check methods throw IllegalArgumentException, IllegalStateException or
 * NullPointerException, using String.valueOf of the message where one is given.
 */
package app.util2;

import app.ads.AdEventListener;
import adinfo.AdInfo;
import ads.AdListener;
import ads.WeeklyClickListener;
import kotlin.jvm.internal.Intrinsics;

public class CoreUtils implements AdListener, AdEventListener {

    /**
     * Marker objects compared by reference.
     */
    static public final CoreUtils UNINITIALIZED = new CoreUtils();
    static public final CoreUtils PENDING = new CoreUtils();
    static public final int[] EMPTY_INTS = new int[0];
    static public final long[] EMPTY_LONGS = new long[0];
    static public final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Skips suppressing an exception into itself, which Throwable.addSuppressed would reject; any
     * other pair goes through the platform suppression strategy.
     */
    public static final void addSuppressedException(Throwable $receiver, Throwable exception) {
        Intrinsics.checkNotNullParameter($receiver, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        if ($receiver != exception) {
            platform.SuppressionStrategy.INSTANCE.addSuppressed($receiver, exception);
        }
    }


    /**
     * Searches only the first size entries, which must be sorted ascending, and returns the index
     * of a match or ~insertionPoint. For [2,5,9] and value 6, mid 1 sets low to 2, mid 2 sets high
     * to 1, and the result is ~2 = -3. The unsigned shift keeps mid correct when low + high
     * overflows.
     */
    public static int binarySearchInts(int[] array, int size, int value) {
        int low = 0;
        int high = size - 1;

        while (low <= high) {
            int mid = (low + high) >>> 1;
            int midVal = array[mid];
            if (midVal < value) {
                low = mid + 1;
            } else if (midVal > value) {
                high = mid - 1;
            } else {
                return mid;
            }
        }

        return ~low;
    }

    /**
     * Long variant with the same contract and return encoding as binarySearchInts.
     */
    public static int binarySearchLongs(long[] array, int size, long value) {
        int low = 0;
        int high = size - 1;

        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midVal = array[mid];
            if (midVal < value) {
                low = mid + 1;
            } else if (midVal > value) {
                high = mid - 1;
            } else {
                return mid;
            }
        }

        return ~low;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    static public void checkArgumentWithMessage(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static int checkNonNegative(int value) {
        if (value >= 0) {
            return value;
        } else {
            throw new IllegalArgumentException();
        }
    }

    public static int checkNonNegativeWithMessage(int value, String message) {
        if (value >= 0) {
            return value;
        } else {
            throw new IllegalArgumentException(message);
        }
    }

    public static Object requireNotNullWithMessage(Object obj, Object errorMessage) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        } else {
            return obj;
        }
    }

    public static void checkState(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }

    public static boolean objectsEqual(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

    /**
     * Returns the smallest 2^p - 12, for p from 4 to 31, that holds requestedSize, or
     * requestedSize itself if none does. For example, 10 gives 20 (32 - 12), and 0 or any negative
     * value gives 4.
     */
    public static int roundUpBytes(int requestedSize) {
        for (int powerOfTwo = 4; powerOfTwo < 32; powerOfTwo++) {
            int size = (1 << powerOfTwo) - Integer.BYTES * 3;
            if (requestedSize <= size) {
                return size;
            }
        }
        return requestedSize;
    }

    /**
     * Converts the count through bytes: 3 ints are 12 bytes, which round to 20, giving 5 ints. The
     * long variant truncates the same way: 3 longs are 24 bytes, which round to 52, giving 6.
     */
    public static int roundUpIntCount(int requestedSize) {
        return roundUpBytes(requestedSize * Integer.BYTES) / Integer.BYTES;
    }

    public static int roundUpLongCount(int requestedSize) {
        return roundUpBytes(requestedSize * Long.BYTES) / Long.BYTES;
    }

    /**
     * Listener callbacks are no-ops; the onAdClicked overload with arguments returns false.
     */
    @Override public boolean onAdClicked(WeeklyClickListener s, AdInfo adInfo) { return false; }
    @Override public void onAdClicked() {}
    @Override public void onAdImpression() {}
    @Override public void onAdLoaded() {}
    @Override public void onAdLoadFailed(String s) {}
}
