/*
 * Click handler bound to one adapter position: it first tells the adapter's listener, then records
 * that position as selected and redraws the whole list so only that row shows its indicator.
 */
package app.ui;

import android.view.View;

public class SelectItemListener implements View.OnClickListener {
    public final int position;
    public final SelectableItemAdapter adapter;

    public SelectItemListener(SelectableItemAdapter selectableItemAdapter, int position) {
        this.adapter = selectableItemAdapter;
        this.position = position;
    }

    public void onClick(View view) {
        this.adapter.listener.onItemSelected(this.position);
        SelectableItemAdapter selectableItemAdapter = this.adapter;
        int clickedPosition = this.position;
        selectableItemAdapter.selectedPosition = clickedPosition;
        selectableItemAdapter.notifyDataSetChanged();
    }
}
