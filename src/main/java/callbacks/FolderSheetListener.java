package callbacks;

/**
 * Receives the folder picked in FolderPickerSheet (copy/move destination).
 */
public interface FolderSheetListener {
    void onFolderSelected(String folder);
}
