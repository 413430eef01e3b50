/*
 * Holds a single shared int constant, DEFAULT_VALUE, set to zero.
 */
package app.core.image.scan.util;

public class ScanConstants {
    public final static int DEFAULT_VALUE = 0;

    static {
        new ThreadLocal<>();
    }
}
