/*
 * Plain mutable record of an album; the constructor fills its id, name and path fields.
 */
package app.drive.model;

public class AlbumInfo {

    public String albumName;
    public int albumId;
    public String albumPath;

    public AlbumInfo(int id, String name, String path, boolean isfolder) {
        this.albumId = id;
        this.albumName = name;
        this.albumPath = path;
    }
}
