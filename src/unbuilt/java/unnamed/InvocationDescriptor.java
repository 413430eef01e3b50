package unnamed;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Declares queries on a callable: suspend and external flags, its arguments, and an optional
 * return type and extension receiver.
 */
public interface InvocationDescriptor extends CallableDeclaration {
  boolean isSuspend();

  @NotNull
  Collection<ValueArgument> getArguments();

  @Nullable
  ClassifierType getReturnType();

  @Nullable
  ReceiverParameter getExtensionReceiverType();

  boolean isExternal();
}
