/*
 * Declares a class with no fields or methods.
 */
package app.task;

public class EmptyMarker {
}
