/*
 * Holds a native ad row; play and pause are empty, so attaching or detaching the row changes
 * nothing.
 */
package app.gallery.memories;

import android.view.View;

public class NativeAdViewHolder extends BaseViewHolder {
    public NativeAdViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void play() {
    }

    @Override
    public void pause() {
    }
}
