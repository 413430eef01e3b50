/*
 * Holds an int threshold and reports whether a value reaches it.
 */
package unnamed;

public class ThresholdChecker {
    /**
     * The initializer sets 100, but the constructor replaces it with 4 before any caller sees the
     * object.
     */
    public int threshold = 100;

    public ThresholdChecker() {
        synchronized (this) {
            threshold = 4;
            for (int i = 0; i < 10; i++) {}
        }
    }

    /**
     * The comparison is inclusive: with threshold 4, a value of 4 returns true and 3 returns
     * false.
     */
    public final boolean exceedsThreshold(int value) {
        if (value >= threshold) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }
}
