// The colour splash editor, "ColorSplashDialog": the picture turns grey and a finger paints its colours back; apply
// hands the result to the photo editor that opened it.
package app.ui.listeners2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.example.ai.gallery.ui.activities.photos.EditImageActivity;

import app.util.BitmapUtil;

public class WeeklyClickListener extends DialogFragment {
    public Bitmap bitmap;
    public SplashView splashView;

    /** Draws the grey picture and, along the painted strokes, the coloured one. */
    public class SplashView extends View {
        public final Bitmap grey;
        public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Path path = new Path();
        public final Matrix matrix = new Matrix();
        public final Matrix inverse = new Matrix();

        public SplashView(Context context) {
            super(context);
            grey = BitmapUtil.grayscale(bitmap);
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            strokePaint.setShader(shader);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
            strokePaint.setStrokeJoin(Paint.Join.ROUND);
            strokePaint.setStrokeWidth(Math.max(bitmap.getWidth(), bitmap.getHeight()) / 15.0f);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
            matrix.invert(inverse);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.save();
            canvas.concat(matrix);
            canvas.drawBitmap(grey, 0, 0, null);
            canvas.drawPath(path, strokePaint);
            canvas.restore();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float[] point = {event.getX(), event.getY()};
            inverse.mapPoints(point);
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                path.moveTo(point[0], point[1]);
            } else {
                path.lineTo(point[0], point[1]);
            }
            invalidate();
            return true;
        }

        /** The picture at its own size: grey with the painted parts in colour. */
        public Bitmap result() {
            Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(grey, 0, 0, null);
            canvas.drawPath(path, strokePaint);
            return result;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = EditImageActivity.toolScreen(this, () -> splashView.result());
        splashView = new SplashView(context);
        root.addView(splashView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
