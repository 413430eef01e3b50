/*
 * Unchecked exception that only carries a message, passed unchanged to IllegalStateException.
 */
package app.metadata.loading.reflect.property.api;

public final class NullMessageException extends IllegalStateException {
    public NullMessageException( String message ) {
        super(message);
    }
}
