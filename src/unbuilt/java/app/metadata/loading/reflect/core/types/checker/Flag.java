/*
 * Wraps a strict one-way check between two TypeModel values as a two-argument function object;
 * invoke casts and null-checks both arguments, then queries the shared FILTER checker in both
 * directions.
 */
package app.metadata.loading.reflect.core.types.checker;

import app.metadata.CallableOwner;
import app.metadata.loading.reflect.core.types.TypeModel;
import app.runtime.internal.Intrinsics;
import app.runtime.internal.Reflection;

public final class Flag extends app.runtime.internal.OutputWriter implements app.runtime.reflect.Function2 {
   // two-argument reference bound to the given receiver
   public Flag(EntryType kt) {
      super(2, kt);
   }

   @Override
   public final CallableOwner getInstance() {
      return Reflection.getOrCreateKotlinClass(EntryType.class);
   }

   @Override
   public final String getName() {
      return "isStrictSupertype";
   }

   @Override
   public final String getStrictSupertypeSignature() {
      return "isStrictSupertype(Lorg/jetbrains/kotlin/types/KotlinType;Lorg/jetbrains/kotlin/types/KotlinType;)Z";
   }

   // true only when the check holds for (p0, p1) but not for (p1, p0)
   @Override
   public Object invoke(Object o, Object o1) {
      // An argument of another type fails here with ClassCastException, while a null passes the
      // cast and is rejected below.
      TypeModel p0 = (TypeModel) o;
      TypeModel p1 = (TypeModel) o1;
      Intrinsics.checkNotNullParameter(p0, "p0");
      Intrinsics.checkNotNullParameter(p1, "p1");
      FilterDialog checker = FlagHolder.ActionSwitchMap.FILTER;
      // When the check holds both ways, the result is false; && skips the reverse call when the
      // forward check fails.
      return checker.checkAnnotation(p0, p1) && !checker.checkAnnotation(p1, p0);
   }
}
