/*
 * Combines two cache keys into one composite key: the digest is fed from the first key and then
 * the second, and equality and hashing both take the two parts in the same order.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class DataCacheKey implements CacheKey {

    public final CacheKey first;
    public final CacheKey second;

    public DataCacheKey(CacheKey first, CacheKey second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // The digest sees the first key's data and then the second's, so the two parts together
        // decide the result.
        first.updateDigest(messageDigest);
        second.updateDigest(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DataCacheKey) {
            DataCacheKey other = (DataCacheKey) o;
            return first.equals(other.first) && second.equals(other.second);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = first.hashCode();
        // Hashes are combined with a 31 multiplier; for example, part hashes 1 and 2 give 31*1+2 =
        // 33.
        result = 31 * result + second.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("DataCacheKey{sourceKey=")
                .append(first)
                .append(", signature=")
                .append(second)
                .append('}')
                .toString();
    }
}
