/*
 * Empty generic abstract base class parameterized by a result type T.
 */
package unnamed;

public abstract class ResultHolder<T> {
}
