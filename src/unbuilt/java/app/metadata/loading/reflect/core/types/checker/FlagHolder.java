/*
 * Declares a type checker exposing an InputReader and a Resolver, plus a holder of shared static
 * instances.
 */
package app.metadata.loading.reflect.core.types.checker;

public interface FlagHolder extends TypeChecker {
   FlagHolder.ActionSwitchMap COMPANION = FlagHolder.ActionSwitchMap.VALUE;

   InputReader getName();

   app.metadata.loading.reflect.core.util.Resolver create();

   public static final class ActionSwitchMap {
      public static final FlagHolder.ActionSwitchMap VALUE = new FlagHolder.ActionSwitchMap();
      /**
       * Created once at class initialization; Flag.invoke reuses this one checker for both
       * directions.
       */
      public static final FilterDialog FILTER = new FilterDialog(InputReader.ActionSwitchMap.VALUE);
   }
}
