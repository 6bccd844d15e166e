// A picture sticker (a drawable: an emoji, a body-reshape marker ...); kind tells the markers apart.
package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class StickerItem extends StickerItem2 {
    public Context context;
    public int kind;
    public Drawable drawable;

    public StickerItem(Context context, int kind, Drawable drawable) {
        this.context = context;
        this.kind = kind;
        this.drawable = drawable;
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    public int getWidth() {
        int width = drawable.getIntrinsicWidth();
        return width > 0 ? width : 100;
    }

    @Override
    public int getHeight() {
        int height = drawable.getIntrinsicHeight();
        return height > 0 ? height : 100;
    }

    @Override
    public void drawContent(Canvas canvas) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.setAlpha(opacity);
        drawable.draw(canvas);
    }
}
