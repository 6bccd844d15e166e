// An aspect ratio x:y (10:10 stands for a free crop).
package app.ratio;

public class RatioChange {
    public int aspectX;
    public int aspectY;

    public RatioChange(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    /** Width over height. */
    public float ratio() {
        return aspectX / (float) aspectY;
    }
}
