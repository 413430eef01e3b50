/*
 * Reads the system display density once when the class loads, and keeps 1.0 if system resources
 * are null.
 */
package app.core.image.scan;

import android.content.res.Resources;

public class DisplayScale {
    public static float density = 1.0f;

    static {
        Resources system = Resources.getSystem();
        if (system != null) {
            density = system.getDisplayMetrics().density;
        }
    }
}
