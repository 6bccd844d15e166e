package app.recovery;

// One file found by the media recovery scan (RecoveryActionActivity's list): its path and whether
// it is selected in the list.

public class MediaItem2 {
    public String path;
    public boolean selected;

    // The third argument is always passed as null by the scan and is not kept.
    public MediaItem2(String path, boolean selected, Object extra) {
        this.path = path;
        this.selected = selected;
    }
}
