/*
 * Wraps a fixed array of output writers as a one-argument function that maps a numeric index to a
 * writer.
 */
package app.metadata.loading.reflect.property.writer.common.binding;

import app.metadata.loading.reflect.property.writer.OutputWriter;

public final class FolderItemBinding
        extends app.lang.internal.BaseLambda implements app.lang.reflect.SingleArgFunction {
    /**
     * The constructor stores the caller's array as passed, so later changes to it change what
     * lookups return.
     */
    public final OutputWriter[] items;

    @Override
    public Object apply(Object o) {
        // A null or non-Number argument throws here, and intValue truncates fractions, so 2.7
        // selects index 2.
        int i = ((Number) o).intValue();
        OutputWriter[] arr = this.items;
        if (i >= 0 && i <= reflect.util.common.ArrayUtils.lastIndex(arr)) {
            return arr[i];
        } else {
            // Indices outside the array resolve to the fallback writer.
            OutputWriter outputWriter = OutputWriter.HOLDER;
            OutputWriter outputWriter2 = OutputWriter.HOLDER;
            return OutputWriter.FALLBACK;
        }
    }

    public FolderItemBinding(OutputWriter[] items) {
        super(1);
        this.items = items;
    }
}
