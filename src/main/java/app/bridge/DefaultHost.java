/*
 * Shared stateless singleton implementing the permission helper's Host interface.
 */
package app.bridge;

import app.PermissionUtils.CellData.PermissionHelper;

public final class DefaultHost implements PermissionHelper.Host {

    public static final DefaultHost INSTANCE = new DefaultHost();
}
