package app.ui.holder;

/**
 * Marker interface with no methods; implementors carry no required behaviour.
 */
public interface AnyOfTypesPredicate {
}
