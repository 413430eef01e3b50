/*
 * Measures elapsed time as the accumulated nanoseconds plus, while running, the ticks since the
 * last start. toString formats that time with four significant digits in the largest unit that
 * fits. elapsedNanosNow is the shared base for both elapsed and toString.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

@GwtCompatible(emulated = true)
public final class Stopwatch {
    /**
     * Time counted before the current run. While isRunning is true, the current run's time is
     * added on top.
     */
    public long elapsedNanos;
    public boolean isRunning;
    /**
     * Tick read at the last start. It has meaning only while the stopwatch is running.
     */
    public long startTick;

    public final long elapsedNanosNow() {
        // Example: with elapsedNanos 500, a start at tick 1,000 and a current tick of 3,000, the
        // result is (3,000−1,000)+500 = 2,500 ns.
        return this.isRunning ? (TickSource.SYSTEM.read() - this.startTick) + this.elapsedNanos : this.elapsedNanos;
    }

    public long elapsed(TimeUnit timeUnit) {
        // convert truncates toward zero, so 1,999,999 ns read in milliseconds gives 1.
        return timeUnit.convert(elapsedNanosNow(), TimeUnit.NANOSECONDS);
    }

    @CanIgnoreReturnValue
    public Stopwatch start() {
        // Calling start again while the stopwatch is running fails this state check.
        StateChecks.checkState(!this.isRunning, "This stopwatch is already running.");
        this.isRunning = true;
        this.startTick = TickSource.SYSTEM.read();
        return this;
    }

    @Override
    public String toString() {
        long elapsedNanosNow = elapsedNanosNow();
        TimeUnit timeUnit = TimeUnit.NANOSECONDS;
        TimeUnit timeUnit2 = TimeUnit.DAYS;
        // Picks the largest unit in which at least one whole unit has passed, from days down to
        // microseconds. Below one microsecond, the unit stays nanoseconds.
        if (timeUnit2.convert(elapsedNanosNow, timeUnit) > 0) {
            timeUnit = timeUnit2;
        } else {
            TimeUnit timeUnit3 = TimeUnit.HOURS;
            if (timeUnit3.convert(elapsedNanosNow, timeUnit) > 0) {
                timeUnit = timeUnit3;
            } else {
                TimeUnit timeUnit4 = TimeUnit.MINUTES;
                if (timeUnit4.convert(elapsedNanosNow, timeUnit) > 0) {
                    timeUnit = timeUnit4;
                } else {
                    TimeUnit timeUnit5 = TimeUnit.SECONDS;
                    if (timeUnit5.convert(elapsedNanosNow, timeUnit) > 0) {
                        timeUnit = timeUnit5;
                    } else if (TimeUnit.MILLISECONDS.convert(elapsedNanosNow, timeUnit) > 0) {
                        timeUnit = TimeUnit.MILLISECONDS;
                    } else if (TimeUnit.MICROSECONDS.convert(elapsedNanosNow, timeUnit) > 0) {
                        timeUnit = TimeUnit.MICROSECONDS;
                    }
                }
            }
        }
        // Example: 1,500,000 ns selects MILLISECONDS, and 1,500,000 / 1,000,000 = 1.5, which
        // prints as "1.500 ms".
        double convert = ((double) elapsedNanosNow) / ((double) TimeUnit.NANOSECONDS.convert(1, timeUnit));
        PlatformSupport platformSupport = Platforms.SUPPORT;
        StringBuilder sb = new StringBuilder();
        // Locale.ROOT keeps the decimal separator the same regardless of the default locale.
        sb.append(String.format(Locale.ROOT, "%.4g", Double.valueOf(convert)));
        sb.append(" ");
        // The suffixes follow TimeUnit's declared order, from NANOSECONDS at ordinal 0 to DAYS at
        // ordinal 6.
        int ordinal = timeUnit.ordinal();
        if (ordinal == 0) {
            return sb.append("ns").toString();
        }
        if (ordinal == 1) {
            return sb.append("μs").toString();
        }
        if (ordinal == 2) {
            return sb.append("ms").toString();
        }
        if (ordinal == 3) {
            return sb.append("s").toString();
        }
        if (ordinal == 4) {
            return sb.append("min").toString();
        }
        if (ordinal == 5) {
            return sb.append("h").toString();
        }
        if (ordinal == 6) {
            return sb.append("d").toString();
        }
        throw new AssertionError();
    }
}
