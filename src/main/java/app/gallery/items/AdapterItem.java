/*
 * Base for adapter rows; a subclass reports an integer view type.
 */
package app.gallery.items;

public abstract class AdapterItem {
    public abstract int getViewType();
}
