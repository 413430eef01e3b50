/*
 * Tag marker type that adds no members beyond Base.
 */
package app.metadata.loading.reflect.property.api;

public interface TagType extends Base {
}
