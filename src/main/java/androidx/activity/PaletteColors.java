package androidx.activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * App helper that R8 merged into this package: colors() gives a fresh, changeable list of the editor's
 * palette colours ("#rrggbb"), the same colours the collage offers.
 */
public final class PaletteColors {
    private PaletteColors() {
    }

    public static List<String> colors() {
        return new ArrayList<>(Arrays.asList("#f3b280", "#fb984d", "#ff6f00", "#f0eeaf", "#f5f16f",
                "#f6ee00", "#74f9a5", "#3af37e", "#00f158", "#0cc380", "#0c8c5d", "#013220", "#77c2fb",
                "#42aafb", "#0d94fc", "#8f7ff9", "#5b45f9", "#2000ff", "#db8ffb", "#cd55ff", "#b400ff",
                "#f55bc7", "#ff00b2", "#f38585", "#f94747", "#ff0000", "#ffffff", "#dbd2d2", "#877e7e",
                "#000000"));
    }
}
