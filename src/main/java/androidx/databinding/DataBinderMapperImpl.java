package androidx.databinding;

/**
 * The app's top-level binding mapper, the one DataBindingUtil creates: it merges the app module's
 * mapper with the mappers that one names as dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    /**
     * Package-private, so only DataBindingUtil in this package creates the merged mapper.
     */
    DataBinderMapperImpl() {
        // Registers the app module's mapper; addMapper also takes in the mappers that module names
        // as dependencies.
        addMapper(new com.weldemex.dawei.DataBinderMapperImpl());
    }
}
