// The mosaic editor dialog: the mosaic of the picture (MosaicAdapter's styles) lies under the picture, and a finger
// wipes the picture away to show it (or paints the style's pattern); apply hands the result to the photo editor.
package listeners;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ai.gallery.ui.activities.photos.EditImageActivity;

import java.util.ArrayList;
import java.util.List;

import app.editor.adapter.MosaicAdapter;

public class PremiumClickListener extends DialogFragment implements MosaicAdapter.MosaicListener {
    public Bitmap sourceBitmap;
    public Bitmap resultBitmap;
    public ImageView imageView;
    public MosaicView mosaicView;

    /** The picture over the mosaic; strokes wipe the picture away, or paint the style's pattern. */
    public class MosaicView extends View {
        public final List<Path> paths = new ArrayList<>();
        public final List<Paint> paints = new ArrayList<>();
        public final Matrix matrix = new Matrix();
        public final Matrix inverse = new Matrix();
        public MosaicAdapter.MosaicItem mosaicItem;
        public Path currentPath;

        public MosaicView(Context context) {
            super(context);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        public void setMosaicItem(MosaicAdapter.MosaicItem item) {
            this.mosaicItem = item;
        }

        public Paint newPaint() {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(Math.max(sourceBitmap.getWidth(), sourceBitmap.getHeight()) / 20.0f);
            if (mosaicItem != null && mosaicItem.type == 3 && mosaicItem.secondaryImageResource != 0) {
                Bitmap pattern = BitmapFactory.decodeResource(getResources(), mosaicItem.secondaryImageResource);
                if (pattern != null) {
                    paint.setShader(new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                    return paint;
                }
            }
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            return paint;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            matrix.setRectToRect(new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()), new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
            matrix.invert(inverse);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.save();
            canvas.concat(matrix);
            drawPicture(canvas);
            canvas.restore();
        }

        /** The picture with the strokes, in picture coordinates. */
        public void drawPicture(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), null);
            canvas.drawBitmap(sourceBitmap, 0, 0, null);
            for (int i = 0; i < paths.size(); i++) {
                canvas.drawPath(paths.get(i), paints.get(i));
            }
            canvas.restoreToCount(layer);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float[] point = {event.getX(), event.getY()};
            inverse.mapPoints(point);
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                currentPath = new Path();
                currentPath.moveTo(point[0], point[1]);
                paths.add(currentPath);
                paints.add(newPaint());
            } else if (currentPath != null) {
                currentPath.lineTo(point[0], point[1]);
            }
            invalidate();
            return true;
        }
    }

    /** The mosaic under the picture, with the picture and its strokes over it, at the picture's size. */
    public Bitmap result() {
        Bitmap result = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(resultBitmap != null ? resultBitmap : sourceBitmap, 0, 0, null);
        mosaicView.drawPicture(canvas);
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = EditImageActivity.toolScreen(this, this::result);

        FrameLayout picture = new FrameLayout(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        resultBitmap = app.util.BitmapUtil.createMosaic(sourceBitmap);
        imageView.setImageBitmap(resultBitmap);
        picture.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mosaicView = new MosaicView(context);
        picture.addView(mosaicView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(picture, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        RecyclerView styles = new RecyclerView(context);
        styles.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        MosaicAdapter adapter = new MosaicAdapter(context, this);
        styles.setAdapter(adapter);
        mosaicView.setMosaicItem(adapter.items.get(0));
        root.addView(styles, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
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
