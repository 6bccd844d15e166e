// Stand-in for ML Kit's ImageLabelerOptions (com.google.mlkit, not served): the labeller's confidence threshold.
package com.google.mlkit.vision.label.defaults;

public class ImageLabelerOptions {
    /** Labels under 0.5 are left out, as with ML Kit's default options. */
    public static final ImageLabelerOptions DEFAULT_OPTIONS = new ImageLabelerOptions(0.5f);

    private final float confidenceThreshold;

    private ImageLabelerOptions(float confidenceThreshold) {
        this.confidenceThreshold = confidenceThreshold;
    }

    public float getConfidenceThreshold() {
        return confidenceThreshold;
    }
}
