/*
 * Holds an integer count in a public field that setCount overwrites with any value, including zero
 * or negatives, without checking it.
 */
package unnamed;

import android.os.Build;

public class Counter {

    public int count;

    public void setCount(int count) {
        this.count = count;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void log(String message) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
