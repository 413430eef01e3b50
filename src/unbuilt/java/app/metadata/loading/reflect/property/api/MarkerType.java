/*
 * Marker interface that adds nothing to Base and serves only as a distinct type.
 */
package app.metadata.loading.reflect.property.api;

public interface MarkerType extends Base {
}
