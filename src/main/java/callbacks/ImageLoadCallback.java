package callbacks;

/**
 * Marks the screen that MediaLoadTask loads the device's images for (the collage picker); the
 * task fills that screen's lists itself.
 */
public interface ImageLoadCallback {
}
