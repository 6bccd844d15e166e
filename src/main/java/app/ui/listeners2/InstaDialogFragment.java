/*
 * Frames sourceBitmap in a full-screen dialog and puts the rendered frame into the editing
 * activity. photoView shows sourceBitmap and blurView shows blurredBitmap. Picking a ratio resizes
 * wrapLayout to fit the screen, the seek bar sets margins round the photo, and a colour pick sets
 * its background and padding. Three tabs switch between the ratio list, the background list and
 * the padding panel. Saving draws wrapLayout into a bitmap on the UI thread, then InstaSaveTask
 * copies it on a worker with touches blocked, writes it into the activity's editor and dismisses.
 * The instance is retained, and onDestroy recycles blurredBitmap.
 */
package app.ui.listeners2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapter.AspectRatioAdapter;
import app.editor.adapter.BackgroundAdapter;
import app.editor.adapter.ColorAdapter;
import app.editor.listeners.ColorPickListener;
import androidx.core.content.ContextCompat;
import app.flow.ViewUtils;
import dialogs.WindowUtils;
import app.ratio.RatioChange;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.photos.EditImageActivity;

/**
 * Full-screen dialog that frames sourceBitmap over blurredBitmap at a chosen ratio, with optional
 * padding and background colour. The caller sets both bitmaps and host before showing it. The
 * saved result goes to the activity it is attached to, an EditImageActivity.
 */
public class InstaDialogFragment extends DialogFragment implements AspectRatioAdapter.OnRatioSelectedListener, BackgroundAdapter.BackgroundListener, ColorPickListener {

    public ConstraintLayout rootLayout;
    public FrameLayout wrapLayout;
    public Bitmap blurredBitmap;
    public ImageView blurView;
    public RecyclerView backgroundList;
    public LinearLayout paddingLayout;
    public ImageView photoView;
    public RelativeLayout loadingView;
    public Bitmap sourceBitmap;
    public TextView ratioTab;
    public TextView backgroundTab;
    public TextView borderTab;
    public RecyclerView ratioList;
    public InstaHost host;

