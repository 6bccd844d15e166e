/*
 * Defines the contract for memories rows: MediaAdapter calls play when a row attaches to the
 * window and pause when it detaches.
 */
package app.gallery.memories;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void play();

    public abstract void pause();


}
