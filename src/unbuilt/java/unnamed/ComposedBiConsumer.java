/*
 * BiConsumer that first combines its two arguments with the owner's combiner. It then passes the
 * first argument and the combined value to the wrapped consumer.
 */
package unnamed;

import java.util.function.BiConsumer;

public final class ComposedBiConsumer implements BiConsumer {

    public final BiConsumer consumer;

    public final AccumulatorAdapter owner;

    @Override
    public final void accept(Object first, Object second) {
        AccumulatorAdapter adapter = this.owner;
        Object combined = adapter.combiner.combine(first, second);
        this.consumer.accept(first, combined);
    }

    public ComposedBiConsumer(AccumulatorAdapter owner, BiConsumer consumer) {
        this.owner = owner;
        this.consumer = consumer;
    }
}
