/*
 * Gathers the shared parts of an image-loading setup into one Context that wraps the application
 * context, so loading code can reach the registry, engine, defaults and logging settings from a
 * single object. Every field is set once in the constructor except requestOptions, which stays
 * mutable and is marked as guarded by the instance lock.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.Registry;

import java.util.List;
import java.util.Map;

public class GlideContext extends ContextWrapper {
  public final KeyValueStore arrayPool;
  public final Registry registry;
  public final ImageLoader.RequestOptionsFactory requestOptionsFactory;
  /**
   * The caller's map is stored as is, without a copy, so later changes the caller makes to it show
   * up here.
   */
  public final Map<Class<?>, ResourceTransition<?, ?>> transitionOptions;
  public final List<RequestListener<Object>> defaultRequestListeners;
  public final Engine engine;
  public final boolean logRequestOrigins;
  public final int logLevel;

  /**
   * Annotated as guarded by this object's monitor, so reads and writes should synchronize on the
   * instance; it stays null until something assigns it.
   */
  @GuardedBy("this")
  @Nullable
  public RequestOptions2 requestOptions;

  @VisibleForTesting
  public static final ResourceTransition<?, ?> defaultTransitionOptions =
          new DefaultTransition<>();

  public final TargetFactory targetFactory;

  public GlideContext(
          @NonNull Context context,
          @NonNull KeyValueStore arrayPool,
          @NonNull Registry registry,
          @NonNull TargetFactory imageViewTargetFactory,
          @NonNull ImageLoader.RequestOptionsFactory defaultRequestOptionsFactory,
          @NonNull Map<Class<?>, ResourceTransition<?, ?>> defaultTransitionOptions,
          @NonNull List<RequestListener<Object>> defaultRequestListeners,
          @NonNull Engine engine,
          boolean isLoggingRequestOriginsEnabled,
          int logLevel) {
    // Wrapping the application context instead of the given one keeps this long-lived object from
    // holding an Activity or other short-lived context.
    super(context.getApplicationContext());
    this.arrayPool = arrayPool;
    this.registry = registry;
    this.targetFactory = imageViewTargetFactory;
    this.requestOptionsFactory = defaultRequestOptionsFactory;
    this.defaultRequestListeners = defaultRequestListeners;
    this.transitionOptions = defaultTransitionOptions;
    this.engine = engine;
    this.logRequestOrigins = isLoggingRequestOriginsEnabled;
    this.logLevel = logLevel;
  }

}
