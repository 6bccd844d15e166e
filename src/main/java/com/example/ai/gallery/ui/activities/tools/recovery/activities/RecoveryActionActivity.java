/*
 * Lists one type of media in a four-column grid and lets the user preview, delete or restore
 * items. onCreate reads the "which" and "restored" extras, binds a RecoveredMediaAdapter to the
 * shared mediaItems list and starts a MediaScanTask. The task's onMediaFound callbacks append
 * paths to that list until a "complete" status ends loading. Taps and long presses come back
 * through the adapter's SelectionListener methods, which either open an item (restored mode only)
 * or show or hide the options menu group. Restore copies each selected file into
 * RecoveryPaths.recoveryDir, announces it to the media scanner and sets
 * RecoveryActivity.refreshNeeded.
 */
package com.example.ai.gallery.ui.activities.tools.recovery.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.photoeditor.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.recovery.dialogs.RecoveryDeleteClickListener;
import app.recovery.dialogs.RestoreCompleteRunnable;
import app.media.PreviewPagerAdapter;
import app.media.RecoveredMediaAdapter;
import app.recovery.MediaItem2;
import app.gallery.photos.FolderActionClickListener;
import recovery.MediaScanNotifier;
import recovery.RecoveryPaths;
import scan.MediaScanTask;
import share.ShareHelper;

