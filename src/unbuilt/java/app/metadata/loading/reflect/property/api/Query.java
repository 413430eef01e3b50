/*
 * Query that can be copied, refined with text and checked for being set, and exposes its type,
 * tag, marker and bases.
 */
package app.metadata.loading.reflect.property.api;

import java.util.Collection;
import java.util.List;

public interface Query extends AnyOfTypesPredicate, Searchable {

    Query copy();
    boolean isSet();
    EntryType type();
    Query refine(app.metadata.loading.reflect.property.support.Text text);
    TagType tag();
    @Override
    Collection<? extends Query> children();
    EntryType entryType();
    List<Base> bases();
    MarkerType marker();

}
