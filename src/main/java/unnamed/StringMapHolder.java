/*
 * Holds a mutable string-to-string HashMap in a public field, created empty on construction.
 */
package unnamed;

import java.util.HashMap;

public final class StringMapHolder {
    public HashMap<String, String> values;

    public StringMapHolder() {
        this.values = new HashMap<>();
    }
}
