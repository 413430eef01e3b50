/*
 * Tests an Item by unwrapping its holder's value and checking whether that value is a Wrapper that
 * itself unwraps to a Payload. The shared INSTANCE serves as a one-argument function that returns
 * a boxed Boolean.
 */
package app.metadata.loading.reflect.property.model.internal;

import app.runtime.reflect.Function1;
import app.runtime.types.Lambda;
import app.runtime.types.Intrinsics;
import app.metadata.loading.reflect.property.types.Wrapper;
import app.metadata.loading.reflect.property.types.Payload;
import app.metadata.loading.reflect.property.model.Base;
import app.metadata.loading.reflect.property.model.Item;

public final class ActionSwitchMap extends Lambda
            implements Function1 {
    public static final ActionSwitchMap INSTANCE = new ActionSwitchMap();

    public ActionSwitchMap() {
        // Passes arity 1 to Lambda, matching invoke's single parameter.
        super(1);
    }

    /* True when the holder's value is a Wrapper whose own value is a Payload. */
    @Override
    public Object invoke(Object p1) {
        // A non-Item argument fails this cast before the null check runs.
        Base item = (Item) p1;
        Intrinsics.checkNotNullParameter(item, "it");
        var resolveStrategy = item.getHolder()
                .unwrap();
        var match = false;
        // A null unwrapped value skips every test, so the result stays false.
        if (resolveStrategy != null) {
            Intrinsics.checkNotNullParameter(resolveStrategy,
                    "<this>");
            if ((resolveStrategy instanceof Wrapper)) {
                if ((((Wrapper) resolveStrategy)
                        .unwrap() instanceof Payload)) {
                    match = true;
                }
            }
        }
        return match;
    }
}
