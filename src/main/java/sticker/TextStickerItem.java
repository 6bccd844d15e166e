// A text sticker: draws its TextInfo (text, colour, font, shadow) line by line.
package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import fonts.BillingConfig;
import text.TextSettings;

public class TextStickerItem extends StickerItem2 {
    public Context context;
    public TextInfo textInfo;
    public int borderColor = 0xFFFFFFFF;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String[] lines;
    public int width;
    public int height;

    public TextStickerItem(Context context, TextInfo textInfo) {
        this.context = context;
        this.textInfo = textInfo;
        paint.setTextSize(context.getResources().getDisplayMetrics().density * 32);
        paint.setColor(textInfo.textColor);
        TextSettings settings = textInfo.textSettings;
        if (settings != null) {
            Typeface typeface = BillingConfig.getTypeface(context, settings.fontName);
            if (typeface != null) {
                paint.setTypeface(typeface);
            }
            if (settings.shadow != null) {
                paint.setShadowLayer(settings.shadow.radius, settings.shadow.dx, settings.shadow.dy, settings.shadow.color);
            }
        }
        lines = (textInfo.text == null ? "" : textInfo.text).split("\n", -1);
        Rect bounds = new Rect();
        int maxWidth = 1;
        for (String line : lines) {
            paint.getTextBounds(line, 0, line.length(), bounds);
            maxWidth = Math.max(maxWidth, (int) Math.ceil(paint.measureText(line)));
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int padding = (int) (paint.getTextSize() / 4);
        width = maxWidth + padding * 2;
        height = (int) Math.ceil((metrics.descent - metrics.ascent) * lines.length) + padding * 2;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void drawContent(Canvas canvas) {
        paint.setColor(textInfo.textColor);
        paint.setAlpha(opacity * Math.max(0, Math.min(255, textInfo.textColor >>> 24)) / 255);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float padding = paint.getTextSize() / 4;
        float y = padding - metrics.ascent;
        for (String line : lines) {
            canvas.drawText(line, padding, y, paint);
            y += lineHeight;
        }
    }
}
