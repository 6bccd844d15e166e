/*
 * Full-screen pager that previews gallery items and offers share, delete, details, rename,
 * set-as-wallpaper, edit and a timed slideshow for the page shown. onCreate fills mediaItems in
 * one of two ways: from a single ACTION_VIEW content URI, resolved to a file path through the
 * media store, or from the list held by MainApplication plus a "position" extra. onClick
 * dispatches each button by view id and always acts on the pager's current page. The slideshow is
 * a CountDownTimer that advances one page and restarts itself until the last page is reached.
 * onPageSelected keeps currentPosition and the title in step with the pager.
 */
package com.example.ai.gallery.ui.activities.photos;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;
import com.example.ai.gallery.MainApplication;
import com.example.ai.gallery.photoeditor.BaseActivity;
import com.example.ai.gallery.videoeditor.ui.VideoEditorActivity;

import app.gallery.adapter2.PreviewPagerAdapter;
import app.binding.AbstractSlideshowBinding;
import app.drive.model.GalleryModel;
import app.gallery.photos.CountdownDialogClickListener;
import app.gallery.photos.DeleteFileTask;
import app.gallery.photos.DetailsListener;
import app.gallery.photos.DialogDismissClickListener;
import app.gallery.photos.DialogDismissOnClickListener;
import app.gallery.photos.DismissDialogClickListener;
import app.gallery.photos.NoOpClickListener;
import app.gallery.photos.PreviewDelayClickListener;
import app.gallery.photos.PreviewDelayThreeClickListener;
import app.gallery.photos.PreviewDelayTwoClickListener;
import app.gallery.photos.RecycleBinClickListener;
import listeners.RenameClickListener;
import app.gallery.photos.ScheduledDismissClickListener;
import app.gallery.photos.UseAsClickListener;
import dialogs.MultiActionClickListener;
import dialogs.RenameDialog;
import transformers.PreviewPageTransformer;
import share.ShareHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the click listener for the toolbar buttons, as the pager's page listener,
 * and as the rename dialog's listener.
 */
public class PreviewActivity extends BaseActivity implements RenameDialog.RenameListener, View.OnClickListener, ViewPager.OnPageChangeListener {
    public AbstractSlideshowBinding binding;

    public ImageView slideLayoutIcon;

    public List<GalleryModel> mediaList;
    /**
     * Index of the page shown; it starts from the "position" extra and is updated by
     * onPageSelected.
     */
    public int currentPosition = 0;
    /**
     * In the gallery path this holds the same list object as MainApplication.mediaList, not a
     * copy, so removals made through either reference are seen by both.
     */
    public ArrayList<GalleryModel> mediaItems = new ArrayList<>();
    public PreviewPagerAdapter adapter;

    /**
     * Milliseconds each page stays up during the slideshow; the speed dialog recognises 1000 to
     * 5000 in steps of 1000, and the default of 3000 marks the third choice.
     */
    public long slideDelay = 3000;
    public CountDownTimer slideshowTimer;
    /**
     * Set true when a slideshow starts and false when it runs off the end or finds no items.
     */
    public boolean slideshowRunning = false;
    public ImageView stopSlideshowIcon;
    /**
     * Reset to INITIAL_INDEX when the slideshow reaches the last page.
     */
    public int slideshowStep = 0;

    public static final int INITIAL_INDEX = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before the view lookups and pager setup below, because they all
        // go through the inflated layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_preview);

