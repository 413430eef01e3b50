package unnamed;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class ItemMapHolder {
    @NotNull
    public final Map<Integer, TypeQualifiers> items;

    public ItemMapHolder(@NotNull Map<Integer, TypeQualifiers> map) {
        NullChecks.checkNotNullParameter(map, "map");
        this.items = map;
    }
}
