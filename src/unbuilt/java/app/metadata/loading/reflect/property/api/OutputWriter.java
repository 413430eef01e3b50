/*
 * Writer node in a tree that links to a next writer, its children, a root and an owner. It exposes
 * readers, a scanner, a container and metadata holders, and narrows several members inherited from
 * LookupMap or AppInfoHolder.
 */
package app.metadata.loading.reflect.property.api;

import java.util.Collection;
import java.util.List;

public interface OutputWriter extends LookupMap, AppInfoHolder {

   OutputWriter next();

    boolean isEmpty();

    boolean isValid();

    ApkScanner scanner();

    boolean isReady();

    @Override
    AbstractDescriptor descriptor();

    app.metadata.loading.reflect.property.model.metadata.AppInfoHolder holder();

   OutputWriter unwrap();

    @Override
    ScreenshotsDeleteConsumer deleteConsumer();

   Container container();

    @Override
    Visitor visitor();

    @Override
    app.metadata.loading.reflect.property.support.ViewHandle viewHandle();

   InputReader reader();

   Collection<OutputWriter> children();

    boolean hasChildren();

   /**
    * Finds a metadata holder by key instead of by position in the tree.
    */
   app.metadata.loading.reflect.property.model.metadata.AppInfoHolder find( app.metadata.loading.reflect.property.support.Key key);

   Collection<InputReader> readers();

    boolean isLeaf();

    app.metadata.loading.reflect.property.model.metadata.AppInfoHolder root();

    @Override
   List<Item> items();

   app.metadata.loading.reflect.property.model.metadata.AppInfoHolder owner();
}
