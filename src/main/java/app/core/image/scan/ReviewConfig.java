/*
 * Reads the "key_review_model" flag from MmkvStore, giving true when it was never stored.
 */
package app.core.image.scan;

import android.content.Context;

public class ReviewConfig {
    public static boolean isReviewModelEnabled(Context context) {
        return MmkvStore.getBoolean("key_review_model", true);
    }
}
