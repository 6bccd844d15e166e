package com.example.ai.gallery.ui.activities.tools;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ai.gallery.PhoneStorage;
import com.example.ai.gallery.ui.activities.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import app.dialogs.VaultPaths;

/** Storage, media files, grid cells and waiting, for the recycle-bin and recovery tests. */
final class ToolsTestSupport {
    /** A 1x1 PNG; bytes after its end keep it decodable and make the contents differ. */
    private static final byte[] PNG = Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private ToolsTestSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Empties the emulated storage and keeps it at the root the app's storage paths (built once per
     * process, as on a device) were built on, with the public folders inside it as on a device; registers
     * the MediaStore stand-in. Returns the root.
     */
    static File setUpStorage() {
        File root = new File(VaultPaths.RECYCLE_BIN_PATH).getParentFile();
        deleteContents(root);
        PhoneStorage.layOut(root);
        MainActivity.selectionMode = false;
        return root;
    }

    private static void deleteContents(File folder) {
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteContents(child);
                child.delete();
            }
        }
    }

    /** Writes a small picture; pictures with the same variant have the same bytes. */
    static File writePhoto(File file, int variant) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
            out.write(variant);
        }
        return file;
    }

    /** Idles the main looper (its clock advancing) until the condition holds, 10 s at most. */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("interrupted");
            }
        }
    }

    /** The laid-out cell at a grid position. */
    static View cell(RecyclerView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            fail("no cell at " + position);
        }
        return holder.itemView;
    }
}
