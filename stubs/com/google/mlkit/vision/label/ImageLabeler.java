// Stand-in for ML Kit's ImageLabeler (com.google.mlkit, not served; its on-device model can't run here): labels an image from its own pixels, by dominant colour and brightness.
package com.google.mlkit.vision.label;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * process() works on a background thread, like ML Kit, and its Task reports on the main thread. The
 * labels are the colour names whose share of the pixels reaches the confidence threshold (a red
 * photo gets "Red" with the share of red pixels as its confidence) and "Bright" or "Dark" from the
 * mean brightness; a picture with nothing that clear gets no label.
 */
public class ImageLabeler implements Closeable {
    /** The names the labeller gives. */
    private static final String[] LABELS = {
            "Red", "Orange", "Yellow", "Green", "Cyan", "Blue", "Purple", "Pink",
            "Black", "White", "Gray", "Bright", "Dark"};
    private static final int BLACK = 8;
    private static final int WHITE = 9;
    private static final int GRAY = 10;
    private static final int BRIGHT = 11;
    private static final int DARK = 12;

    private final float confidenceThreshold;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    ImageLabeler(float confidenceThreshold) {
        this.confidenceThreshold = confidenceThreshold;
    }

    public Task<List<ImageLabel>> process(InputImage image) {
        final Bitmap bitmap = image.getBitmapInternal();
        return Tasks.call(executor, () -> label(bitmap));
    }

    @Override
    public void close() {
        executor.shutdown();
    }

    private List<ImageLabel> label(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] counts = new int[GRAY + 1];
        double valueSum = 0;
        float[] hsv = new float[3];
        for (int pixel : pixels) {
            toHsv(pixel, hsv);
            valueSum += hsv[2];
            counts[colourOf(hsv)]++;
        }
        List<ImageLabel> labels = new ArrayList<>();
        int total = pixels.length;
        if (total == 0) {
            return labels;
        }
        for (int i = 0; i < counts.length; i++) {
            float share = counts[i] / (float) total;
            if (counts[i] > 0 && share >= confidenceThreshold) {
                labels.add(new ImageLabel(LABELS[i], share));
            }
        }
        float meanValue = (float) (valueSum / total);
        if (meanValue >= 0.7f && meanValue >= confidenceThreshold) {
            labels.add(new ImageLabel(LABELS[BRIGHT], meanValue));
        } else if (meanValue <= 0.3f && 1f - meanValue >= confidenceThreshold) {
            labels.add(new ImageLabel(LABELS[DARK], 1f - meanValue));
        }
        Collections.sort(labels, (a, b) -> Float.compare(b.getConfidence(), a.getConfidence()));
        return labels;
    }

    /** The colour name's index for a pixel: grey shades by brightness, the rest by hue. */
    private static int colourOf(float[] hsv) {
        float hue = hsv[0];
        float saturation = hsv[1];
        float value = hsv[2];
        if (value < 0.2f) {
            return BLACK;
        }
        if (saturation < 0.2f) {
            return value > 0.85f ? WHITE : GRAY;
        }
        if (hue < 15f || hue >= 345f) {
            return 0;
        } else if (hue < 45f) {
            return 1;
        } else if (hue < 70f) {
            return 2;
        } else if (hue < 165f) {
            return 3;
        } else if (hue < 195f) {
            return 4;
        } else if (hue < 255f) {
            return 5;
        } else if (hue < 305f) {
            return 6;
        }
        return 7;
    }

    /** ARGB to hue (0-360), saturation and value (0-1). */
    private static void toHsv(int argb, float[] hsv) {
        float r = ((argb >> 16) & 0xFF) / 255f;
        float g = ((argb >> 8) & 0xFF) / 255f;
        float b = (argb & 0xFF) / 255f;
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        float delta = max - min;
        float hue;
        if (delta == 0f) {
            hue = 0f;
        } else if (max == r) {
            hue = 60f * (((g - b) / delta) % 6f);
        } else if (max == g) {
            hue = 60f * ((b - r) / delta + 2f);
        } else {
            hue = 60f * ((r - g) / delta + 4f);
        }
        if (hue < 0f) {
            hue += 360f;
        }
        hsv[0] = hue;
        hsv[1] = max == 0f ? 0f : delta / max;
        hsv[2] = max;
    }
}
