/*
 * A GridLayoutManager with a given span count that turns off predictive item animations, so
 * RecyclerView skips the pre-layout pass it uses to animate appearing and disappearing items.
 */
package com.example.ai.gallery.utils.decorator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class LinearLayoutManagerWrapper extends GridLayoutManager {

    public LinearLayoutManagerWrapper(Context context, int spanCount) {
        super(context, spanCount);
    }

    public LinearLayoutManagerWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public boolean supportsPredictiveItemAnimations() {
        // False makes RecyclerView animate changes without first laying out predicted item
        // positions.
        return false;
    }

}
