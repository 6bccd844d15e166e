/*
 * Pairs a list index with a selected flag; both fields are mutable.
 */
package app.drive.model;

public class IndexFlag {
    public int index;
    public boolean selected;

    public IndexFlag(int index, boolean selected) {
        this.index = index;
        this.selected = selected;
    }
}
