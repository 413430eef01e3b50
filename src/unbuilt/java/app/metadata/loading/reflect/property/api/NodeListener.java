/*
 * Observer callback given a kind filter and a collection of result consumers to fill or use.
 */
package app.metadata.loading.reflect.property.api;

import java.util.Collection;

public interface NodeListener extends Observer {

    void onNodes(app.metadata.loading.reflect.property.scope.AnyOfTypesPredicate kindFilter, Collection<RenmeRenResultConsumer> out);

}
