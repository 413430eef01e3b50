/*
 * Both methods read the monotonic elapsed-realtime clock through SystemClock and neither stores
 * nor returns the value.
 */
package unnamed;

import android.os.SystemClock;

public class ElapsedTimer {

    public void pollElapsed() {
        SystemClock.elapsedRealtime();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    public void logElapsed() {
        SystemClock.elapsedRealtime();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
