/*
 * Generic contract for building and converting a type representation T from descriptors, names or
 * Kotlin primitive types, and turning a T back into a descriptor string.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

import org.jetbrains.annotations.NotNull;

public interface TypeMapper<T> {
    @NotNull
    T createDefault();

    @NotNull
    T fromDescriptor(@NotNull String descriptor);

    @NotNull
    T fromName(@NotNull String name);

    @NotNull
    T fromPrimitive(@NotNull PrimitiveType primitiveType);

    @NotNull
    T mapType(@NotNull T type);

    @NotNull
    String toDescriptor(@NotNull T type);
}
