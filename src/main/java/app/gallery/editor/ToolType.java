/*
 * Enumerates four editor tool kinds: brush drawing, text, image and emoji.
 */
package app.gallery.editor;

public enum ToolType {
    BRUSH_DRAWING,
    TEXT,
    IMAGE,
    EMOJI
}
