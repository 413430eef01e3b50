/*
 * Describes an app entry with a name, selection flag, optional extra data, nested child items and
 * a path.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AppItemInfo extends BaseItem {
    @NotNull
    String getName();

    boolean isSelected();

    @Nullable
    ItemExtra getExtra();

    @NotNull
    List<BaseItem> getChildren();

    @NotNull
    String getPath();
}
