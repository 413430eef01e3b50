/*
 * TreeMap whose put refuses existing keys, throwing a RuntimeException whose message fills the
 * format's %s with the key.
 */
package app.registry.map;

import java.util.TreeMap;

public class UniqueKeyTreeMap<K, V> extends TreeMap<K, V> {
    public String messageFormat;

    public UniqueKeyTreeMap(String messageFormat) {
        this.messageFormat = messageFormat;
    }

    @Override
    public V put(K key, V value) {
        if (containsKey(key)) {
            throw new RuntimeException(String.format(messageFormat, key));
        }
        return super.put(key, value);
    }
}
