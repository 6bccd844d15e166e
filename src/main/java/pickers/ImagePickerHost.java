package pickers;

/**
 * Marks the screen that hosts the collage picker's image grid (PickImageActivity); the image
 * adapter's click handler casts its host back to that screen.
 */
public interface ImagePickerHost {
}
