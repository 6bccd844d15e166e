// A new mutable list of the given sticker paths.
package app.util;

import java.util.ArrayList;
import java.util.Arrays;

public final class StickerLists {
    private StickerLists() {
    }

    public static ArrayList<String> of(String... paths) {
        return new ArrayList<>(Arrays.asList(paths));
    }
}
