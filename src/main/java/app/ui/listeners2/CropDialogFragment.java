/*
 * Lets the user crop bitmap in a full-screen dialog and puts the result into the editing activity.
 * onCreateView builds the ratio list and the rotate, save and close controls, and onViewCreated
 * then loads bitmap into cropView. Picking a ratio reconfigures cropView through onRatioSelected.
 * Saving runs CropSaveTask, which blocks touches with setLoadingVisible(true), crops on a worker
 * thread, then lifts the block, writes the result into the activity's editor and dismisses. The
 * instance is retained, so bitmap and host survive configuration changes while the views are
 * rebuilt.
 */
package app.ui.listeners2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapter.AspectRatioAdapter;
import dialogs.WindowUtils;
import app.ratio.RatioChange;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.photos.EditImageActivity;
import com.isseiaoki.simplecropview.CropImageView;

/**
 * Full-screen crop dialog. The caller sets bitmap and host before showing it. On save, the
 * activity it is attached to is cast to EditImageActivity, so it must be one.
 */
public class CropDialogFragment extends DialogFragment implements AspectRatioAdapter.OnRatioSelectedListener {
    public CropImageView cropView;
    public RelativeLayout loadingView;
    public Bitmap bitmap;
    public EditorHost host;


    @Override
    public void onRatioSelected(RatioChange item) {
        // 10:10 stands for a free crop
        if (item.aspectX == 10 && item.aspectY == 10) {
            cropView.setCropMode(CropImageView.CropMode.FREE);
        } else {
            // Any other item fixes the crop box to aspectX:aspectY, so an item of 16 and 9 gives a
            // 16:9 box.
            cropView.setCustomRatio(item.aspectX, item.aspectY);
        }
    }

    public interface EditorHost {
    }

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features have to be requested before the dialog's content is set, so these calls
        // come first in onCreateView.
        this.getDialog().getWindow().requestFeature(1);
        this.getDialog().getWindow().setFlags(1024, 1024);

        View view = inflater.inflate(R.layout.crop_layout, container, false);
        AspectRatioAdapter ratioAdapter = new AspectRatioAdapter();
        // The adapter reports taps back to onRatioSelected through this field.
        ratioAdapter.listener = this;

        RecyclerView ratioList = view.findViewById(R.id.fixed_ratio_list);
        ratioList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ratioList.setAdapter(ratioAdapter);
        // Assigned here so the rotate and save handlers below can reach it; onViewCreated looks it
        // up again before loading the image.
        this.cropView = view.findViewById(R.id.crop_view);

        // The box starts unconstrained until a ratio is picked.
        cropView.setCropMode(CropImageView.CropMode.FREE);
        View rotation = view.findViewById(R.id.rotate);
        // Each tap turns the image a further 90 degrees.
        rotation.setOnClickListener(v -> cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D));

        // Each tap starts a new task. The crop runs off the UI thread and the result goes back to
        // the editor.
        view.findViewById(R.id.imgSave).setOnClickListener(v -> {
            CropSaveTask task = new CropSaveTask();
            task.execute();
        });

        this.loadingView = view.findViewById(R.id.loadingView);
        // Stays hidden until a save starts.
        this.loadingView.setVisibility(View.GONE);
        view.findViewById(R.id.imgClose).setOnClickListener(v -> dismiss());
        return view;
    }

    /**
     * Blocks or restores touch on the activity's window, not the dialog's, and shows or hides the
     * loading overlay. A true call must be followed by a false one, because the flag stays set
     * until then. getActivity() is used without a null check, so the fragment must be attached.
     */
    public void setLoadingVisible(boolean visible) {

        if (visible) {
            this.getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            );
            this.loadingView.setVisibility(View.VISIBLE);
        } else {
            this.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setting the style on the window attributes gives the dialog its enter and exit
        // animations. getDialog() must be non-null here.
        this.getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with the bitmap and host the caller set, across configuration
        // changes. The views are still rebuilt each time.
        this.setRetainInstance(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
                // On every start the dialog window fills the screen and gets a black background.
                // The null check covers a fragment that has no dialog.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                WindowUtils.setWindowBackgroundColor(Color.BLACK, dialog.getWindow());
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.cropView = view.findViewById(R.id.crop_view);
        // Loads the caller's bitmap. After a configuration change, the retained field supplies it
        // again to the rebuilt view.
        this.cropView.setImageBitmap(this.bitmap);
    }

    public class CropSaveTask extends AsyncTask<Void, Void, Bitmap> {
        private Window blockedWindow;

        @Override
        public Bitmap doInBackground(Void... params) {
            // Runs on a worker thread. Its return value becomes the argument of onPostExecute.
            return CropDialogFragment.this.cropView.getCroppedBitmap();
        }

        @Override
        public void onPreExecute() {
            // The window is captured while the fragment is still attached. That way onPostExecute
            // can clear the touch block even after the fragment is detached and getActivity()
            // would give null.
            this.blockedWindow = CropDialogFragment.this.getActivity().getWindow();
            CropDialogFragment.this.setLoadingVisible(true);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            if (!CropDialogFragment.this.isAdded()) {
                this.blockedWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                return;
            }
            CropDialogFragment.this.setLoadingVisible(false);
            // The activity the retained fragment is attached to now, which after a configuration
            // change is no longer host. Any other than an EditImageActivity throws ClassCastException.
            EditImageActivity activity = (EditImageActivity) CropDialogFragment.this.getActivity();
            // The cropped bitmap replaces the editor's image. editMode is set to 1 and the editor
            // is refreshed before the dialog goes away.
            activity.photoEditorView.setImageSource(bitmap);
            activity.editMode = 1;
            activity.refreshEditor();
            CropDialogFragment.this.dismiss();
        }
    }
}
