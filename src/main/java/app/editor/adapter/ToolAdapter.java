/*
 * Lists the editor's main tools as icon-and-label rows and, on a tap, switches EditImageActivity
 * into that tool. The constructor builds the tool list once, in display order, each entry with a
 * title, an icon and an integer type. A tap first stores the tool's type as the activity's
 * currentToolType, then switches on IntMath.decrementAndGet of that type. The chosen branch shows
 * panels, starts a background task or opens a dialog fragment. After any branch, matched or not,
 * the activity's handled sticker is cleared.
 */
package app.editor.adapter;

import android.view.LayoutInflater;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.photos.EditImageActivity;

import app.flow.ViewUtils;
import app.solver.IntMath;
import app.prefs.PurchaseStatus;
import app.ui.listeners2.CropDialogFragment;
import app.ui.listeners2.WeeklyClickListener;
import app.ui.listeners2.WrapEditorFragment;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.ToolViewHolder> {

    public Context context;
    /**
     * Declared as the empty ToolListener, but every tap casts it to EditImageActivity, so any
     * other implementation throws ClassCastException.
     */
    public ToolListener listener;
    /**
     * Display order is insertion order in the constructor; getLayoutPosition indexes straight into
     * this list.
     */
    public List<ToolItem> tools = new ArrayList();

    /**
     * Has no methods; it only gives the listener a type.
     */
    public interface ToolListener {
    }

    /**
     * Holds one row's title, icon resource and type tag; the tag drives both the switch below and
     * FilterAdapter's overlay check.
     */
    public class ToolItem {
        public int iconRes;
        public String title;
        public int toolType;

        public ToolItem(String title2, int iconRes2, int toolType2) {
            this.title = title2;
            this.iconRes = iconRes2;
            this.toolType = toolType2;
        }
    }

    public class ToolViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;

        public ToolViewHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.imgToolIcon);
            this.label = (TextView) itemView.findViewById(R.id.txtTool);
            ((ConstraintLayout) itemView.findViewById(R.id.wrapTool)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    EditImageActivity listener = (EditImageActivity) ToolViewHolder.this.getOuter().listener;
                    // Stored before the switch, so the chosen branch and other code, such as
                    // FilterAdapter's click handler, can read which tool is active.
                    listener.currentToolType = ToolViewHolder.this.getOuter().tools.get(ToolViewHolder.this.getLayoutPosition()).toolType;
                    // Case labels are matched against IntMath.decrementAndGet(toolType), not against
                    // toolType itself. The type values in the constructor and these labels must
                    // change together.
                    switch (IntMath.decrementAndGet(listener.currentToolType)) {
                        // Brush turns on drawing mode, swaps the main tool bar for the brush panel
                        // and hides the top bar. It then re-pins the image container around the
                        // panel.
                        case 1:
                            listener.startBrushMode();
                            listener.editorController.setBrushDrawingMode(true);
                            listener.slideDown(listener.mainToolsLayout);
                            listener.slideUp(listener.brushPanel);
                            listener.topBarLayout.setVisibility(View.GONE);
                            listener.setBrushLayout(true);
                            // clone copies the root's current constraints so only the four
                            // connections below change; applyTo then commits them. The int
                            // arguments are ConstraintSet sides: 1 LEFT, 2 RIGHT, 3 TOP, 4 BOTTOM.
                            ConstraintSet lp = new ConstraintSet();
                            lp.clone(listener.rootLayout);
                            // If the app is purchased, the image sits flush with the top.
                            // Otherwise a 120 dp top margin is left, converted to pixels by
                            // ViewUtils.dpToPx.
                            if (PurchaseStatus.isPurchased(listener.getApplicationContext())) {
                                lp.connect(listener.imageContainer.getId(), 3, listener.rootLayout.getId(), 3, 0);
                            } else {
                                lp.connect(listener.imageContainer.getId(), 3, listener.rootLayout.getId(), 3, ViewUtils.dpToPx(listener.getApplicationContext(), 120));
                            }
                            lp.connect(listener.imageContainer.getId(), 1, listener.rootLayout.getId(), 1, 0);
                            // The image's bottom sits on the top of the brush panel, so the image
                            // shrinks into the space above the panel.
                            lp.connect(listener.imageContainer.getId(), 4, listener.brushPanel.getId(), 3, 0);
                            lp.connect(listener.imageContainer.getId(), 2, listener.rootLayout.getId(), 2, 0);
                            lp.applyTo(listener.rootLayout);
                            listener.editorController.photoEditor.setDrawMode(1);
                            listener.refreshBrushPanel();
                            break;
                        // For text, editing on the photo view is switched off and the view redrawn
                        // before the text editor opens.
                        case 2:
                            listener.prepareToolChange();
                            listener.photoEditorView.editingEnabled = false;
                            listener.photoEditorView.invalidate();
                            listener.openTextEditor();
                            break;
                        // Filter previews, and overlay previews in case 9, are loaded by the
                        // activity's AsyncTasks, each started after prepareToolChange.
                        case 4:
                            listener.prepareToolChange();
                            listener.new LoadFilterTask().execute(new Void[0]);
                            break;
                        // Crop opens as a dialog fragment on the current bitmap with the activity
                        // as host; prepareToolChange is not called before it.
                        case 6:
                            Bitmap bitmap2 = listener.photoEditorView.getCurrentBitmap();
                            CropDialogFragment cropDialogFragment = new CropDialogFragment();
                            cropDialogFragment.bitmap = bitmap2;
                            cropDialogFragment.host = listener;
                            cropDialogFragment.show(listener.getSupportFragmentManager(), "CropDialogFragment");
                            break;
                        case 7:
                            listener.prepareToolChange();
                            listener.photoEditorView.editingEnabled = false;
                            listener.photoEditorView.invalidate();
                            listener.slideDown(listener.mainToolsLayout);
                            listener.slideUp(listener.stickerPanel);
                            break;
                        // Adjust builds a new AdjustAdapter on each tap and selects its first
                        // item. It then sets the filter effect at once from the format and the
                        // first four item values, so the adjust list needs at least four items.
                        case 8:
                            listener.prepareToolChange();
                            listener.adjustControls.setVisibility(View.VISIBLE);
                            listener.adjustAdapter = new AdjustAdapter(listener.getApplicationContext(), listener);
                            listener.adjustRecyclerView.setAdapter(listener.adjustAdapter);
                            ((EditImageActivity) listener.adjustAdapter.listener).onAdjustSelected(listener.adjustAdapter.items.get(0));
                            // The first three values are joined into strings, so they go in as
                            // Java's own text. The fourth goes in as a Float, which MessageFormat
                            // formats with the default locale's number format.
                            listener.editorController.filterView.setFilterEffect(MessageFormat.format(listener.adjustAdapter.format, "" + listener.adjustAdapter.items.get(0).value, "" + listener.adjustAdapter.items.get(1).value, "" + listener.adjustAdapter.items.get(2).value, Float.valueOf(listener.adjustAdapter.items.get(3).value)));
                            listener.slideUp(listener.adjustPanel);
                            listener.slideDown(listener.mainToolsLayout);
                            break;
                        case 9:
                            listener.prepareToolChange();
                            listener.new LoadOverlayTask().execute(new Void[0]);
                            break;
                        // Cases 10 to 13 only start activity tasks. SplashBlurTask is shared
                        // between two cases: its boolean is true in case 11 and false in case 12.
                        case 10:
                            listener.new FitTask().execute(new Void[0]);
                            break;
                        case 11:
                            listener.new SplashBlurTask(true).execute(new Void[0]);
                            break;
                        case 12:
                            listener.new SplashBlurTask(false).execute(new Void[0]);
                            break;
                        case 13:
                            listener.new MosaicTask().execute(new Void[0]);
                            break;
                        // The wrap editor fragment gets the current bitmap and the activity as
                        // host, and is shown under the tag "BeautyDialog".
                        case 14:
                            Bitmap bitmap3 = listener.photoEditorView.getCurrentBitmap();
                            WrapEditorFragment wrapEditorFragment = new WrapEditorFragment();
                            wrapEditorFragment.bitmap = bitmap3;
                            wrapEditorFragment.host = listener;
                            wrapEditorFragment.show(listener.getSupportFragmentManager(), "BeautyDialog");
                            break;
                        // Unlike the crop and beauty dialogs, this fragment is given the bitmap
                        // but no host.
                        case 24:
                            Bitmap bitmap4 = listener.photoEditorView.getCurrentBitmap();
                            WeeklyClickListener weeklyClickListener = new WeeklyClickListener();
                            weeklyClickListener.bitmap = bitmap4;
                            weeklyClickListener.show(listener.getSupportFragmentManager(), "ColorSplashDialog");
                            break;
                    }
                    // Runs after every branch, and also when no case matches, clearing any
                    // selected sticker.
                    listener.photoEditorView.setHandlingSticker(null);
                }
            });
        }

        final ToolAdapter getOuter() {
            return ToolAdapter.this;
        }
    }

    @NonNull
    public ToolViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ToolViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_editing_tools, viewGroup, false));
    }

    /**
     * Only the title and icon are bound; rows have no selected state.
     */
    public void onBindViewHolder(@NonNull ToolViewHolder personalChatItenHolder, int i) {
        ToolItem item = this.tools.get(i);
        personalChatItenHolder.label.setText(item.title);
        personalChatItenHolder.icon.setImageResource(item.iconRes);
    }

    public int getItemCount() {
        return this.tools.size();
    }

    /**
     * Each tag pairs with the case one below it: brush 2 with 1, text 3 with 2, filter 5 with 4,
     * crop 7 with 6, sticker 8 with 7, adjust 9 with 8, overlay 10 with 9, fit 11 with 10, splash
     * 12 with 11, blur 13 with 12, mosaic 14 with 13, beauty 15 with 14.
     */
    public ToolAdapter(ToolListener listener2, Context context2) {
        this.context = context2;
        this.listener = listener2;
        // The third argument is toolType. Each value must reach a matching case label after
        // IntMath.decrementAndGet. FilterAdapter also compares against the raw value 10, which is the
        // one registered for overlay.
        this.tools.add(new ToolItem(context2.getResources().getString(R.string.crop), R.drawable.crop_main, 7));
        this.tools.add(new ToolItem(context2.getResources().getString(R.string.label_adjust), R.drawable.adjuts_icon, 9));
        this.tools.add(new ToolItem(context2.getResources().getString(R.string.label_filter), R.drawable.filter_main, 5));
        this.tools.add(new ToolItem(context2.getResources().getString(R.string.overlay), R.drawable.overly_main, 10));
        this.tools.add(new ToolItem(context2.getResources().getString(R.string.label_sticker), R.drawable.sticker_main, 8));
        this.tools.add(new ToolItem(context2.getResources().getString(R.string.label_text), R.drawable.text_main, 3));
        this.tools.add(new ToolItem(context2.getResources().getString(R.string.labelfit), R.drawable.crop_icon, 11));
        this.tools.add(new ToolItem(context2.getResources().getString(R.string.blur), R.drawable.blur_main, 13));
        this.tools.add(new ToolItem(context2.getResources().getString(R.string.label_splash), R.drawable.splash_main, 12));
        this.tools.add(new ToolItem(context2.getResources().getString(R.string.label_brush), R.drawable.brush_main, 2));
        this.tools.add(new ToolItem(context2.getResources().getString(R.string.mosaic), R.drawable.mosaic, 14));
        this.tools.add(new ToolItem(context2.getResources().getString(R.string.beauty), R.drawable.beauty, 15));
    }
}
