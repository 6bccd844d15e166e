package androidx.databinding;

/**
 * DataBindingUtil creates this class by name; the data binding compiler normally writes it.
 * It registers the app's mapper (no annotation processor runs in this build).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.example.ai.gallery.DataBinderMapperImpl());
    }
}
