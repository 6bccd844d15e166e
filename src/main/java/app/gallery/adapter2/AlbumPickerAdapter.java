/*
 * Lists albums as rows of an ArrayAdapter for the image picker, each with a cover thumbnail, a
 * title and folder text. Row and icon sizes come from the screen width, measured once in the
 * constructor. A tap builds a MultiClickListener of kind 0, which opens the tapped album in the
 * host picker. The context passed in must be an Activity, since it is cast both to measure the
 * display and to get the layout inflater.
 */
package app.gallery.adapter2;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.drive.model.ImageEntry;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import pickers.AlbumPickerHost;

import java.io.File;
import java.util.ArrayList;

public class AlbumPickerAdapter extends ArrayAdapter<ImageEntry> {
    public ArrayList<ImageEntry> albums;
    public Context context;
    /**
     * Set by the caller after construction, and the row click does nothing while it is null.
     */
    public AlbumPickerHost host;
    public int layoutRes;
    public int thumbPadding = 0;
    public int thumbWidth = 0;

    public AlbumPickerAdapter(Context context2, int i, ArrayList<ImageEntry> arrayList) {
        super(context2, i, arrayList);
        this.layoutRes = i;
        this.context = context2;
        this.albums = arrayList;
        Activity activity = (Activity) context2;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Example: on a screen 1080 pixels wide, each row and album icon is 180 pixels tall and
        // the next arrow is 45 pixels square.
        this.thumbWidth = displayMetrics.widthPixels / 6;
        this.thumbPadding = this.thumbWidth / 4;
    }

    public static class AlbumRowHolder {
        public ImageView nextIcon;
        public ImageView albumIcon;
        public TextView pathText;
        public TextView nameText;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AlbumRowHolder albumRowHolder;
        // New rows get a holder and their sizes once; recycled rows take the holder stored in
        // their tag, so sizing is not repeated.
        if (view == null) {
            view = ((Activity) this.context).getLayoutInflater().inflate(this.layoutRes, viewGroup, false);
            albumRowHolder = new AlbumRowHolder();
            albumRowHolder.nameText = (TextView) view.findViewById(R.id.name_album);
            albumRowHolder.pathText = (TextView) view.findViewById(R.id.path_album);
            albumRowHolder.albumIcon = (ImageView) view.findViewById(R.id.icon_album);
            albumRowHolder.nextIcon = (ImageView) view.findViewById(R.id.iconNext);
            ((RelativeLayout) view.findViewById(R.id.layoutRoot)).getLayoutParams().height = this.thumbWidth;
            albumRowHolder.albumIcon.getLayoutParams().width = this.thumbWidth;
            albumRowHolder.albumIcon.getLayoutParams().height = this.thumbWidth;
            albumRowHolder.nextIcon.getLayoutParams().width = this.thumbPadding;
            albumRowHolder.nextIcon.getLayoutParams().height = this.thumbPadding;
            view.setTag(albumRowHolder);
        } else {
            albumRowHolder = (AlbumRowHolder) view.getTag();
        }
        ImageEntry imageEntry = this.albums.get(i);
        albumRowHolder.nameText.setText(imageEntry.title);
        albumRowHolder.pathText.setText(imageEntry.folder);
        RequestManager requestManager = Glide.with(this.context);
        File file = new File(imageEntry.path);
        // The cover loads from the entry's file path, with the app icon shown until the load
        // finishes.
        requestManager.asDrawable().load(file).placeholder(R.drawable.app_icon).into(albumRowHolder.albumIcon);
        // Only the position is passed, and the listener resolves it against the host's images
        // list, so that list must line up with this adapter's albums.
        view.setOnClickListener(new MultiClickListener(this, i, 0));
        return view;
    }
}
