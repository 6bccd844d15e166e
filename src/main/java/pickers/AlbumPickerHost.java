package pickers;

/**
 * Marks the screen that hosts the collage picker's album grid (PickImageActivity); the album
 * adapter's click handler casts its host back to that screen.
 */
public interface AlbumPickerHost {
}
