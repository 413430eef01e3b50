/*
 * Wraps ClassId's outer-class lookup as a one-argument Kotlin function object, usable wherever a
 * Function1 is expected; getSignature, getOwner and getName describe the referenced member to
 * Kotlin reflection.
 */
package app.metadata.loading.property.nested.cache.property;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class OuterClassIdReference extends FunctionReference implements Function1 {

    /**
     * Shared instance; the class keeps no state, so one object can serve all callers.
     */
    public static final OuterClassIdReference INSTANCE = new OuterClassIdReference();

    public OuterClassIdReference() {
        super(1);
    }

    @Override
    public Object invoke(Object p0) {
        // An argument that is not a ClassId fails here with ClassCastException.
        return ((ClassId) p0).getOuterClassId();
    }

    @Override
    public final String getSignature() {
        return "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ClassId.class);
    }

    @Override
    public final String getName() {
        return "getOuterClassId";
    }

}
