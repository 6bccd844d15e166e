// Stand-in for ML Kit's ImageLabel (com.google.mlkit, not served): one label found in an image, with its confidence.
package com.google.mlkit.vision.label;

public class ImageLabel {
    private final String text;
    private final float confidence;
    private final int index;

    public ImageLabel(String text, float confidence, int index) {
        this.text = text;
        this.confidence = confidence;
        this.index = index;
    }

    public String getText() {
        return text;
    }

    /** From 0 to 1. */
    public float getConfidence() {
        return confidence;
    }

    /** The label's place in the labeller's vocabulary. */
    public int getIndex() {
        return index;
    }

    @Override
    public String toString() {
        return text + " " + confidence;
    }
}
