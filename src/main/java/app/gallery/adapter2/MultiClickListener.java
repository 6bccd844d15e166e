/*
 * Handles two kinds of click, chosen by kind. Kind 0 comes from AlbumPickerAdapter and opens an
 * album inside PickImageActivity: it queries MediaStore for that album's images and fills the
 * picker grid. Any other kind comes from VaultAdapter and either opens an options dialog for a
 * vault video or toggles its selection. The owner is cast according to kind, and both paths index
 * lists by the stored position, so that position must still match the lists read here.
 */
package app.gallery.adapter2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import app.drive.model.GalleryModel;
import app.drive.model.ImageEntry;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.tools.collage.PickImageActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VideosVaultListActivity;

import pickers.AlbumPickerHost;
import vault.VaultAdapter;
import vault.dialogs.VaultItemDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class MultiClickListener implements View.OnClickListener {
    // 0 opens an album in the image picker, any other value handles a vault item click.
    public final int kind;
    /**
     * An AlbumPickerAdapter for kind 0 and a VaultAdapter for any other kind.
     */
    public final Object owner;
    public final int position;

    public MultiClickListener(Object obj, int i, int i2) {
        this.kind = i2;
        this.owner = obj;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AlbumPickerAdapter albumPickerAdapter = (AlbumPickerAdapter) this.owner;
                int i = this.position;
                AlbumPickerHost albumPickerHost = albumPickerAdapter.host;
                if (albumPickerHost != null) {
                    PickImageActivity pickImageActivity = (PickImageActivity) albumPickerHost;
                    // The row position is resolved against the host's images list, not against the
                    // adapter's own list.
                    ImageEntry entry = pickImageActivity.images.get(i);
                    // The album's title becomes the toolbar title, and its name (the bucket id) is
                    // the bucket_id query argument.
                    String str = entry.name;
                    pickImageActivity.toolbarTitle.setText(entry.title);
                    // A new adapter is bound to albumImages before that list is filled, and the
                    // notify at the end draws the results.
                    pickImageActivity.selectedAdapter = new ImagePickerAdapter(pickImageActivity, R.layout.piclist_row_list_album, pickImageActivity.albumImages);
                    ImagePickerAdapter imagePickerAdapter = pickImageActivity.selectedAdapter;
                    // Setting the host lets taps on the new grid's cells add images to this same
                    // picker.
                    imagePickerAdapter.host = pickImageActivity;
                    pickImageActivity.albumListGrid.setAdapter(imagePickerAdapter);
                    pickImageActivity.albumListGrid.setVisibility(View.VISIBLE);
                    ArrayList<GalleryModel> arrayList = new ArrayList<>();
                    // Queries the whole external Files table, filtered to one bucket and sorted by
                    // most recently modified first.
                    Uri uri = MediaStore.Files.getContentUri("external");
                    String[] strArr = {"_data", "_display_name", "_size", "date_added", "date_modified", "mime_type", "media_type"};
                    Cursor query = pickImageActivity.getContentResolver().query(uri, strArr, "bucket_id =?", new String[]{str}, "date_modified DESC");
                    // A null or empty cursor skips the loop and leaves the result list empty.
                    if (query != null && query.getCount() > 0) {
                        try {
                            query.moveToFirst();
                            do {
                                int i2 = query.getInt(query.getColumnIndexOrThrow("media_type"));
                                // Only rows with media_type 1, MediaStore's image type, are kept.
                                if (i2 == 1) {
                                    GalleryModel galleryModel = new GalleryModel();
                                    galleryModel.title = query.getString(query.getColumnIndexOrThrow("_display_name"));
                                    galleryModel.path = query.getString(query.getColumnIndexOrThrow("_data"));
                                    // The size string is stored in duration and the date_added
                                    // value in name.
                                    galleryModel.duration = query.getString(query.getColumnIndexOrThrow("_size"));
                                    galleryModel.name = query.getString(query.getColumnIndex("date_added"));
                                    galleryModel.mimeType = i2 == 1 ? "image" : "video";
                                    galleryModel.selected = false;
                                    // Rows whose file no longer exists on disk are dropped.
                                    if (galleryModel.path != null && new File(galleryModel.path).exists()) {
                                        arrayList.add(galleryModel);
                                    }
                                }
                            } while (query.moveToNext());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (query != null) {
                        query.close();
                    }
                    // albums is replaced with this album's list each time an album is opened.
                    pickImageActivity.albums = arrayList;
                    if (arrayList.size() > 0) {
                        for (int i3 = 0; i3 < pickImageActivity.albums.size(); i3++) {
                            String str2 = pickImageActivity.albums.get(i3).title;
                            String str3 = pickImageActivity.albums.get(i3).path;
                            List<GalleryModel> arrayList2 = pickImageActivity.albums;
                            String str4 = arrayList2.get(i3).path;
                            // Entries are appended to albumImages, which is not cleared here.
                            ArrayList<ImageEntry> arrayList3 = pickImageActivity.albumImages;
                            String str5 = pickImageActivity.albums.get(i3).folderPath;
                            // The third argument is the parent folder, cut at the last slash:
                            // /storage/emulated/0/DCIM/a.jpg gives /storage/emulated/0/DCIM.
                            arrayList3.add(new ImageEntry(str2, str3, str4.substring(0, arrayList2.get(i3).path.lastIndexOf("/")), str5));
                        }
                        // Sorted by ImageEntry's natural order before the grid is refreshed.
                        Collections.sort(pickImageActivity.albumImages);
                    }
                    pickImageActivity.selectedAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                VaultAdapter vaultAdapter = (VaultAdapter) this.owner;
                int i4 = this.position;
                Objects.requireNonNull(vaultAdapter);
                // MainActivity's static selectionMode also drives the vault. Outside selection
                // mode a tap opens the options dialog, and inside it a tap flips the selection.
                // Both only act when the adapter's context is VideosVaultListActivity.
                if (!MainActivity.selectionMode) {
                    Context context = vaultAdapter.context;
                    if (context instanceof VideosVaultListActivity) {
                        VideosVaultListActivity videosVaultListActivity = (VideosVaultListActivity) context;
                        // The path comes from the activity's videoList at the same position, so
                        // that list must line up with the adapter's items. The value 2 and the
                        // position are passed to the dialog as they are.
                        new VaultItemDialog(videosVaultListActivity, videosVaultListActivity.videoList.get(i4).path, 2, i4).showOptionsDialog();
                        return;
                    }
                    return;
                } else if (vaultAdapter.context instanceof VideosVaultListActivity) {
                    GalleryModel galleryModel2 = vaultAdapter.items.get(i4);
                    galleryModel2.selected = !galleryModel2.selected;
                    vaultAdapter.items.set(i4, galleryModel2);
                    vaultAdapter.notifyItemChanged(i4);
                    ((VideosVaultListActivity) vaultAdapter.context).toggleSelection(galleryModel2);
                    // The activity updates its selection from the toggled model first, and then
                    // the whole list is redrawn.
                    vaultAdapter.notifyDataSetChanged();
                    return;
                } else {
                    return;
                }
        }
    }
}
