// Stand-in for ML Kit's ImageLabel (com.google.mlkit, not served): one label found in an image, with its confidence.
package com.google.mlkit.vision.label;

public class ImageLabel {
    private final String text;
    private final float confidence;

    public ImageLabel(String text, float confidence) {
        this.text = text;
        this.confidence = confidence;
    }

    public String getText() {
        return text;
    }

    /** From 0 to 1. */
    public float getConfidence() {
        return confidence;
    }
}
