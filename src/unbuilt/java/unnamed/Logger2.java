/*
 * Static logging helpers that map each level to its android.util.Log priority and write through
 * Log.println with a tag built from the caller's class.
 */
package unnamed;

import android.util.Log;

public class Logger2 {
    public static boolean debugEnabled = false;

    public static void error(final Object object, final String s, final Object... array) {
        println(6, object, null, s, array);
    }

    public static void warn(final Object object, final String s, final Object... array) {
        println(5, object, null, s, array);
    }

    public static void debug(final Object object, final String s, final Object... array) {
        println(3, object, null, s, array);
    }

    public static void verbose(final Object object, final String s, final Object... array) {
        println(2, object, null, s, array);
    }

    public static void info(final Object object, final String s, final Object... array) {
        println(4, object, null, s, array);
    }

    /**
     * Warnings and errors, priority 5 and up, are always written. The tag is FileDownloader. plus
     * the simple name of o's class, or of o itself when it is a Class, so o must not be null. A
     * given throwable's stack trace goes to standard error, not into the log line.
     */
    public static void println(final int n, final Object o, final Throwable t, final String s, final Object... array) {
        int n3;
        if (n >= 5) {
            n3 = 1;
        } else {
            n3 = 0;
        }
        // below warning level only when debugging is on
        if (n3 == 0) {
            if (!Logger2.debugEnabled) {
                return;
            }
        }
        Class<?> clazz;
        if (o instanceof Class) {
            clazz = (Class<?>) o;
        } else {
            clazz = o.getClass();
        }
        Log.println(n, TextHelper.newBuilderWith("FileDownloader.").append(clazz.getSimpleName()).toString(), LogFormat.format(s, array));
        if (t != null) {
            t.printStackTrace();
        }
    }
}
