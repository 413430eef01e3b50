/*
 * Adds access to an execution context on top of context ownership and message sending.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ContextProvider extends ContextOwner, MessageSender {
    @NotNull
    ExecutionContext getContext();
}
