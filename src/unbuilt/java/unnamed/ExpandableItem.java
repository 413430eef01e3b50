/*
 * List item that also reports visibility, expansion state and a non-null type.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ExpandableItem extends ListItem {
    boolean isVisible();

    @NotNull
    BaseItem getType();

    boolean isExpanded();
}
