// A popup of colour swatches shown over anchorView; the picked colour goes to the listener and closes the popup.
package popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapter.ColorAdapter;
import app.editor.listeners.ColorPickListener;

public class ColorPopup extends PopupWindow {
    public View anchorView;
    public RecyclerView colorList;

    public ColorPopup(Context context, View anchorView, ColorPickListener listener) {
        super(context);
        this.anchorView = anchorView;
        colorList = new RecyclerView(context);
        colorList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        colorList.setAdapter(new ColorAdapter(context, color -> {
            listener.onColorSelected(color);
            dismiss();
        }));
        setContentView(colorList);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
    }
}
