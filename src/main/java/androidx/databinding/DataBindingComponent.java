package androidx.databinding;

/**
 * Generated per app by the data binding compiler (getters for instance binding adapters);
 * the runtime AAR leaves it out. The app has no instance adapters, so it is empty.
 */
public interface DataBindingComponent {
}
