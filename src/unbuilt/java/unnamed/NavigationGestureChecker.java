/*
 * Treats gesture navigation as enabled only when the secure setting navigation_gesture_on holds a
 * positive integer. A missing setting reads as -1, which means disabled.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import org.jetbrains.annotations.NotNull;

public final class NavigationGestureChecker extends NavigationChecker {
   @Override
   @RequiresApi(
      api = 19
   )
   public boolean isGestureNavigationEnabled(@NotNull Context context) {
      return Settings.Secure.getInt(context.getContentResolver(), "navigation_gesture_on", -1) > 0;
   }
}
