/*
 * Tests an Item by unwrapping its holder's value and accepting that value when it is a Payload or
 * a Wrapper.
 */
package app.metadata.loading.reflect.property.model.internal;

import app.runtime.reflect.Function1;
import app.runtime.types.Lambda;
import app.runtime.types.Intrinsics;
import app.metadata.loading.reflect.property.types.Wrapper;
import app.metadata.loading.reflect.property.types.Payload;
import app.metadata.loading.reflect.property.model.Base;
import app.metadata.loading.reflect.property.model.Item;

public final class AnyOfTypesPredicate extends Lambda
            implements Function1 {
    public static final AnyOfTypesPredicate INSTANCE = new AnyOfTypesPredicate();

    public AnyOfTypesPredicate() {
        super(1);
    }

    /**
     * A Wrapper passes here whatever it wraps, unlike ActionSwitchMap.
     */
    @Override
    public Object invoke(Object p1) {
        Base item = (Item) p1;
        Intrinsics.checkNotNullParameter(item, "it");
        var resolveStrategy = item.getHolder()
                .unwrap();
        /* True when the holder's value is a Payload or a Wrapper. */
        return (((resolveStrategy != null) ? !(resolveStrategy instanceof Payload) : true) && ((resolveStrategy != null) ? !(resolveStrategy instanceof Wrapper) : true)) ? false : true;
    }
}
