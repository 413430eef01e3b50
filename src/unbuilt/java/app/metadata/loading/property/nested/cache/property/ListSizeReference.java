/*
 * Supplies a one-argument function that returns how many entries a Holder's items collection
 * holds, boxed as an Integer by invoke.
 */
package app.metadata.loading.property.nested.cache.property;

import app.metadata.loading.property.nested.holders.Holder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ListSizeReference extends Lambda implements Function1 {

    public static final ListSizeReference INSTANCE = new ListSizeReference();

    public ListSizeReference() {
        // Declares arity one, matching the single argument invoke takes.
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        return ((Holder) it).items.size();
    }

}
