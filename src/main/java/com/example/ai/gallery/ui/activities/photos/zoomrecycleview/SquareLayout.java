/*
 * Frame layout measured as a square: the width constraint is passed for both dimensions, so height
 * follows whatever width the parent allows.
 */
package com.example.ai.gallery.ui.activities.photos.zoomrecycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareLayout extends FrameLayout {

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
