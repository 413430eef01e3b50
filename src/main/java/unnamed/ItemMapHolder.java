/*
 * Wraps a map from integer keys to TypeQualifiers values, rejecting a null map at construction and
 * keeping the given map reference rather than a copy.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ItemMapHolder {
    @NotNull
    public final Map<Integer, TypeQualifiers> items;

    public ItemMapHolder(@NotNull Map<Integer, TypeQualifiers> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        this.items = map;
    }
}
