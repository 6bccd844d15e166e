// The style of a text sticker while it is edited: font and shadow (one of the presets getShadows lists).
package text;

import java.util.ArrayList;
import java.util.List;

public class TextSettings {
    public String fontName;
    public int fontIndex;
    public Shadow shadow;
    public int shadowPosition;

    public static class Shadow {
        public float radius;
        public float dx;
        public float dy;
        public int color;

        public Shadow(float radius, float dx, float dy, int color) {
            this.radius = radius;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }
    }

    /** The shadow presets, the first one being no shadow. */
    public static List<Shadow> getShadows() {
        List<Shadow> shadows = new ArrayList<>();
        shadows.add(new Shadow(0.0f, 0.0f, 0.0f, 0xFF000000));
        shadows.add(new Shadow(8.0f, 4.0f, 4.0f, 0xFF000000));
        shadows.add(new Shadow(8.0f, -4.0f, 4.0f, 0xFF000000));
        shadows.add(new Shadow(12.0f, 0.0f, 0.0f, 0xFFFF4081));
        shadows.add(new Shadow(12.0f, 0.0f, 0.0f, 0xFF2196F3));
        shadows.add(new Shadow(6.0f, 3.0f, 3.0f, 0xFF4CAF50));
        shadows.add(new Shadow(16.0f, 0.0f, 0.0f, 0xFFFFEB3B));
        shadows.add(new Shadow(4.0f, 6.0f, 6.0f, 0x88000000));
        return shadows;
    }
}
