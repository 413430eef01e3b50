/*
 * Declares an empty abstract type that can be subclassed but never instantiated directly.
 */
package app.metadata.loading.reflect.property.extras;

public abstract class ActionSwitchMap
{

}
