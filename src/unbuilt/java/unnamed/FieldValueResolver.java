package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Declares a lookup that maps a field and a property descriptor to a value holder, or null when
 * there is none. NullValueResolver is a shared implementation that checks both arguments are
 * non-null and then always returns null.
 */
public interface FieldValueResolver {
    @Nullable
    ValueHolder<?> resolve(@NotNull ExpandableItem field, @NotNull PropertyDescriptor descriptor);

    final class NullValueResolver implements FieldValueResolver {
        @Override
        public @Nullable ValueHolder<?> resolve(@NotNull ExpandableItem field, @NotNull PropertyDescriptor descriptor) {
            NullChecks.checkNotNullParameter(field, "field");
            NullChecks.checkNotNullParameter(descriptor, "descriptor");
            return null;
        }
        @NotNull
        public static final NullValueResolver instance = new NullValueResolver();
    }
}
