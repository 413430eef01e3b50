/*
 * Task holding a ScanHelper group, an item list, an index, a flag and a CountDownLatch, all set
 * once at construction and never changed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public class LatchTask extends PackageStatsObserver.BaseTask {
    public final ScanHelper group;
    public final boolean nameEmpty;
    public final ArrayList items;
    public final int index;
    public final CountDownLatch latch;

    public LatchTask(ScanHelper group, boolean nameEmpty, ArrayList items, int index, CountDownLatch latch) {
        this.group = group;
        this.nameEmpty = nameEmpty;
        this.items = items;
        this.index = index;
        this.latch = latch;
    }
}
