/*
 * Immutable holder for a completion's error, its value and an extra object.
 */
package unnamed;

public final class CompletedValue {
    public final Throwable error;
    public final Object value;
    public final Object extra;

    public CompletedValue(ValueOwner owner, Throwable th, Object obj, Object extra) {
        this.error = th;
        this.value = obj;
        this.extra = extra;
    }
}
