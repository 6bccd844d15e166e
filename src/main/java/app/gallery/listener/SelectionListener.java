package app.gallery.listener;

/**
 * Listener of the home photo grid (adapter.PhotoAdapter): told the index of the item tapped
 * outside selection mode. HomeFragment implements it.
 */
public interface SelectionListener {
    void onItemClick(int position);
}
