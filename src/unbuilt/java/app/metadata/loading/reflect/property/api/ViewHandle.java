/*
 * Contract subtype with no added members, used as a distinct handle type.
 */
package app.metadata.loading.reflect.property.api;

public interface ViewHandle extends Contract {
}