public final class RecoveryActionActivity extends BaseActivity implements MediaScanTask.MediaScanListener, RecoveredMediaAdapter.SelectionListener {
    /**
     * Set once in onCreate. Handlers read it either through null checks or through
     * Objects.requireNonNull on what it returns, and the latter throws NullPointerException if the
     * adapter is still null.
     */
    public RecoveredMediaAdapter mediaAdapter;
    /**
     * This list object is shared with mediaAdapter and, during a Photos preview, with
     * PreviewPagerAdapter. onMediaFound appends to it, so the adapters show new entries after a
     * notify.
     */
    public ArrayList<MediaItem2> mediaItems;
    /**
     * Captured in onCreateOptionsMenu and null until the framework creates the menu, which is why
     * most uses check it first.
     */
    public Menu optionsMenu;
    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;
    /**
     * Set by a non-restored tap or by any long press, and cleared by onBackPressed when a
     * selection exists. While it is true, taps in restored mode no longer open items.
     */
    public boolean selectionMode;
    public Toolbar toolbar;
    public ViewPager viewPager;
    public RelativeLayout loadingData;
    public TextView emptyLabel;
    /**
     * Holds the "which" extra. It is compared exactly against "Photos", "Videos", "Audios" and
     * "Documents", and it is passed to both the scan task and the adapter.
     */
    public String mediaType = "";
    /**
     * Equals "restored" when browsing already restored files. Any other value makes the scan use
     * "all" and lets taps enter selection mode.
     */
    public String restoredMode = "";
    /**
     * Guards the recovery menu action against re-entry. It is cleared by a post delayed 2500 ms
     * after each attempt.
     */
    public boolean restoring;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recovery_action);
        this.recyclerView = (RecyclerView) findViewById(R.id.gvGallery);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.viewPager = (ViewPager) findViewById(R.id.viewPager);
        this.loadingData = (RelativeLayout) findViewById(R.id.loadingData);
        this.emptyLabel = (TextView) findViewById(R.id.emptylabel);
        this.mediaItems = new ArrayList<>();
        Toolbar toolbar = this.toolbar;
        getDelegate().setSupportActionBar(toolbar);
        // String.valueOf turns a missing extra into the text "null", so the field is never null
        // and then matches none of the type names.
        this.mediaType = String.valueOf(getIntent().getStringExtra("which"));
        this.restoredMode = String.valueOf(getIntent().getStringExtra("restored"));
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        }
        ArrayList<MediaItem2> arrayList = this.mediaItems;
        Objects.requireNonNull(arrayList);
        Toolbar toolbar2 = this.toolbar;
        Objects.requireNonNull(toolbar2);
        // The adapter receives the same list object that onMediaFound fills. It also gets the
        // toolbar, whose title it changes, and this activity as its selection listener.
        RecoveredMediaAdapter recoveredMediaAdapter = new RecoveredMediaAdapter(this, arrayList, toolbar2, this.mediaType, this.restoredMode, this);
        this.mediaAdapter = recoveredMediaAdapter;
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(recoveredMediaAdapter);
        }
        // Restored mode scans with the argument "restored", and every other mode scans with "all".
        if (Objects.equals(this.restoredMode, "restored")) {
            new MediaScanTask(this.mediaType, this).execute(new String[]{"restored"});
        } else {
            new MediaScanTask(this.mediaType, this).execute(new String[]{"all"});
        }
    }

    @Override
    public void onMediaFound(String arrayList, String status) {
        if (!Objects.equals(status, "complete")) {
            ArrayList<MediaItem2> items = this.mediaItems;
            if (items != null) {
                items.add(new MediaItem2(arrayList, false, null));
            }
            runOnUiThread(() -> {
                this.loadingData.setVisibility(View.GONE);
                this.emptyLabel.setVisibility(View.GONE);
                this.mediaAdapter.notifyDataSetChanged();
            });
        } else {
            runOnUiThread(() -> {
                this.loadingData.setVisibility(View.GONE);
                if (this.mediaItems == null || this.mediaItems.isEmpty()) {
                    this.emptyLabel.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onProgressUpdate(final Integer[] progress) {
    }

    @Override
    public void onBackPressed() {
        RecoveredMediaAdapter recoveredMediaAdapter = this.mediaAdapter;
        ArrayList<MediaItem2> selectedItems = recoveredMediaAdapter != null ? recoveredMediaAdapter.getSelectedItems() : null;
        // A null adapter leaves this list null, so this line throws NullPointerException.
        Objects.requireNonNull(selectedItems);
        if (selectedItems.size() > 0) {
            RecoveredMediaAdapter recoveredMediaAdapter2 = this.mediaAdapter;
            if (recoveredMediaAdapter2 != null && recoveredMediaAdapter2.items.size() > 0) {
                for (int i = 0; i < recoveredMediaAdapter2.items.size(); i++) {
                    if (recoveredMediaAdapter2.items.get(i).selected) {
                        recoveredMediaAdapter2.items.get(i).selected = false;
                    }
                }
                recoveredMediaAdapter2.selectedPositions.clear();
                recoveredMediaAdapter2.toolbar.setTitle("Recover Media");
                recoveredMediaAdapter2.notifyDataSetChanged();
            }
            Menu menu = this.optionsMenu;
            if (menu != null) {
                menu.setGroupVisible(R.id.group, false);
            }
            this.selectionMode = false;
            RecoveredMediaAdapter recoveredMediaAdapter3 = this.mediaAdapter;
            if (recoveredMediaAdapter3 != null) {
                recoveredMediaAdapter3.clearSelection();
            }
            Toolbar toolbar = this.toolbar;
            Objects.requireNonNull(toolbar);
            toolbar.setTitle("Recovered Media");
            return;
        }
        ViewPager viewPager = this.viewPager;
        Objects.requireNonNull(viewPager);
        if (viewPager.isShown()) {
            ViewPager viewPager2 = this.viewPager;
            if (viewPager2 != null) {
                viewPager2.setVisibility(View.GONE);
            }
            Toolbar toolbar2 = this.toolbar;
            if (toolbar2 != null) {
                toolbar2.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        // Tells RecoveryActivity its screen may be stale before this activity finishes.
        RecoveryActivity.refreshNeeded = true;
        super.onBackPressed();
    }

    @Override
    public void onItemClicked(final int position) {
        if (!this.selectionMode) {
            if (Objects.equals(this.mediaType, "Photos") && Objects.equals(this.restoredMode, "restored")) {
                Toolbar toolbar = this.toolbar;
                if (toolbar != null) {
                    toolbar.setVisibility(View.GONE);
                }
                ViewPager viewPager = this.viewPager;
                if (viewPager != null) {
                    viewPager.setVisibility(View.VISIBLE);
                }
                // The pager gets the whole list and starts at the tapped position, so swiping
                // moves to neighbouring items. Back hides the pager again.
                PreviewPagerAdapter previewPagerAdapter = new PreviewPagerAdapter(this, this.mediaItems);
                ViewPager viewPager2 = this.viewPager;
                if (viewPager2 != null) {
                    viewPager2.setAdapter(previewPagerAdapter);
                }
                ViewPager viewPager3 = this.viewPager;
                if (viewPager3 != null) {
                    viewPager3.setCurrentItem(position);
                }
            } else if (Objects.equals(this.mediaType, "Videos") && Objects.equals(this.restoredMode, "restored")) {
                MimeTypeMap singleton = MimeTypeMap.getSingleton();
                ArrayList<MediaItem2> arrayList3 = this.mediaItems;
                Objects.requireNonNull(arrayList3);
                // requireNonNull makes a path with no dot throw before any viewer starts. An
                // extension with no known mapping instead gives a null MIME type.
                String extension = getExtension(arrayList3.get(position).path);
                Objects.requireNonNull(extension);
                String mimeTypeFromExtension = singleton.getMimeTypeFromExtension(extension);
                ArrayList<MediaItem2> arrayList4 = this.mediaItems;
                Objects.requireNonNull(arrayList4);
                Uri parse = toViewUri(arrayList4.get(position).path);
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                ArrayList<MediaItem2> arrayList5 = this.mediaItems;
                Objects.requireNonNull(arrayList5);
                // The URI given to the constructor is replaced here, because setDataAndType sets
                // data and type together.
                intent.setDataAndType(toViewUri(arrayList5.get(position).path), mimeTypeFromExtension);
                startViewer(intent);
            } else if (Objects.equals(this.mediaType, "Audios") && Objects.equals(this.restoredMode, "restored")) {
                ArrayList<MediaItem2> arrayList6 = this.mediaItems;
                Objects.requireNonNull(arrayList6);
                Uri parse2 = toViewUri(arrayList6.get(position).path);
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.VIEW");
                // Audio uses a wildcard MIME type instead of one derived from the extension.
                intent2.setDataAndType(parse2, "audio/*");
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startViewer(intent2);
            } else if (Objects.equals(this.mediaType, "Documents") && Objects.equals(this.restoredMode, "restored")) {
                MimeTypeMap singleton2 = MimeTypeMap.getSingleton();
                Intent intent3 = new Intent("android.intent.action.VIEW");
                ArrayList<MediaItem2> arrayList7 = this.mediaItems;
                Objects.requireNonNull(arrayList7);
                String extension2 = getExtension(arrayList7.get(position).path);
                Objects.requireNonNull(extension2);
                String mimeTypeFromExtension2 = singleton2.getMimeTypeFromExtension(extension2);
                ArrayList<MediaItem2> arrayList8 = this.mediaItems;
                Objects.requireNonNull(arrayList8);
                String str = arrayList8.get(position).path;
                // getUriForFile throws IllegalArgumentException for a path outside the provider's
                // configured roots, and the catch below does not cover that.
                Intent data = intent3.setDataAndType(FileProvider.getUriForFile(getApplicationContext(), ShareHelper.AUTHORITY, new File(str)), mimeTypeFromExtension2);
                // setFlags replaces any flags set earlier.
                data.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startViewer(data);
            }
        }
        // Taps in restored mode end here without touching selection mode or the menu.
        if (Objects.equals(this.restoredMode, "restored")) {
            return;
        }
        this.selectionMode = true;
        ArrayList<MediaItem2> arrayList2 = null;
        RecoveredMediaAdapter recoveredMediaAdapter = this.mediaAdapter;
        if (recoveredMediaAdapter != null) {
            arrayList2 = recoveredMediaAdapter.getSelectedItems();
        }
        // A null adapter leaves this list null, and this line throws.
        Objects.requireNonNull(arrayList2);
        boolean hasSelection = true;
        // The group is visible exactly when the adapter reports at least one selected item after
        // the tap.
        if (arrayList2.size() <= 0) {
            hasSelection = false;
        }
        if (hasSelection) {
            Menu menu = this.optionsMenu;
            if (menu != null) {
                menu.setGroupVisible(R.id.group, true);
            }
            if (Objects.equals(this.restoredMode, "restored")) {
                Menu menu1 = this.optionsMenu;
                Objects.requireNonNull(menu1);
                menu1.findItem(R.id.recovery).setVisible(false);
                return;
            }
            return;
        }
        Menu menu2 = this.optionsMenu;
        if (menu2 != null) {
            menu2.setGroupVisible(R.id.group, false);
        }
    }

    // Extension of a path or URL, ignoring any query, encoded or trailing path part; null if there is no dot
    public final String getExtension(String str) {
        String substring;
        // For example, "dir/b.JPG?x=1" is cut to "dir/b.JPG" and yields "jpg".
        if (str.indexOf("?") > -1) {
            substring = str.substring(0, str.indexOf("?"));
        } else {
            substring = str;
        }
        String lowerCase;
        if (substring.lastIndexOf(".") == -1) {
            lowerCase = null;
        } else {
            // Only text after the last dot is kept, so a dot in a folder name counts. "/a.v2/file"
            // gives "v2/file", and the "/" cut below leaves "v2". The "%" cut turns "mp4%20x" into
            // "mp4".
            String substring2 = substring.substring(substring.lastIndexOf(".") + 1);
            if (substring2.indexOf("%") > -1) {
                substring2 = substring2.substring(0, substring2.indexOf("%"));
            }
            if (substring2.indexOf("/") > -1) {
                substring2 = substring2.substring(0, substring2.indexOf("/"));
            }
            lowerCase = substring2.toLowerCase(Locale.getDefault());
        }
        return lowerCase;
    }

    /** Opens a restored file in another app, with read access to its content URI. */
    private void startViewer(Intent intent) {
        // Added to the flags the intent already has, so the Documents intent keeps
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(this, "No handler for this type of file.", Toast.LENGTH_LONG).show();
        }
    }

    private Uri toViewUri(String path) {
        Uri uri = Uri.parse(path);
        if (uri.getScheme() == null) {
            uri = FileProvider.getUriForFile(getApplicationContext(), ShareHelper.AUTHORITY, new File(path));
        }
        return uri;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        // Saved so that the selection and restore code can change group visibility later.
        this.optionsMenu = menu;
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the framework prepares the menu. The group therefore starts hidden and is
        // hidden again whenever the menu is invalidated, while the handlers show it directly
        // through optionsMenu.
        menu.setGroupVisible(R.id.group, false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ArrayList<MediaItem2> arrayList;
        // Delete first asks for confirmation in a translucent, cancellable dialog. The delete
        // button's RecoveryDeleteClickListener receives this activity and the dialog, and the
        // cancel button gets a FolderActionClickListener with argument 2.
        if (item.getItemId() == R.id.delete) {
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(1);
            dialog.setTitle((CharSequence) null);
            dialog.setContentView(R.layout.message_with_two_actions_dialog);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            final TextView textView = (TextView) dialog.findViewById(R.id.cancel);
            TextView textView2 = (TextView) dialog.findViewById(R.id.deleteButton);
            textView.setOnClickListener(new FolderActionClickListener(dialog, 2));
            Objects.requireNonNull(textView2);
            textView2.setOnClickListener(new RecoveryDeleteClickListener(this, dialog));
            dialog.show();
        } else if (item.getItemId() == R.id.recovery) {
            // The copy loop below runs inside this menu callback, and the flag stays set until the
            // delayed reset at the end of this branch.
            if (!this.restoring) {
                this.restoring = true;
                RecoveredMediaAdapter recoveredMediaAdapter = this.mediaAdapter;
                arrayList = recoveredMediaAdapter != null ? recoveredMediaAdapter.getSelectedItems() : null;
                Integer selectedCount = arrayList != null ? Integer.valueOf(arrayList.size()) : null;
                // A null adapter makes selectedCount null, and this line throws.
                Objects.requireNonNull(selectedCount);
                if (selectedCount.intValue() > 0) {
                    int size = arrayList.size();
                    // At most 10 items are restored per action. With 11 selected, nothing is
                    // copied and a toast reads "There is a limit of 10".
                    if (size <= 10) {
                        this.progressDialog = new ProgressDialog(this);
                        this.progressDialog.setCancelable(false);
                        ProgressDialog progressDialog = this.progressDialog;
                        Objects.requireNonNull(progressDialog);
                        progressDialog.setMessage("Restoring");
                        progressDialog.show();
                        int size2 = arrayList.size();
                        for (int i = 0; i < size2; i++) {
                            MediaItem2 mediaItem = arrayList.get(i);
                            Objects.requireNonNull(mediaItem);
                            File file = new File(mediaItem.path);
                            String recoveryDir = RecoveryPaths.recoveryDir;
                            File file2 = new File(recoveryDir);
                            StringBuilder targetPath = new StringBuilder(recoveryDir);
                            targetPath.append(File.separator);
                            String file3 = file.toString();
                            // Split on "/" keeping trailing empty parts; the last part is the file name
                            int i2 = 0;
                            int i3 = file3.indexOf("/", i2);
                            List<String> arrayList2;
                            if (i3 != -1) {
                                ArrayList<String> pieces = new ArrayList<>(10);
                                do {
                                    pieces.add(file3.subSequence(i2, i3).toString());
                                    i2 = 1 + i3;
                                    i3 = file3.indexOf("/", i2);
                                } while (i3 != -1);
                                pieces.add(file3.subSequence(i2, file3.length()).toString());
                                arrayList2 = pieces;
                            } else {
                                arrayList2 = Collections.singletonList(file3.toString());
                            }
                            String[] pathParts = arrayList2.toArray(new String[0]);
                            // The target is the recovery directory plus the last path part. For
                            // example, "/sdcard/x/y.jpg" splits into "", "sdcard", "x", "y.jpg",
                            // giving recoveryDir + "/y.jpg". If that target already exists, a
                            // numbered prefix is added so no earlier file is replaced.
                            targetPath.append(pathParts[pathParts.length - 1]);
                            File file4 = new File(targetPath.toString());
                            for (int n = 1; file4.exists(); n++) {
                                file4 = new File(recoveryDir, n + "_" + pathParts[pathParts.length - 1]);
                            }
                            // The loop above leaves a missing target, so the directory is made
                            // here.
                            if (!file4.exists()) {
                                file2.mkdirs();
                            }
                            // FileOutputStream creates the target before the copy.
                            try (FileChannel channel = new FileInputStream(file).getChannel();
                                 FileChannel channel2 = new FileOutputStream(file4).getChannel()) {
                                // transferTo is called once with the full source size. The
                                // try-with-resources closes both channels even when the call
                                // throws.
                                channel.transferTo(0, channel.size(), channel2);
                            } catch (IOException e) {
                                e.toString();
                                // A failed copy only shows a toast. The loop still announces the
                                // target and moves on to the next item.
                                Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
                            }
                            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                            intent.setData(Uri.fromFile(file4));
                            // Each target is announced both through the scan-file broadcast and
                            // through a MediaScanNotifier.
                            sendBroadcast(intent);
                            new MediaScanNotifier(this, file4);
                        }
                        RecoveredMediaAdapter recoveredMediaAdapter2 = this.mediaAdapter;
                        if (recoveredMediaAdapter2 != null) {
                            // Lets the adapter update its own state once every selected file has
                            // been processed.
                            recoveredMediaAdapter2.refreshAfterRestore();
                        }
                        Menu menu = this.optionsMenu;
                        if (menu != null) {
                            menu.setGroupVisible(R.id.group, false);
                        }
                        // Marks RecoveryActivity stale. RestoreCompleteRunnable then runs 2000 ms
                        // later on the main thread.
                        RecoveryActivity.refreshNeeded = true;
                        new Handler(Looper.getMainLooper()).postDelayed(new RestoreCompleteRunnable(this), 2000);
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append("There is a limit of ");
                        String str2 = "10";
                        sb.append(str2);
                        String sb2 = sb.toString();
                        Toast.makeText(this, sb2, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "No item selected!", Toast.LENGTH_SHORT).show();
                }
                // Runs after every attempt, including the limit and no-selection outcomes. It
                // fires 500 ms after the completion runnable.
                new Handler(Looper.getMainLooper()).postDelayed(() -> this.restoring = false, 2500);
            }
            return true;
        }
        // Also reached after the delete branch, so delete returns the base class's result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemLongClicked(final int position) {
        List<MediaItem2> list;
        this.selectionMode = true;
        RecoveredMediaAdapter recoveredMediaAdapter = this.mediaAdapter;
        if (recoveredMediaAdapter == null || (list = recoveredMediaAdapter.getSelectedItems()) == null) {
            list = null;
        }
        Objects.requireNonNull(list);
        if (list.size() > 0) {
            Menu menu = this.optionsMenu;
            if (menu != null) {
                menu.setGroupVisible(R.id.group, true);
            }
            if (Objects.equals(this.restoredMode, "restored")) {
                Menu menu1 = this.optionsMenu;
                Objects.requireNonNull(menu1);
                menu1.findItem(R.id.recovery).setVisible(false);
                return;
            }
            return;
        }
        Menu menu2 = this.optionsMenu;
        if (menu2 != null) {
            menu2.setGroupVisible(R.id.group, false);
        }
    }
}
