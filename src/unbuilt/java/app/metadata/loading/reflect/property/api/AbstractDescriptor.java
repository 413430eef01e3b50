/*
 * Base for descriptors whose text form comes from their kind, not from their own describe method.
 */
package app.metadata.loading.reflect.property.api;

public abstract class AbstractDescriptor {
    /**
     * Final, so no subclass can replace this delegation.
     */
    @Override
    public final String toString() {
        return kind().describe();
    }

    public abstract Kind kind();
    public abstract String describe();
    public abstract AbstractDescriptor copy();
    public abstract boolean matches(
            app.metadata.loading.reflect.property.model.metadata.loading.InputReader reader,
            MimeTypesClickListener listener,
            Visitor visitor);
}
