package callbacks;

/**
 * Receives the sort field and sort order chosen in SortOptionsDialog.
 */
public interface SortSelectionListener {
    void onSortSelected(String sortName, String sortOrder);
}