        slideLayoutIcon = findViewById(R.id.slideLayout_timer);
        stopSlideshowIcon = findViewById(R.id.stop_slideshow);
        // Initialize media items and current position
        try {
            // These fields are reset on every create, so a recreated activity starts from a fresh,
            // empty state before one of the two sources fills it.
            currentPosition = INITIAL_INDEX;
            mediaList = new ArrayList<>();
            mediaItems = new ArrayList<>();
            Intent intent = getIntent();
            // Opened from another app with a URI to view: only that single image is shown.
            if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_VIEW)) {
                Uri imageUri = intent.getData();
                if (imageUri != null) {
                    // A URI that the media store cannot map to a file path yields null, and the
                    // activity finishes.
                    String imagePath = getPathFromUri(imageUri);
                    if (imagePath != null) {
                        File imageFile = new File(imagePath);

                        GalleryModel galleryModel = new GalleryModel();
                        galleryModel.title = imageFile.getName();
                        // External items are always tagged "image", so the edit button sends them
                        // to the image editor.
                        galleryModel.mimeType = "image";
                        galleryModel.path = imageFile.getAbsolutePath();
                        mediaItems.add(galleryModel);
                    } else {
                        // finish() does not end onCreate; with mediaItems still empty, the check
                        // below also shows the "No media to display" toast.
                        finish();
                    }
                } else {
                    finish();
                }
            } else {
                // Gallery path: the list comes from the application object, and the page to open
                // comes from the "position" extra, defaulting to 0.
                MainApplication application = (MainApplication) getApplicationContext();
                currentPosition = getIntent().getIntExtra("position", INITIAL_INDEX);
                mediaItems = application.mediaList;
            }
        } catch (NullPointerException | IllegalArgumentException | CursorIndexOutOfBoundsException exception) {
            // A bad URI, a failed query or a missing application list closes the screen instead of
            // crashing.
            finish();
        }

        // Check if mediaItems is empty
        if (mediaItems == null || mediaItems.isEmpty()) {
            Toast.makeText(this, "No media to display", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // Initialize the view pager and adapter
            adapter = new PreviewPagerAdapter(mediaItems, this);
            // currentPosition must be a valid index into mediaItems here; the file name lookup
            // below reads that element directly.
            binding.viewPager.setAdapter(adapter);
            // The pager jumps to the start page before the page listener is added, so
            // onPageSelected does not fire for it, and the title is set by hand below.
            binding.viewPager.setCurrentItem(currentPosition);
            binding.viewPager.addOnPageChangeListener(this);
            // Passing true draws pages in reverse order, so the transformer's incoming page is
            // drawn above the outgoing one.
            binding.viewPager.setPageTransformer(true, new PreviewPageTransformer());

            File imageFile = new File(mediaItems.get(currentPosition).path);
            binding.titleText.setText(imageFile.getName());
        }

        // Set click listeners for buttons
        binding.shareButton.setOnClickListener(this);
        // The listeners are attached even when the list is empty, which is why onClick checks for
        // an empty list on its own.
        binding.deleteButton.setOnClickListener(this);
        binding.moreOptionButton.setOnClickListener(this);
        binding.moreOptionButton.setClickable(true);
        binding.slideshowButton.setOnClickListener(this);
        binding.editButton.setOnClickListener(this);
        binding.stopSlideshowButton.setOnClickListener(this);
        binding.slideshowTimerIcon.setOnClickListener(this);

        // The back arrow uses its own listener rather than this class's onClick.
        binding.backArrow.setOnClickListener(new MultiActionClickListener(this, 3));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // All cases below read mediaItems at the pager's current index, so an empty list would
        // throw.
        if (mediaItems == null || mediaItems.isEmpty()) {
            Toast.makeText(this, "No items to perform action", Toast.LENGTH_SHORT).show();
            return;
        }

        switch (v.getId()) {
            case R.id.share:
                // The current page's file is shared with a wildcard MIME type, so any receiving
                // app can be offered.
                ShareHelper.shareFile(this, mediaItems.get(binding.viewPager.getCurrentItem()).path, "*/*");
                break;
            case R.id.delete:
                try {
                    if (mediaItems != null && !mediaItems.isEmpty()) {
                        // The path is taken when the dialog opens and given to
                        // RecycleBinClickListener, which performs the delete when the user
                        // confirms.
                        String selectedMedia = mediaItems.get(binding.viewPager.getCurrentItem()).path;
                        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //Remove title bar
                        dialog.setContentView(R.layout.message_with_two_actions_dialog);
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);


                        TextView no = (TextView) dialog.findViewById(R.id.cancel);
                        TextView yes = (TextView) dialog.findViewById(R.id.deleteButton);

                        no.setOnClickListener(new DialogDismissClickListener(dialog, 0));

                        yes.setOnClickListener(new RecycleBinClickListener(this, selectedMedia,dialog));

                        dialog.show();
                    } else {
                        Toast.makeText(this, "No media available to delete", Toast.LENGTH_SHORT).show();
                    }
                } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
                    indexOutOfBoundsException.printStackTrace();
                }
                break;
            case R.id.moreOption:
                if (mediaItems != null && !mediaItems.isEmpty()) {

                    String mediaPath = mediaItems.get(binding.viewPager.getCurrentItem()).path;

                    Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //Remove title bar
                    Window window = dialog.getWindow();
                    // Anchoring the wrap-content dialog to the top-right corner makes it appear as
                    // a drop-down menu.
                    window.setGravity(Gravity.TOP | Gravity.RIGHT);
                    window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    dialog.setTitle(null);
                    dialog.setContentView(R.layout.main_selected_menu_dialog);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);

                    ImageView one = (ImageView) dialog.findViewById(R.id.menuOption);
                    TextView tvOne = (TextView) dialog.findViewById(R.id.menuFavourite);
                    TextView tvTwo = (TextView) dialog.findViewById(R.id.menuCopy);
                    TextView tvThree = (TextView) dialog.findViewById(R.id.menuMove);

                    // The shared menu layout is relabelled here: its favourite, copy and move rows
                    // become details, rename and set as wallpaper.
                    tvOne.setText(getResources().getString(R.string.details));
                    tvOne.setVisibility(View.VISIBLE);
                    tvTwo.setText(getResources().getString(R.string.rename));
                    tvThree.setText(getResources().getString(R.string.set_as_wallpaper));




                    tvTwo.setOnClickListener(new RenameClickListener(this, dialog));
                    tvOne.setOnClickListener(new DetailsListener(this, mediaPath, dialog));
                    tvThree.setOnClickListener(new UseAsClickListener(this, mediaPath, dialog));

                    // Tapping the menu's icon only closes the dialog.
                    one.setOnClickListener(new DialogDismissOnClickListener(dialog, 0));

                    dialog.show();
                } else {
                    Toast.makeText(this, "No items available", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.edit:
                // Edit current media item
                if (mediaItems.get(binding.viewPager.getCurrentItem()).mimeType.contains("video")) {
                    try {
                        // Setting the data source is used as a probe: a file that cannot be opened
                        // throws, and the catch below shows "Corrupt file found!" instead of
                        // launching the editor.
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        try {
                            mediaMetadataRetriever.setDataSource(mediaItems.get(binding.viewPager.getCurrentItem()).path);
                        } finally {
                            // The retriever is released whether the probe succeeds or throws.
                            mediaMetadataRetriever.release();
                        }
                        Intent intent = new Intent(this, VideoEditorActivity.class);
                        intent.putExtra("path", mediaItems.get(binding.viewPager.getCurrentItem()).path);
                        startActivity(intent);

                    } catch (Exception e) {
                        Toast.makeText(this, "Corrupt file found!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    // Only the image header is read, so no bitmap memory is used; if decoding
                    // fails, outWidth and outHeight stay at -1.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(mediaItems.get(binding.viewPager.getCurrentItem()).path, options);
                    if (options.outWidth == -1 || options.outHeight == -1) {
                        Toast.makeText(this, "Corrupt file found!", Toast.LENGTH_SHORT).show();
                    } else {

                        Intent intent2 = new Intent(getApplicationContext(), EditImageActivity.class);
                        intent2.putExtra("path", mediaItems.get(binding.viewPager.getCurrentItem()).path);
                        // The same path is passed under both extras the image editor reads.
                        intent2.putExtra("SELECTED_PHOTOS", mediaItems.get(binding.viewPager.getCurrentItem()).path);
                        startActivity(intent2);
                    }
                }

                break;
            case R.id.slideshow:

                // Hide main media view and bottom panel
                binding.toolbarLayout.setVisibility(View.GONE);
                binding.bottomLayout.setVisibility(View.GONE);


                // Show stop slideshow and speed settings icons
                stopSlideshowIcon.setVisibility(View.VISIBLE);
                slideLayoutIcon.setVisibility(View.VISIBLE);

                // The slideshow advances from the page currently shown, not from the first item.
                startSlideshow();
                break;
            case R.id.slideLayout_timer:

                // Show dialog for slideshow speed settings
                Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(R.layout.slide_show_dialog);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);

                ImageView speedOne = dialog.findViewById(R.id.icon1);
                ImageView speedTwo = dialog.findViewById(R.id.icon2);
                ImageView speedThree = dialog.findViewById(R.id.icon3);
                ImageView speedFour = dialog.findViewById(R.id.icon4);
                ImageView speedFive = dialog.findViewById(R.id.icon5);

                // The select icon marks the current speed; a delay outside 1000 to 5000 marks no
                // choice.
                if (slideDelay == 1000) {
                    Glide.with(this).load(R.drawable.select_icon).into(speedOne);
                } else if (slideDelay == 2000) {
                    Glide.with(this).load(R.drawable.select_icon).into(speedTwo);
                } else if (slideDelay == 3000) {
                    Glide.with(this).load(R.drawable.select_icon).into(speedThree);
                } else if (slideDelay == 4000) {
                    Glide.with(this).load(R.drawable.select_icon).into(speedFour);
                } else if (slideDelay == 5000) {
                    Glide.with(this).load(R.drawable.select_icon).into(speedFive);
                }

                LinearLayout one = (LinearLayout) dialog.findViewById(R.id.layout1);
                LinearLayout two = (LinearLayout) dialog.findViewById(R.id.layout2);
                LinearLayout three = (LinearLayout) dialog.findViewById(R.id.layout3);
                LinearLayout four = (LinearLayout) dialog.findViewById(R.id.layout4);
                LinearLayout five = (LinearLayout) dialog.findViewById(R.id.layout5);

                RelativeLayout mainLayout = (RelativeLayout) dialog.findViewById(R.id.mainLayout);
                CardView cardView = (CardView) dialog.findViewById(R.id.mainCard);

                // Tapping outside the card dismisses the dialog. The card has its own listener, so
                // a tap on the card is handled there and does not reach the outer layout.
                mainLayout.setOnClickListener(new DismissDialogClickListener(this, dialog));
                cardView.setOnClickListener(new NoOpClickListener(this));

                // Each of the five speed rows has its own listener, which receives this activity
                // and the dialog.
                one.setOnClickListener(new PreviewDelayClickListener(this, dialog));
                two.setOnClickListener(new PreviewDelayTwoClickListener(this, dialog));
                three.setOnClickListener(new PreviewDelayThreeClickListener(this, dialog));
                four.setOnClickListener(new CountdownDialogClickListener(this, dialog, 1));
                five.setOnClickListener(new ScheduledDismissClickListener(this, dialog, 1));

                dialog.show();

                break;

            case R.id.stop_slideshow:
                // The timer is cancelled before the UI is restored, so a pending onFinish cannot
                // advance the pager afterwards.
                if (slideshowTimer != null) {
                    slideshowTimer.cancel();
                    stopSlideshow();
                }
                break;
        }
    }

    /**
     * Resolves a content URI to a file path by querying its media store DATA column and reading
     * the first row; any failure gives null. For example, a null cursor throws
     * NullPointerException, a missing column throws IllegalArgumentException, and an empty result
     * throws CursorIndexOutOfBoundsException (a subclass of IndexOutOfBoundsException), so all of
     * these are caught by the inner handler.
     */
    public String getPathFromUri(Uri imageUri) {
        Cursor cursor = null;
        try {
            try {
                String[] projection = {MediaStore.Images.Media.DATA};
                cursor = getContentResolver().query(imageUri, projection, null, null, null);
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                return cursor.getString(columnIndex);

            } catch (IndexOutOfBoundsException | NullPointerException | IllegalArgumentException ignored) {

            } finally {
                // The finally block closes the cursor even on a successful return, after the path
                // string has been read.
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (CursorIndexOutOfBoundsException | SecurityException ignored) {

        }
        return null;
    }


    public final void startSlideshow() {
        // Only one slideshow timer may run at a time; without the cancel, two timers would each
        // advance the pager.
        if (slideshowTimer != null) {
            slideshowTimer.cancel(); // Cancel existing timer
        }
        slideshowRunning = true; // Mark slideshow as running

        // onFinish fires once slideDelay has elapsed; the one-second ticks are ignored.
        slideshowTimer = new CountDownTimer(slideDelay, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Do nothing on tick
            }

            @Override
            public void onFinish() {

                if (mediaItems == null || mediaItems.isEmpty()) {
                    slideshowRunning = false;

                } else {
                    // Check if there are more items to show
                    int currentItem = binding.viewPager.getCurrentItem();
                    // The index is read from the pager each round, so a manual swipe changes where
                    // the slideshow continues. For example, with 5 items starting at page 2 and a
                    // 3000 ms delay, page 3 appears at 3 s and page 4 at 6 s, and at 9 s the index
                    // 4 equals size - 1, so the slideshow stops.
                    if (currentItem < mediaItems.size() - 1) {
                        binding.viewPager.setCurrentItem(currentItem + 1); // Go to the next item
                        // Restarting the same timer reuses its original duration, so a slideDelay
                        // change made mid-run takes effect only when startSlideshow is called
                        // again.
                        slideshowTimer.start(); // Restart timer
                        return; // Exit the method
                    } else {
                        slideshowRunning = false; // Mark slideshow as complete
                        slideshowStep = INITIAL_INDEX; // Reset step
                    }
                }
                // Both the end-of-list branch and the empty-list branch fall through to this call
                // and restore the normal toolbar.
                stopSlideshow(); // Stop slideshow UI
            }
        }.start(); // Start the timer immediately
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //Change title when view pager changes pages
        if (position >= 0 && position < mediaItems.size()) {
            // DeleteFileTask removes the item at currentPosition, so it follows the page shown.
            currentPosition = position;
            File imageFile = new File(mediaItems.get(position).path);
            binding.titleText.setText(imageFile.getName());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Runs the delete follow-up (DeleteFileTask) on the main thread 1 second after the move to the
     * recycle bin, passing the progress dialog.
     */
    public final void dismissDialogDelayed(Dialog dialog) {
        new Handler(Looper.getMainLooper()).postDelayed(new DeleteFileTask(this, dialog), 1000L);
    }

    /**
     * Only visibility is restored here; callers that stop a slideshow early must cancel the timer
     * themselves, as the stop button does.
     */
    public void stopSlideshow (){
        stopSlideshowIcon.setVisibility(View.GONE);
        slideLayoutIcon.setVisibility(View.GONE);
        binding.toolbarLayout.setVisibility(View.VISIBLE);
        binding.bottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Cancelling prevents a pending onFinish from touching the pager and binding after the
        // activity is gone.
        if (slideshowTimer != null) {
            slideshowTimer.cancel();
        }
        super.onDestroy();
    }
}
