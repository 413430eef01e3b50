/*
 * Adapts an ObjIntConsumer to a plain Consumer of Multiset entries by splitting each entry passed
 * in into its element and its count.
 */
package unnamed;

import com.google.common.collect.Multiset;

import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;

public final class ConsumerAdapter implements Consumer {
    public final ObjIntConsumer action;

    public ConsumerAdapter(ObjIntConsumer action2) {
        this.action = action2;
    }

    @Override
    public final void accept(Object obj) {
        ObjIntConsumer objIntConsumer = this.action;
        Multiset.Entry entry = (Multiset.Entry) obj;
        objIntConsumer.accept(entry.getElement(), entry.getCount());
    }
}
