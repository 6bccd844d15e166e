// The beauty (body reshape) editor, "BeautyDialog": chest, waist, hip and chin tools deform the picture through the
// CGE deform filter (markers placed as stickers, a degree bar for the amount, a drag for the waist); apply hands the
// result back to the photo editor.
package app.ui.listeners2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.photoeditor.PhotoEditorView;
import com.example.ai.gallery.ui.activities.photos.EditImageActivity;

import image.effect.FilterRenderView;
import sticker.StickerEvents;
import sticker.StickerItem2;

public class WrapEditorFragment extends DialogFragment {
    public static int DEFAULT_MODE = 0;

    /** A seek bar of degrees from min to max (0 in the middle for a symmetric range). */
    public static class DegreeBar extends SeekBar {
        public int minDegrees = -30;

        public DegreeBar(Context context) {
            super(context);
        }

        public DegreeBar(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
        }

        public void setDegreeRange(int min, int max) {
            this.minDegrees = min;
            setMax(max - min);
        }

        public void setCurrentDegrees(int degrees) {
            setProgress(degrees - minDegrees);
        }

        public int getCurrentDegrees() {
            return getProgress() + minDegrees;
        }
    }

    public Bitmap bitmap;
    public EditImageActivity host;
    public ViewGroup container;
    public PhotoEditorView stickerView;
    public FilterRenderView filterRenderView;
    public DeformEditor.DeformEditorHost deformHost;
    public DegreeBar degreeBar;
    public View waistLayout;
    public View optionsLayout;
    public View loadingView;
    public TextView[] tools;
    /** The tool in use: 7 chest, 3 waist, 9 hip, 4 chin (0 none). */
    public int mode = DEFAULT_MODE;
    public float lastMoveX = -1;
    public float lastMoveY = -1;
    /** The degrees the markers' deform stands at (0 when a tool is set up or the picture is reset). */
    public int appliedDegrees;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wrap_editor, parent, false);
        container = (ViewGroup) view;
        stickerView = view.findViewById(R.id.wrapStickerView);
        if (bitmap != null) {
            stickerView.setImageSource(bitmap);
        }
        filterRenderView = stickerView.getGLSurfaceView();
        deformHost = new DeformEditor.DeformEditorHost(new DeformEditor(filterRenderView));
        filterRenderView.setSurfaceReadyListener(new BitmapReadyCallback(this));
        stickerView.setStickerListener(new DeformListener());
        degreeBar = view.findViewById(R.id.degreeBar);
        waistLayout = view.findViewById(R.id.waistLayout);
        optionsLayout = view.findViewById(R.id.optionsLayout);
        loadingView = view.findViewById(R.id.loadingView);
        tools = new TextView[]{view.findViewById(R.id.wrapBoobs), view.findViewById(R.id.wrapWaist), view.findViewById(R.id.wrapHip), view.findViewById(R.id.wrapFace)};
        WrapToolClickListener toolClickListener = new WrapToolClickListener(this, 0);
        for (TextView tool : tools) {
            tool.setOnClickListener(toolClickListener);
        }
        view.findViewById(R.id.resetWaist).setOnClickListener(toolClickListener);
        view.findViewById(R.id.imgClose).setOnClickListener(new ActionClickListener(this, 0));
        view.findViewById(R.id.imgSave).setOnClickListener(new ButtonClickListener(this, 0));
        view.findViewById(R.id.imgCompare).setOnTouchListener(new GlSurfaceTouchListener(this));
        degreeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    deformAtMarkers(degreeBar.getCurrentDegrees());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        resetTools();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (deformHost != null && deformHost.editor.filter != null) {
            deformHost.editor.filter.release();
            deformHost.editor.filter = null;
        }
    }

    /** Leaves the tool in use: no markers, no degree bar, no waist controls. */
    public void resetTools() {
        mode = DEFAULT_MODE;
        appliedDegrees = 0;
        degreeBar.setVisibility(View.GONE);
        waistLayout.setVisibility(View.GONE);
        optionsLayout.setVisibility(View.VISIBLE);
        stickerView.setDrawCirclePoint(false);
        stickerView.getStickers().clear();
        stickerView.setHandlingSticker(null);
        highlightTool(-1);
    }

    /** Marks the tool at index (0 chest, 1 waist, 2 hip, 3 chin) as the one in use. */
    public void highlightTool(int index) {
        for (int i = 0; i < tools.length; i++) {
            tools[i].setTextColor(i == index ? Color.WHITE : Color.GRAY);
        }
    }

    /** Deforms the picture at each marker by the degree bar's change since the last deform. */
    public void deformAtMarkers(int degrees) {
        DeformEditor deformEditor = deformHost.editor;
        if (deformEditor.filter == null || bitmap == null) {
            return;
        }
        float width = stickerView.getWidth();
        float height = stickerView.getHeight();
        for (StickerItem2 marker : stickerView.getStickers()) {
            marker.updateCenter();
            float radius = Math.max(marker.getMappedBounds().width(), marker.getMappedBounds().height()) / 2;
            deformEditor.filter.bloatDeform(marker.centerX, marker.centerY, width, height, radius, (degrees - appliedDegrees) / 30.0f);
        }
        appliedDegrees = degrees;
        deformEditor.glView.requestRender();
    }

    /** The waist tool: a drag pulls the picture along. */
    public class DeformListener implements StickerEvents.Listener {
        @Override
        public void onStickerMove(float x, float y) {
            DeformEditor deformEditor = deformHost.editor;
            if (mode == 3 && deformEditor.filter != null) {
                if (lastMoveX >= 0) {
                    deformEditor.filter.forwardDeform(lastMoveX, lastMoveY, x, y, stickerView.getWidth(), stickerView.getHeight(), stickerView.circleRadius, 0.02f);
                    deformEditor.glView.requestRender();
                }
                lastMoveX = x;
                lastMoveY = y;
            }
        }

        @Override
        public void onStickerTouchStart(StickerItem2 sticker) {
        }

        @Override
        public void onTextStickerDoubleTap(StickerItem2 sticker) {
        }

        @Override
        public void onStickerTapped(StickerItem2 sticker) {
        }

        @Override
        public void onStickerRotate(float x, float y) {
        }

        @Override
        public void onStickerScale(float x, float y) {
        }

        @Override
        public void onStickerFlipped(StickerItem2 sticker) {
        }

        @Override
        public void onStickerDeleted(StickerItem2 sticker) {
        }

        @Override
        public void onStickerSelected(StickerItem2 sticker) {
        }

        @Override
        public void onStickerReleased(StickerItem2 sticker) {
        }

        @Override
        public void hideProgress() {
        }

        @Override
        public void onStickerTouchEnd(StickerItem2 sticker) {
            lastMoveX = -1;
            lastMoveY = -1;
        }
    }

    /** Apply (true): the deformed picture goes to the photo editor; otherwise the editor just closes. */
    public class ProcessTask extends AsyncTask<Void, Void, Void> {
        public final boolean apply;

        public ProcessTask(boolean apply) {
            this.apply = apply;
        }

        @Override
        public void onPreExecute() {
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            if (!apply) {
                dismiss();
                return;
            }
            filterRenderView.getResultBitmap(result -> {
                loadingView.setVisibility(View.GONE);
                if (result != null && host != null) {
                    host.photoEditorView.setImageSource(result);
                    host.editMode = 1;
                    host.refreshEditor();
                }
                dismiss();
            });
        }
    }
}
