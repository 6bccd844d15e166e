// A picture stamped on the brush layer (a magic-brush stamp): the bitmap and where it is drawn.
package com.example.ai.gallery.photoeditor.model;

import android.graphics.Bitmap;

public class EditorItem {
    public Bitmap bitmap;
    public float left;
    public float top;
    public float right;
    public float bottom;

    public EditorItem(Bitmap bitmap, float left, float top, float right, float bottom) {
        this.bitmap = bitmap;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
