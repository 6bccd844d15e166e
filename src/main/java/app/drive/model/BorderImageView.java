/*
 * Shows an image stretched to fill the whole view (FIT_XY), and after the normal draw it strokes a
 * white, anti-aliased border rectangle over the image.
 */
package app.drive.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class BorderImageView extends AppCompatImageView {

    public Paint borderPaint;

    public BorderImageView(Context context) {
        super(context, null, 0);
        setScaleType(ImageView.ScaleType.FIT_XY);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(8f);
        setScaleType(ImageView.ScaleType.FIT_XY);
        setPadding(8, 8, 8, 8);
        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The 8-pixel stroke is centred on a rectangle inset by 8. It therefore covers about 4 to
        // 12 pixels in from each edge and overlaps the image, which starts at the 8-pixel padding.
        canvas.drawRect(8f, 8f, getWidth() - 8, getHeight() - 8, borderPaint);
    }
}
