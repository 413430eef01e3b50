/*
 * Passes the start event on to the owner's own onStart and does nothing on stop.
 */
package unnamed;

import androidx.annotation.NonNull;

public class LifecycleAdapter implements LifecycleListener {

  @Override
  public void onStart(@NonNull LifecycleOwner lifecycleOwner) {
    lifecycleOwner.onStart();
  }

  @Override
  public void onStop(@NonNull LifecycleOwner lifecycleOwner) {

  }
}
