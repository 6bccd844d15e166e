// Stand-in for org.wysaid.nativePort.CGEImageHandler of android-gpuimage-plus (CGE, not served here; a native GL
// filter engine). It keeps the bitmap it was given and hands it back: the filter config and intensities are recorded,
// no filter is applied.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class CGEImageHandler {
    private Bitmap source;
    private String filterConfig;
    private float filterIntensity = 1.0f;
    private final Map<Integer, Float> indexIntensities = new HashMap<>();

    public boolean initWithBitmap(Bitmap bitmap) {
        this.source = bitmap;
        return bitmap != null;
    }

    public void setFilterWithConfig(String config) {
        setFilterWithConfig(config, true, true);
    }

    public void setFilterWithConfig(String config, boolean shouldCleanOlder, boolean shouldProcess) {
        this.filterConfig = config;
        this.indexIntensities.clear();
    }

    public String getFilterConfig() {
        return filterConfig;
    }

    public void setFilterIntensity(float intensity) {
        setFilterIntensity(intensity, true);
    }

    public void setFilterIntensity(float intensity, boolean shouldProcess) {
        this.filterIntensity = intensity;
    }

    public float getFilterIntensity() {
        return filterIntensity;
    }

    public boolean setFilterIntensityAtIndex(float intensity, int index, boolean shouldProcess) {
        indexIntensities.put(index, intensity);
        return true;
    }

    /** The intensity last set for the filter at index, or null when none was set. */
    public Float getFilterIntensityAtIndex(int index) {
        return indexIntensities.get(index);
    }

    public void revertImage() {
    }

    public void processFilters() {
    }

    public Bitmap getResultBitmap() {
        return source;
    }

    public void release() {
        source = null;
    }
}
