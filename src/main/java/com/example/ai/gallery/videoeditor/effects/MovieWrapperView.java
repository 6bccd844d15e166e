/*
 * A FrameLayout subclass with only the layout-inflation constructor and no behavior of its own.
 */
package com.example.ai.gallery.videoeditor.effects;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class MovieWrapperView extends FrameLayout {

    public MovieWrapperView(Context context, AttributeSet set) {
        super(context, set);
    }
}
