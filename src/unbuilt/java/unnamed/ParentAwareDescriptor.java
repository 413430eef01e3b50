/*
 * Declares whether an item is top level and returns its containing declaration, which may be null.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface ParentAwareDescriptor extends BaseItem {
    boolean isTopLevel();

    @Nullable
    BaseItem getContainingDeclaration();
}
