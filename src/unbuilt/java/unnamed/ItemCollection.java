/*
 * Element type that exposes a non-null list of items and whether it holds any.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ItemCollection extends Element, MemberElement, DeclaredElement, TypedElement<ItemCollection> {
    @NotNull
    List<Item> getItems();

    boolean hasItems();
}
