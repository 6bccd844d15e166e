package app.category;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;

import com.example.ai.gallery.stubs.MediaStoreProvider;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Photos written into the emulated storage for the memories and AI tests, and a main-looper wait. */
public final class TestMedia {
    private TestMedia() {
    }

    /** Storage access granted and the MediaStore stand-in registered (each test). */
    public static void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        MediaStoreProvider.register(app);
    }

    /** A plain-coloured JPEG in DCIM/Camera, taken {@code minutesAgo} minutes ago. */
    public static File photo(String name, int color, int minutesAgo) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        folder.mkdirs();
        File file = new File(folder, name);
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        file.setLastModified(System.currentTimeMillis() - minutesAgo * 60_000L);
        return file;
    }

    /** Two red photos and a blue one (newest first: red1, blue, red2). */
    public static File[] twoRedOneBlue() throws IOException {
        return new File[]{photo("red1.jpg", Color.RED, 1), photo("blue.jpg", Color.BLUE, 2),
                photo("red2.jpg", Color.rgb(200, 10, 10), 3)};
    }

    /** Lets half a second of real time pass with the main looper running (for work that should not come). */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitFor("half a second", () -> System.currentTimeMillis() >= end);
    }

    /** Runs the main looper (its clock in steps of 20 ms) until {@code condition} holds (10 s at most: IO threads and the labeller work in real time). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
