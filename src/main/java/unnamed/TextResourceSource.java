/*
 * Int-keyed lookups: an enabled flag, and a string and a label, neither of which may be null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface TextResourceSource {
    public boolean isEnabled(int key);

    @NotNull
    public String getString(int key);

    @NotNull
    public String getLabel(int key);
}
