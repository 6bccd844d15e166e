// A ratio chip of the crop and square-fit screens: the ratio and its two icons.
package app.util;

import app.ratio.RatioChange;

public class AspectRatio extends RatioChange {
    public int unselectedDrawable;
    public int selectedDrawable;

    public AspectRatio(int aspectX, int aspectY, int unselectedDrawable, int selectedDrawable) {
        super(aspectX, aspectY);
        this.unselectedDrawable = unselectedDrawable;
        this.selectedDrawable = selectedDrawable;
    }
}
