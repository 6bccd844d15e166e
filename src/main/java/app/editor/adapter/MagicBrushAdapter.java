/*
 * Offers a row of brush icons and sets the tapped one as the photo editor's current magic brush.
 * The brush list is a static list of EditorSession objects, shared by every adapter instance and
 * built at most once by createMagicBrushes. The constructor converts the border width, stores the
 * listener and points magicBrushes at that shared list. A tap stores the position, casts the
 * listener to EditImageActivity, passes the chosen session to its photoEditor, and rebinds so that
 * only the selected icon has a border.
 */
package app.editor.adapter;

import android.view.LayoutInflater;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.photos.EditImageActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import callbacks.MagicBrushListener;
import app.flow.ViewUtils;
import app.drive.model.EditorSession;

public class MagicBrushAdapter extends RecyclerView.Adapter<MagicBrushAdapter.MagicBrushViewHolder> {

    /**
     * Static, so every adapter and every createMagicBrushes caller sees the same list.
     */
    public static List<EditorSession> magicBrushes = new ArrayList<>();
    /**
     * Border width in pixels, converted from 2 dp in the constructor and drawn only around the
     * selected icon.
     */
    public int borderWidth = 0;
    public int selectedPosition;
    public MagicBrushListener listener;

    @Override
    public void onBindViewHolder(@NonNull MagicBrushViewHolder holder, int position) {
        // Each session's position field is passed to setImageResource, so it must hold a drawable
        // id.
        holder.magicBrushView.setImageResource(magicBrushes.get(position).position);
        // selectedPosition defaults to 0, so the first brush has a border before any tap.
        holder.magicBrushView.setBorderWidth(selectedPosition == position ? borderWidth : 0);
    }

    @NonNull
    @Override
    public MagicBrushViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MagicBrushViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.magic_brush_item, parent, false));
    }

    public MagicBrushAdapter(Context context, MagicBrushListener magicBrushListener) {
        borderWidth = ViewUtils.dpToPx(context, 2);
        listener = magicBrushListener;
        magicBrushes = createMagicBrushes(context);
    }

    /**
     * Static, so it can be called without an adapter. It fills and returns the shared list rather
     * than a new one.
     */
    public static List<EditorSession> createMagicBrushes(Context context) {
        // Guards against duplicate entries: the first call adds ten sessions, and a second adapter
        // gets the same ten, not twenty.
        if (magicBrushes != null && !magicBrushes.isEmpty())
            return magicBrushes;

        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(R.drawable.b4);
        arrayList.add(R.drawable.b5);
        arrayList.add(R.drawable.b6);
        arrayList.add(R.drawable.b7);
        arrayList.add(R.drawable.b8);
        arrayList.add(R.drawable.b9);
        arrayList.add(R.drawable.b10);
        arrayList.add(R.drawable.b11);
        arrayList.add(R.drawable.b12);
        arrayList.add(R.drawable.b13);
        arrayList.add(R.drawable.b14);
        arrayList.add(R.drawable.b15);
        // Each session gets an icon drawable, its frame drawable ids, the flag true and the
        // context.
        magicBrushes.add(new EditorSession(R.drawable.butterfly, arrayList, true, context));

        ArrayList<Integer> arrayList2 = new ArrayList<>();
        arrayList2.add(R.drawable.magic21);
        arrayList2.add(R.drawable.magic22);
        arrayList2.add(R.drawable.magic23);
        arrayList2.add(R.drawable.magic24);
        magicBrushes.add(new EditorSession(R.drawable.heart_1, arrayList2, true, context));

        ArrayList<Integer> arrayList3 = new ArrayList<>();
        arrayList3.add(R.drawable.f1);
        // This set repeats one drawable id, as do the s1, s17 and s21 sets below.
        arrayList3.add(R.drawable.f1);
        magicBrushes.add(new EditorSession(R.drawable.f1_icon, arrayList3, true, context));

        ArrayList<Integer> arrayList4 = new ArrayList<>();
        arrayList4.add(R.drawable.s1);
        arrayList4.add(R.drawable.s1);
        magicBrushes.add(new EditorSession(R.drawable.s1_icon, arrayList4, true, context));

        ArrayList<Integer> arrayList5 = new ArrayList<>();
        arrayList5.add(R.drawable.b1);
        arrayList5.add(R.drawable.b2);
        arrayList5.add(R.drawable.b3);
        magicBrushes.add(new EditorSession(R.drawable.b1_icon, arrayList5, true, context));

        ArrayList<Integer> arrayList6 = new ArrayList<>();
        arrayList6.add(R.drawable.f3);
        arrayList6.add(R.drawable.f7);
        arrayList6.add(R.drawable.f5);
        arrayList6.add(R.drawable.f6);
        magicBrushes.add(new EditorSession(R.drawable.f2_icon, arrayList6, true, context));

        ArrayList<Integer> arrayList7 = new ArrayList<>();
        arrayList7.add(R.drawable.m1);
        arrayList7.add(R.drawable.m2);
        arrayList7.add(R.drawable.m3);
        arrayList7.add(R.drawable.m4);
        magicBrushes.add(new EditorSession(R.drawable.bb2_icon, arrayList7, true, context));

        ArrayList<Integer> arrayList8 = new ArrayList<>();
        arrayList8.add(R.drawable.ss1);
        arrayList8.add(R.drawable.ss2);
        arrayList8.add(R.drawable.ss3);
        arrayList8.add(R.drawable.ss5);
        magicBrushes.add(new EditorSession(R.drawable.f3_icon, arrayList8, true, context));

        ArrayList<Integer> arrayList9 = new ArrayList<>();
        arrayList9.add(R.drawable.s17);
        arrayList9.add(R.drawable.s17);
        magicBrushes.add(new EditorSession(R.drawable.smile_icon1, arrayList9, true, context));

        ArrayList<Integer> arrayList10 = new ArrayList<>();
        arrayList10.add(R.drawable.s21);
        arrayList10.add(R.drawable.s21);
        magicBrushes.add(new EditorSession(R.drawable.smile_icon2, arrayList10, true, context));

        return magicBrushes;
    }


    @Override
    public int getItemCount() {
        return magicBrushes.size();
    }

    public class MagicBrushViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView magicBrushView;

        public MagicBrushViewHolder(@NonNull View itemView) {
            super(itemView);
            magicBrushView = itemView.findViewById(R.id.magicBrush);

            // The listener is attached to the circle image, so taps elsewhere on the row do
            // nothing.
            magicBrushView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position indexes the static list, and the editor receives that
                    // session directly.
                    selectedPosition = getLayoutPosition();
                    ((EditImageActivity) listener).editorController.photoEditor.setCurrentMagicBrush(magicBrushes.get(selectedPosition));
                    // Rebinds every row so the border moves to the new selection.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
