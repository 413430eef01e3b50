/*
 * Turns byte counts into readable sizes using 1024-based units. splitSize returns the number and
 * unit separately, formatSize joins them, and formatGb and formatBytes build fixed-pattern
 * strings.
 */
package app.core.image.scan;

import android.os.Environment;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class SizeFormatter {
    static {
        Environment.getExternalStorageDirectory().getPath();
    }

    public static String formatSize(long bytes) {
        String[] parts = splitSize(bytes, 1);
        // There is no space between number and unit, so formatSize(1536) gives "1.5KB".
        if (parts.length == 2) return parts[0] + parts[1];
        return null;
    }

    public static String[] splitSize(long bytes, int scale) {
        String[] result = new String[2];
        BigDecimal value = new BigDecimal((double) bytes);
        String unit;
        if (bytes < 1024L) {
            unit = "B";
        } else if (bytes < 1048576L) {
            // The division runs in float, so the BigDecimal holds the float's binary value. Counts
            // under 1024 keep their exact value.
            value = new BigDecimal(bytes / 1024.0f);
            unit = "KB";
        } else if (bytes < 1073741824L) {
            value = new BigDecimal(bytes / 1048576.0f);
            unit = "MB";
        } else {
            value = new BigDecimal(bytes / 1073741824.0f);
            unit = "GB";
        }
        // Whole values print without decimals, so 2048 gives "2" and "KB". Other values are
        // rounded HALF_UP to scale places. For example, 1500 / 1024 = 1.46484375 becomes "1.5" at
        // scale 1.
        if (value.doubleValue() % 1.0 == 0.0) {
            result[0] = String.valueOf((long) value.floatValue());
        } else {
            BigDecimal rounded = value.setScale(scale, RoundingMode.HALF_UP);
            result[0] = String.valueOf(rounded.floatValue());
        }
        result[1] = unit;
        return result;
    }

    public static String formatGb(long bytes) {
        float value = (float) bytes / 1073741824L;
        return String.format("%.1f GB", value);
    }

    public static String formatBytes(long bytes) {
        // String.format uses the default locale, so the decimal separator can be a comma.
        if (bytes >= 1073741824L) {
            return String.format("%.1f GB", (float) bytes / 1073741824L);
        } else if (bytes >= 1048576L) {
            float mb = (float) bytes / 1048576L;
            // Above 100 the decimal is dropped, so 150 MB prints "150 MB" while 50.5 MB prints
            // "50.5 MB".
            return String.format(mb > 100 ? "%.0f MB" : "%.1f MB", mb);
        } else if (bytes >= 1024L) {
            float kb = (float) bytes / 1024L;
            return String.format(kb > 100 ? "%.0f KB" : "%.1f KB", kb);
        } else {
            return String.format("%d B", bytes);
        }
    }
}
