package unnamed;

import com.gmiles.cleaner.module.home.duplicate.DuplicateViewAdapt;

/**
 * Holds one shared, mutable DuplicateViewAdapt reference, which starts as null.
 */
public class DuplicateAdapterHolder {
    public DuplicateViewAdapt adapter;
    public static final DuplicateAdapterHolder instance = new DuplicateAdapterHolder();
}
