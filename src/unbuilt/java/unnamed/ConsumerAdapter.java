package unnamed;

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
        CountedCollection.Entry entry = (CountedCollection.Entry) obj;
        objIntConsumer.accept(entry.getElement(), entry.getCount());
    }
}
