package app.drive.model;

// One image or album of the collage picker (PickImageActivity): its name, file path and parent
// folder. Lists of entries sort by name, ignoring case.

public class ImageEntry implements Comparable<ImageEntry> {
    public String name;
    public String path;
    public String folder;

    // bucketId (the MediaStore bucket) is passed by the callers but not read back.
    public ImageEntry(String name, String path, String folder, String bucketId) {
        this.name = name;
        this.path = path;
        this.folder = folder;
    }

    @Override
    public int compareTo(ImageEntry other) {
        return this.name.compareToIgnoreCase(other.name);
    }
}
