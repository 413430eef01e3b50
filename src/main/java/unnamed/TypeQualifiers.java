/*
 * Immutable value holding an optional nullability qualifier, an optional mutability qualifier and
 * two boolean flags, all fixed at construction. The five-argument constructor reads only the value
 * 8 of its mask, which forces notNullTypeParameter to false. EMPTY and DEFAULT end up with the
 * same field values (both qualifiers null, both flags false), though each is built through a
 * different constructor.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TypeQualifiers {

    public final boolean definitelyNotNull;
    public final boolean notNullTypeParameter;
    @Nullable
    public final NullabilityQualifier nullability;
    @Nullable
    public final MutabilityQualifier mutability;

    @NotNull
    public static final TypeQualifiers EMPTY = new TypeQualifiers(null, null, false, false);

    @NotNull
    public static final TypeQualifiers DEFAULT = new TypeQualifiers(null, null, false, false, 8);

    public TypeQualifiers(@Nullable NullabilityQualifier nullability, @Nullable MutabilityQualifier mutability, boolean definitelyNotNull, boolean notNullTypeParameter) {
        this.nullability = nullability;
        this.mutability = mutability;
        this.definitelyNotNull = definitelyNotNull;
        this.notNullTypeParameter = notNullTypeParameter;
    }

    // bit 8 of the mask means notNullTypeParameter takes its default (false)
    public TypeQualifiers(NullabilityQualifier nullability, MutabilityQualifier mutability, boolean definitelyNotNull, boolean notNullTypeParameter, int defaultsMask) {
        // For example, mask 8 gives 8 & 8 = 8, so false is stored; mask 0 or 7 keeps the passed
        // flag, since no other bit is ever read.
        boolean resolvedNotNullTypeParameter = (defaultsMask & 8) != 0 ? false : notNullTypeParameter;
        this.nullability = nullability;
        this.mutability = mutability;
        this.definitelyNotNull = definitelyNotNull;
        this.notNullTypeParameter = resolvedNotNullTypeParameter;
    }
}
