// The fonts of the text editor: the list the font picker shows, and applying one to a TextView.
package fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class BillingConfig {
    private static final ArrayList<String> FONTS = new ArrayList<>();

    static {
        FONTS.add("sans-serif");
        FONTS.add("sans-serif-light");
        FONTS.add("sans-serif-medium");
        FONTS.add("sans-serif-condensed");
        FONTS.add("sans-serif-black");
        FONTS.add("serif");
        FONTS.add("monospace");
        FONTS.add("serif-monospace");
        FONTS.add("casual");
        FONTS.add("cursive");
        FONTS.add("sans-serif-smallcaps");
    }

    private BillingConfig() {
    }

    /** The font names in the order the picker lists them. */
    public static List<String> getFontList() {
        return FONTS;
    }

    public static Typeface getTypeface(Context context, String fontName) {
        if (fontName == null) {
            return null;
        }
        return Typeface.create(fontName, Typeface.NORMAL);
    }

    public static void applyFont(Context context, TextView textView, String fontName) {
        Typeface typeface = getTypeface(context, fontName);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }
}
