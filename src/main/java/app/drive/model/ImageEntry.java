package app.drive.model;

// One image or album of the collage picker (PickImageActivity): its shown title, file path,
// parent folder and MediaStore bucket id (name, the album query's argument). Lists of entries
// sort by title, ignoring case.

public class ImageEntry implements Comparable<ImageEntry> {
    public String title;
    public String path;
    public String folder;
    public String name;

    public ImageEntry(String title, String path, String folder, String name) {
        this.title = title;
        this.path = path;
        this.folder = folder;
        this.name = name;
    }

    @Override
    public int compareTo(ImageEntry other) {
        return this.title.compareToIgnoreCase(other.title);
    }
}
