/*
 * Stateless static helpers for unrelated jobs: cancelling and sending on channel objects, wrapping
 * enum arrays as a list, checking list nodes against the SegmentUtils.CLOSED sentinel, loading
 * bitmaps from assets, and escaping bytes into a quoted-literal form. None of them share state.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.activity.ExceptionUtils;

import app.collections.enums.EnumValueList;
import enums.StoragePaths;
import app.concurrent.CoroutineUtils;
import app.concurrent.SegmentUtils;
import concurrent.ListSegment;
import common.UnitValue;

import com.ai.gallery.photos.image.R;

import bytes.ByteView;

import java.io.InputStream;
import java.util.concurrent.CancellationException;

import channels.SendResult;
import channels.PremiumClickListener;
import channels.PurchaseCallbackMonth;
import channels.TermsClickListener;

public class AppUtils {

    /**
     * A null throwable cancels with a null cause, a CancellationException is passed through as is,
     * and any other throwable is wrapped with a message.
     */
    public static final void closeChannel(TermsClickListener channel, Throwable th) {
        CancellationException cause = null;
        if (th != null) {
            if (th instanceof CancellationException) {
                cause = (CancellationException) th;
            }
            if (cause == null) {
                cause = ExceptionUtils.newCancellationException("Channel was consumed, consumer had failed", th);
            }
        }
        channel.cancel(cause);
    }

    /**
     * A non-blocking trySend is tried first and returns UnitValue.INSTANCE unless it reports a
     * Failure.
     */
    public static final Object receiveValue(PremiumClickListener channel, Object element) {
        Object sendResult = channel.trySend(element);
        Object result;
        if (!(sendResult instanceof SendResult.Failure)) {
            result = UnitValue.INSTANCE;
        } else {
            // The immediate attempt failed, so wait for the element to be sent.
            result = ((SendResult) CoroutineUtils.runBlocking(null, new PurchaseCallbackMonth(channel, element, null), 1, null)).value;
        }
        return result;
    }

    public static final StoragePaths asList(Enum[] values) {
        return new EnumValueList<>(values);
    }

    /**
     * The CLOSED sentinel raises IllegalStateException; any other node is cast, and a
     * non-ListSegment fails with ClassCastException.
     */
    public static final ListSegment requireSegment(Object node) {
        if (node == SegmentUtils.CLOSED) {
            throw new IllegalStateException("Does not contain segment".toString());
        }
        return (ListSegment) node;
    }

    public static final boolean isSentinel(Object node) {
        return node == SegmentUtils.CLOSED;
    }

    public static final int[] PROGRESS_ATTRS = {R.attr.progressCount};

    /**
     * Any exception, such as a missing asset, yields null; decodeStream can also return null for
     * data it cannot decode.
     */
    public static Bitmap loadAssetBitmap(Context context, String assetPath) {
        try {
            InputStream is = context.getAssets().open(assetPath);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    public static String escapeBytes(ByteView input) {
        StringBuilder builder = new StringBuilder(input.size());
        for (int i = 0; i < input.size(); i++) {
            int b = input.byteAt(i);
            char c = (char) b;
            // Double quote, single quote and backslash are handled before the printable-range
            // check, so they are never copied raw.
            if (c == '\"') {
                builder.append("\\\"");
            } else if (c != '\'') {
                if (c == '\\') {
                    builder.append("\\\\");
                } else if (b == 7) {
                    builder.append("\\a");
                } else if (b == 8) {
                    builder.append("\\b");
                } else if (b == 9) {
                    builder.append("\\t");
                } else if (b == 10) {
                    builder.append("\\n");
                } else if (b == 11) {
                    builder.append("\\v");
                } else if (b == 12) {
                    builder.append("\\f");
                } else if (b == 13) {
                    builder.append("\\r");
                } else if (b >= 32 && b <= 126) {
                    builder.append((char) b);
                } else {
                    // Other bytes are written as three octal digits.
                    builder.append('\\');
                    // The digits run from most to least significant; for byte 200 this gives 3, 1
                    // and 0, so it is written as \310.
                    builder.append((char) (((b >>> 6) & 3) + 48));
                    builder.append((char) (((b >>> 3) & 7) + 48));
                    builder.append((char) ((b & 7) + 48));
                }
            } else {
                builder.append("\\'");
            }
        }
        return builder.toString();
    }

}
