/*
 * Presents a map entry with the underlying entry's key, and its value wrapped in a one-element
 * ImmutableSet.
 */
package unnamed;

import com.google.common.collect.ImmutableMap$MapViewOfValuesAsSingletonSets$o00O0O00;
import com.google.common.collect.ImmutableSet;

import java.util.Map;

public class SingletonEntry extends BaseMapEntry {
	
	@Override
        public Object getKey() {
            return entry.getKey();
        }

        @Override
        public Object getValue() {
            // A new singleton set is built on each call, wrapping the wrapped entry's current
            // value.
            return ImmutableSet.of(entry.getValue());
        }

	public final Map.Entry entry;
	
	public SingletonEntry(ImmutableMap$MapViewOfValuesAsSingletonSets$o00O0O00 owner, Map.Entry entry) {
	    super();
	    this.entry = entry;
	}
}
