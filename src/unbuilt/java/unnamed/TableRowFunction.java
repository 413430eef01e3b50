/*
 * Maps an int index to a new IndexedEntry over the held ArrayTable.ooOo0OOo, first passing the
 * index and the table's size to ViewUtils.checkElementIndex.
 */
package unnamed;

import com.google.common.collect.ArrayTable;

import java.util.function.IntFunction;

public final class TableRowFunction
        implements IntFunction {
    public final ArrayTable.ooOo0OOo table;

    @Override
    public final Object apply(int index) {
        ArrayTable.ooOo0OOo table = this.table;
        ViewUtils.checkElementIndex(index, table.size());
        return new IndexedEntry(table, index);
    }

    public TableRowFunction(ArrayTable.ooOo0OOo argTable) {
        table = argTable;
    }
}
