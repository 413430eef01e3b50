/*
 * Declares three boolean queries about load, show and click state, with a nested shared singleton
 * whose every query answers false.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface FeatureFlags {
    boolean isLoaded();
    boolean isShown();
    boolean isClicked();

    final class NoOpFlags implements FeatureFlags {
        @NotNull
        public static final NoOpFlags INSTANCE = new NoOpFlags();

        @Override
        public boolean isLoaded() {
            return false;
        }

        @Override
        public boolean isShown() {
            return false;
        }

        @Override
        public boolean isClicked() {
            return false;
        }

    }
}
