/*
 * Predicate over callable members: true when the member's visibility is not invisible and the
 * member is accessible from the stored container. An argument that is not a
 * CallableMemberDescriptor fails the cast with a ClassCastException.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public final class VisibleMemberFilter implements RenderEngine {
    public final OwnerDescriptor container;

    public VisibleMemberFilter(OwnerDescriptor owner) {
        this.container = owner;
    }

    @Override
    public Object invoke(Object obj) {
        VisibilityHolder member = (CallableMemberDescriptor) obj;
        return !VisibilityRules.isInvisible(member.getVisibility()) && VisibilityRules.isAccessibleFrom(member, container);
    }
}
