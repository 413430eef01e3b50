/*
 * Defines the contract for an ad manager: set a priority value and a Listener2, fetch an ad by
 * CacheKey (directly or against a cached result), then release.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface AdManager2 {

    interface Listener2 {}

    void setPriority(int timestamp);

    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    void setListener(@NonNull Listener2 listener);

    @Nullable
    AdResult<?> getCachedAd(@NonNull CacheKey cacheKey, @Nullable AdResult<?> cachedAdResult);

    @Nullable
    AdResult<?> getAd(@NonNull CacheKey cacheKey);

    void release();
}
