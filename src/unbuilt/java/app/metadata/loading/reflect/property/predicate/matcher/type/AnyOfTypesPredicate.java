/*
 * Holds a lookup map and an owner, and on each get call passes both to Predicates.of to build the
 * predicate object.
 */
package app.metadata.loading.reflect.property.predicate.matcher.type;

import app.metadata.loading.reflect.property.holder.ref.Owner;
import app.support.holder.BaseHolder;
import app.support.reflect.Predicate;

public final class AnyOfTypesPredicate extends BaseHolder implements Predicate {

	public final LookupMap lookupMap;
	public final Owner owner;

	@Override
	public Object get() {
		// Predicates.of runs again on every get call, and this class keeps no result between
		// calls.
		return reflect.util.matcher.Predicates.of(this.lookupMap ,this.owner);
	}

	public AnyOfTypesPredicate(LookupMap lookupMap, Owner owner) {
		super(0);
		this.lookupMap = lookupMap;
		this.owner = owner;
	}

}
