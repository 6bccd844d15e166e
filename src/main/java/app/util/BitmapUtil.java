// Picture helpers of the editor: the filter and overlay lists (CGE filter configs), blur, mosaic and thumbnails.
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public final class BitmapUtil {

    /** A filter of the filter or overlay list: its name and its CGE config. */
    public static class FilterItem {
        public String name;
        public String filterConfig;

        public FilterItem(String name, String filterConfig) {
            this.name = name;
            this.filterConfig = filterConfig;
        }
    }

    private BitmapUtil() {
    }

    public static List<FilterItem> getFilters() {
        List<FilterItem> filters = new ArrayList<>();
        filters.add(new FilterItem("Original", ""));
        filters.add(new FilterItem("Mono", "@adjust saturation 0"));
        filters.add(new FilterItem("Vivid", "@adjust saturation 1.6"));
        filters.add(new FilterItem("Bright", "@adjust brightness 0.2"));
        filters.add(new FilterItem("Contrast", "@adjust contrast 1.5"));
        filters.add(new FilterItem("Warm", "@adjust whitebalance 0.3 1"));
        filters.add(new FilterItem("Cool", "@adjust whitebalance -0.3 1"));
        filters.add(new FilterItem("Fade", "@adjust contrast 0.7 @adjust saturation 0.8"));
        filters.add(new FilterItem("Sharp", "@adjust sharpen 2"));
        filters.add(new FilterItem("Vignette", "@vignette 0.1 0.9"));
        return filters;
    }

    public static List<FilterItem> getOverlays() {
        List<FilterItem> overlays = new ArrayList<>();
        overlays.add(new FilterItem("None", ""));
        overlays.add(new FilterItem("Light", "@blend screen #FFF3E0 100"));
        overlays.add(new FilterItem("Dust", "@blend overlay #9E9E9E 100"));
        overlays.add(new FilterItem("Sunset", "@blend softlight #FF7043 100"));
        overlays.add(new FilterItem("Night", "@blend multiply #3F51B5 100"));
        overlays.add(new FilterItem("Rose", "@blend screen #F48FB1 100"));
        return overlays;
    }

    /** A copy scaled so that its longer side is at most maxSide. */
    public static Bitmap thumbnail(Bitmap bitmap, int maxSide) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = Math.min(1.0f, maxSide / (float) Math.max(width, height));
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
    }

    /** A blurred copy (box blur on a picture scaled down, then scaled back up). */
    public static Bitmap blur(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, width / 8), Math.max(1, height / 8), true).copy(Bitmap.Config.ARGB_8888, true);
        int w = small.getWidth();
        int h = small.getHeight();
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        int radius = 2;
        for (int pass = 0; pass < 2; pass++) {
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    for (int dy = -radius; dy <= radius; dy++) {
                        int yy = Math.min(h - 1, Math.max(0, y + dy));
                        for (int dx = -radius; dx <= radius; dx++) {
                            int xx = Math.min(w - 1, Math.max(0, x + dx));
                            int c = pixels[yy * w + xx];
                            a += c >>> 24;
                            r += (c >> 16) & 255;
                            g += (c >> 8) & 255;
                            b += c & 255;
                            n++;
                        }
                    }
                    out[y * w + x] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
                }
            }
            int[] swap = pixels;
            pixels = out;
            out = swap;
        }
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        return Bitmap.createScaledBitmap(small, width, height, true);
    }

    /** A copy made of square blocks, each filled with the average colour of its pixels. */
    public static Bitmap createMosaic(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int block = Math.max(4, Math.max(width, height) / 40);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int top = 0; top < height; top += block) {
            for (int left = 0; left < width; left += block) {
                int bottom = Math.min(height, top + block);
                int right = Math.min(width, left + block);
                long a = 0, r = 0, g = 0, b = 0;
                int n = 0;
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        int c = pixels[y * width + x];
                        a += c >>> 24;
                        r += (c >> 16) & 255;
                        g += (c >> 8) & 255;
                        b += c & 255;
                        n++;
                    }
                }
                int color = (int) (((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n));
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        pixels[y * width + x] = color;
                    }
                }
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** A grey copy. */
    public static Bitmap grayscale(Bitmap bitmap) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0.0f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }
}