    @Override
    public void onRatioSelected(RatioChange item) {
        // Uses the full display width but the measured height of rootLayout, so this must run
        // after layout. If that height is 0, both branches end with a 0 x 0 frame.
        Display display = this.getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int rootLayoutHeight = this.rootLayout.getHeight();
        // Fit the frame into the screen width and the layout height, keeping the selected ratio
        int[] wh = new int[2];
        // For a taller-than-wide item the width comes from the layout height first, clamped to the
        // screen width if it would overflow. Example: width 1080, height 1500, ratio() 0.8. Then
        // test = 1200, which is not below 1080, so the frame becomes 1080 x 1350.
        if (item.aspectY > item.aspectX) {
            int test = (int) ((float) rootLayoutHeight * (item.ratio()));
            if (test < screenWidth) {
                wh[0] = test;
                wh[1] = rootLayoutHeight;
            } else {
                wh[0] = screenWidth;
                wh[1] = (int) ((float) screenWidth / (item.ratio()));
            }
        } else {
            // For other items the height comes from the screen width first, clamped to the layout
            // height. Example: ratio() 1.0 with the same sizes. Then test = 1080, which is not
            // above 1500, so the frame is 1080 x 1080.
            int test = (int) ((float) screenWidth / (item.ratio()));
            if (test > rootLayoutHeight) {
                wh[0] = (int) ((float) rootLayoutHeight * (item.ratio()));
                wh[1] = rootLayoutHeight;
            } else {
                wh[0] = screenWidth;
                wh[1] = test;
            }
        }
        // Fresh LayoutParams carry no constraints, so they are rebuilt on a clone of rootLayout's
        // current set. Each connect ties an anchor of wrapLayout to the same anchor of rootLayout
        // with zero margin. applyTo then commits the change.
        this.wrapLayout.setLayoutParams(new ConstraintLayout.LayoutParams(wh[0], wh[1]));
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this.rootLayout);
        constraintSet.connect(this.wrapLayout.getId(), 3, this.rootLayout.getId(), 3, 0);
        constraintSet.connect(this.wrapLayout.getId(), 1, this.rootLayout.getId(), 1, 0);
        constraintSet.connect(this.wrapLayout.getId(), 4, this.rootLayout.getId(), 4, 0);
        constraintSet.connect(this.wrapLayout.getId(), 2, this.rootLayout.getId(), 2, 0);
        constraintSet.applyTo(this.rootLayout);
    }

    public interface InstaHost {
    }

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.getDialog().getWindow().requestFeature(1);
        this.getDialog().getWindow().setFlags(1024, 1024);

        View view = inflater.inflate(R.layout.insta_layout, container, false);
        AspectRatioAdapter ratioAdapter = new AspectRatioAdapter(true);
        ratioAdapter.listener = this;


        this.loadingView = view.findViewById(R.id.loadingView);
        this.loadingView.setVisibility(View.GONE);
        this.ratioList = view.findViewById(R.id.fixed_ratio_list);
        ratioList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ratioList.setAdapter(ratioAdapter);
        this.backgroundList = view.findViewById(R.id.rv_background);
        backgroundList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        backgroundList.setAdapter(new BackgroundAdapter(getContext(), this));
        // At start only the ratio list is visible. The background list and the padding panel open
        // from their tabs.
        backgroundList.setVisibility(View.GONE);

        this.ratioTab = view.findViewById(R.id.ratio);
        // This listener and the background one touch paddingLayout and borderTab, which are only
        // assigned further down. That works because no click can arrive before onCreateView
        // returns. Each tab shows its own panel, hides the other two and marks itself white with
        // border_bottom. The other two go back to Theme_light with no background.
        this.ratioTab.setOnClickListener(v -> {
            InstaDialogFragment.this.ratioList.setVisibility(View.VISIBLE);
            InstaDialogFragment.this.backgroundList.setVisibility(View.GONE);
            InstaDialogFragment.this.paddingLayout.setVisibility(View.GONE);
            InstaDialogFragment.this.ratioTab.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            InstaDialogFragment.this.ratioTab.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_bottom));
            InstaDialogFragment.this.backgroundTab.setTextColor(ContextCompat.getColor(getContext(), R.color.Theme_light));
            InstaDialogFragment.this.borderTab.setTextColor(ContextCompat.getColor(getContext(), R.color.Theme_light));
            InstaDialogFragment.this.backgroundTab.setBackgroundResource(0);
            InstaDialogFragment.this.borderTab.setBackgroundResource(0);
        });

        this.backgroundTab = view.findViewById(R.id.background);
        this.backgroundTab.setOnClickListener(v -> {
            InstaDialogFragment.this.ratioList.setVisibility(View.GONE);
            InstaDialogFragment.this.backgroundList.setVisibility(View.VISIBLE);
            InstaDialogFragment.this.paddingLayout.setVisibility(View.GONE);
            InstaDialogFragment.this.backgroundTab.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            InstaDialogFragment.this.backgroundTab.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_bottom));
            InstaDialogFragment.this.ratioTab.setTextColor(ContextCompat.getColor(getContext(), R.color.Theme_light));
            InstaDialogFragment.this.borderTab.setTextColor(ContextCompat.getColor(getContext(), R.color.Theme_light));
            InstaDialogFragment.this.ratioTab.setBackgroundResource(0);
            InstaDialogFragment.this.borderTab.setBackgroundResource(0);
        });


        this.paddingLayout = view.findViewById(R.id.instagramPadding);
        this.paddingLayout.setVisibility(View.GONE);
        this.borderTab = view.findViewById(R.id.border);
        // Follows the same pattern as the other two tabs, for the padding panel.
        this.borderTab.setOnClickListener(v -> {
            InstaDialogFragment.this.paddingLayout.setVisibility(View.VISIBLE);
            InstaDialogFragment.this.ratioList.setVisibility(View.GONE);
            InstaDialogFragment.this.backgroundList.setVisibility(View.GONE);
            InstaDialogFragment.this.borderTab.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            InstaDialogFragment.this.borderTab.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.border_bottom));
            InstaDialogFragment.this.backgroundTab.setTextColor(ContextCompat.getColor(getContext(), R.color.Theme_light));
            InstaDialogFragment.this.ratioTab.setTextColor(ContextCompat.getColor(getContext(), R.color.Theme_light));
            InstaDialogFragment.this.backgroundTab.setBackgroundResource(0);
            InstaDialogFragment.this.ratioTab.setBackgroundResource(0);
        });
        RecyclerView rvColor = view.findViewById(R.id.rv_colors);
        rvColor.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvColor.setHasFixedSize(true);
        // Colour picks come back to onColorSelected through this fragment.
        ColorAdapter colorAdapter = new ColorAdapter(getContext(), this, true);
        rvColor.setAdapter(colorAdapter);

        SeekBar paddingSeek = view.findViewById(R.id.paddingInsta);
        paddingSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progress is taken as dp, turned into pixels for the device and used for all four
                // margins. The cast requires photoView's parent to be a FrameLayout. photoView is
                // assigned below, before any progress can be reported.
                int padding = ViewUtils.dpToPx(InstaDialogFragment.this.getContext(), progress);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) InstaDialogFragment.this.photoView.getLayoutParams();
                layoutParams.setMargins(padding, padding, padding, padding);
                InstaDialogFragment.this.photoView.setLayoutParams(layoutParams);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.photoView = view.findViewById(R.id.instagramPhoto);
        this.photoView.setImageBitmap(this.sourceBitmap);
        // Lets photoView size its bounds to the bitmap's aspect ratio.
        this.photoView.setAdjustViewBounds(true);
        Display display = this.getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        this.rootLayout = view.findViewById(R.id.ratioLayout);
        this.blurView = view.findViewById(R.id.blurView);
        this.blurView.setImageBitmap(this.blurredBitmap);
        this.wrapLayout = view.findViewById(R.id.wrapInstagram);
        // rootLayout is not measured yet inside onCreateView, so the frame starts as a square as
        // wide as the screen. It is constrained the same way onRatioSelected does it.
        this.wrapLayout.setLayoutParams(new ConstraintLayout.LayoutParams(size.x, size.x));
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this.rootLayout);
        constraintSet.connect(this.wrapLayout.getId(), 3, this.rootLayout.getId(), 3, 0);
        constraintSet.connect(this.wrapLayout.getId(), 1, this.rootLayout.getId(), 1, 0);
        constraintSet.connect(this.wrapLayout.getId(), 4, this.rootLayout.getId(), 4, 0);
        constraintSet.connect(this.wrapLayout.getId(), 2, this.rootLayout.getId(), 2, 0);
        constraintSet.applyTo(this.rootLayout);
        view.findViewById(R.id.imgClose).setOnClickListener(v -> dismiss());
        // The view is drawn on the UI thread, and only the copy is left to the worker. wrapLayout
        // must already have a non-zero size, since Bitmap.createBitmap rejects zero dimensions.
        // The bitmap holds wrapLayout as it looks now, with the chosen size, margins and colour.
        view.findViewById(R.id.imgSave).setOnClickListener(v -> {
            InstaSaveTask task = new InstaSaveTask();
                // Render the framed photo into a bitmap
                View v1 = InstaDialogFragment.this.wrapLayout;
                Bitmap tempBitmap = Bitmap.createBitmap(v1.getWidth(), v1.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(tempBitmap);
                v1.draw(canvas);
            task.execute(tempBitmap);
        });
        return view;
    }

    public class InstaSaveTask extends AsyncTask<Bitmap, Void, Bitmap> {
        private Window blockedWindow;

        @Override
        public Bitmap doInBackground(Bitmap... params) {
            // The drawn frame is copied as it is, and the drawn bitmap recycled once the copy exists.
            Bitmap b = params[0].copy(Bitmap.Config.ARGB_8888, false);
            params[0].recycle();
            // Clears the varargs slot so the array no longer points at the recycled bitmap.
            params[0] = null;
            return b;
        }

        @Override
        public void onPreExecute() {
            // Captured while attached, so onPostExecute can still lift the touch block after the
            // fragment is detached.
            this.blockedWindow = InstaDialogFragment.this.getActivity().getWindow();
            InstaDialogFragment.this.setLoadingVisible(true);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // When detached, only the touch block is lifted, on the window captured earlier, and
            // the returned bitmap is not used.
            if (!InstaDialogFragment.this.isAdded()) {
                this.blockedWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                return;
            }
            InstaDialogFragment.this.setLoadingVisible(false);
            // The activity the retained fragment is attached to now, which after a configuration
            // change is no longer host. Any other than an EditImageActivity throws ClassCastException.
            EditImageActivity activity = (EditImageActivity) InstaDialogFragment.this.getActivity();
            // The framed bitmap replaces the editor's image. editMode is set to 1 and the editor
            // is refreshed before the dialog is dismissed.
            activity.photoEditorView.setImageSource(bitmap);
            activity.editMode = 1;
            activity.refreshEditor();
            InstaDialogFragment.this.dismiss();
        }
    }

    @Override
    public void onColorSelected(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. The
        // colour fills photoView behind its image, and the 3 dp padding lets it show as a border
        // round the photo. These are padding, separate from the seek bar's margins, so both apply
        // at once.
        photoView.setBackgroundColor(Color.parseColor(color));
        if (!color.equals("#00000000")) {
            int padding = ViewUtils.dpToPx(getContext(), 3);
            photoView.setPadding(padding, padding, padding, padding);
        } else {
            // The value "#00000000" takes the padding back to zero.
            photoView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Sets or clears the touch block on the activity's window and toggles the loading overlay.
     * Calls must be paired, and getActivity() must be non-null.
     */
    public void setLoadingVisible(boolean visible) {

        if (visible) {
            getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            );
            this.loadingView.setVisibility(View.VISIBLE);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Gives the dialog window its enter and exit animations. getDialog() must be non-null
        // here.
        this.getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps both bitmaps and host across configuration changes while the views are rebuilt.
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released when the retained fragment goes, not with a view that a configuration change
        // recreates. The fragment recycles blurredBitmap, which it treats as its own. sourceBitmap is
        // only dereferenced, not recycled, so it stays usable by whoever passed it in.
        Bitmap bitmap = this.blurredBitmap;
        if (bitmap != null) {
            bitmap.recycle();
            this.blurredBitmap = null;
        }

        this.sourceBitmap = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
                // On every start the dialog window fills the screen with a black background. The
                // null check covers a fragment without a dialog.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                WindowUtils.setWindowBackgroundColor(Color.BLACK, dialog.getWindow());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
