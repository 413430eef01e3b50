/*
 * Holds an immutable pair of lower and upper values of one type with value equality: two instances
 * are equal exactly when both bounds are equal, nulls included, and the hash and text form come
 * from the same two fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ApproximationBounds<T> {
    public final T lower;
    public final T upper;

    public ApproximationBounds(T lower, T upper) {
        this.lower = lower;
        this.upper = upper;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof ApproximationBounds)) return false;
        ApproximationBounds<?> lhs = (ApproximationBounds<?>) other;
        if (!Intrinsics.areEqual(this.lower, lhs.lower
        )) return false;
        if (!Intrinsics.areEqual(this.upper, lhs.upper
        )) return false;
        return true;
    }

    @Override
    public int hashCode() {
        T lower = this.lower;
        // Combines the field hashes as lower * 31 + upper, with null counting as 0, so lower 1 and
        // upper 2 hash to 33; large hashes simply wrap in int arithmetic.
        int result = ((lower != null ? lower.hashCode() : 0) * 31
                + (this.upper != null ? this.upper.hashCode() : 0));
        return result;
    }

    @Override
    @NotNull
    public String toString() {
        return "ApproximationBounds(lower=" + this.lower + ", upper=" + this.upper + ')';
    }
}
