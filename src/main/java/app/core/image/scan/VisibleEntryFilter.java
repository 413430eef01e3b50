/*
 * A filename filter that accepts any entry whose name does not begin with a dot, whatever its
 * parent directory.
 */
package app.core.image.scan;

import java.io.File;
import java.io.FilenameFilter;

public class VisibleEntryFilter implements FilenameFilter {
    public VisibleEntryFilter(FolderScanRegistry registry) {
    }

    @Override
    public boolean accept(File dir, String name) {
        File file = new File(name);
        return !file.getName().startsWith(".");
    }
}
