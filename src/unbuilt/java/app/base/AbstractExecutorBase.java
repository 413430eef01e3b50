/*
 * Abstract subclass of ExecutorBase that declares no members of its own.
 */
package app.base;

import support.MessageOrBuilder.ExecutorBase;

public abstract class AbstractExecutorBase extends ExecutorBase {
}
