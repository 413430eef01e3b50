/*
 * Turns the filter dialog's chosen size and date options into a byte-size range and a start time
 * in milliseconds, passes them to the dialog's callback, then closes the dialog. Selections come
 * from each adapter's selectedPosition, where -1 means nothing is chosen. The chosen label is
 * matched against the dialog's own option strings. If neither list has a choice, a short toast is
 * shown and the dialog stays open.
 */
package app.filter.dialog;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

import java.util.Calendar;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ApplyFilterClickListener implements View.OnClickListener {
    public final FilterDialog owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Long l;
        Long since;
        FilterDialog filterDialog = this.owner;
        Intrinsics.checkNotNullParameter(filterDialog, "this$0");
        // Either choice alone is enough to apply; the missing one is passed on as null.
        if (filterDialog.getDateAdapter().selectedPosition == -1 && filterDialog.getSizeAdapter().selectedPosition == -1) {
            ToastUtils.showShort("请选择条件");
            return;
        }
        // l and l2 are the lower and upper size bounds in bytes
        Long l2 = null;
        if (filterDialog.getSizeAdapter().selectedPosition != -1) {
            String str2 = filterDialog.sizeOptions.get(filterDialog.getSizeAdapter().selectedPosition);
            // Small covers 0 to 1048575 bytes, that is everything below 1 MiB (1024 × 1024).
            if (Intrinsics.areEqual(str2, filterDialog.sizeSmall)) {
                since = null;
                l = 0L;
                l2 = 1048575L;
            } else if (Intrinsics.areEqual(str2, filterDialog.sizeMedium)) {
                since = null;
                l = 1048576L;
                l2 = 5242880L;
            } else if (Intrinsics.areEqual(str2, filterDialog.sizeLarge)) {
                since = null;
                l = 5242880L;
                l2 = 10485760L;
            } else if (Intrinsics.areEqual(str2, filterDialog.sizeHuge)) {
                since = null;
                l = 10485760L;
                // Long.MAX_VALUE serves as an open upper bound for the largest size option.
                l2 = Long.MAX_VALUE;
            } else {
                since = null;
                // A label that matches no known size option leaves both bounds null, so size is
                // not filtered.
                l = null;
            }
        } else {
            since = null;
            l = null;
        }
        // since is midnight today, moved back by the chosen number of days
        if (filterDialog.getDateAdapter().selectedPosition != -1) {
            String str3 = filterDialog.dateOptions.get(filterDialog.getDateAdapter().selectedPosition);
            if (Intrinsics.areEqual(str3, filterDialog.dateToday)) {
                Calendar instance = Calendar.getInstance();
                // Calendar fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND.
                instance.set(11, 0);
                instance.set(12, 0);
                instance.set(13, 0);
                since = Long.valueOf(instance.getTimeInMillis());
            } else if (Intrinsics.areEqual(str3, filterDialog.date3Days)) {
                Calendar instance2 = Calendar.getInstance();
                instance2.set(11, 0);
                instance2.set(12, 0);
                instance2.set(13, 0);
                // For example, three days subtracts 3 × oneDayMillis from today's start. An
                // unmatched date label leaves since null.
                since = Long.valueOf(instance2.getTimeInMillis() - (filterDialog.oneDayMillis * 3));
            } else if (Intrinsics.areEqual(str3, filterDialog.dateWeek)) {
                Calendar instance3 = Calendar.getInstance();
                instance3.set(11, 0);
                instance3.set(12, 0);
                instance3.set(13, 0);
                since = Long.valueOf(instance3.getTimeInMillis() - (filterDialog.oneDayMillis * 7));
            } else if (Intrinsics.areEqual(str3, filterDialog.dateMonth)) {
                Calendar instance4 = Calendar.getInstance();
                instance4.set(11, 0);
                instance4.set(12, 0);
                instance4.set(13, 0);
                since = Long.valueOf(instance4.getTimeInMillis() - (filterDialog.oneDayMillis * 30));
            }
        }
        Function3 rangeCallback = filterDialog.callback;
        if (rangeCallback != null) {
            // Arguments are passed in the order min size, max size, start time, and any of them
            // may be null to mean no limit.
            rangeCallback.invoke(l, l2, since);
        }
        // The dialog closes even when no callback is set.
        filterDialog.dismiss();
    }

    public ApplyFilterClickListener(FilterDialog filterDialog) {
        this.owner = filterDialog;
    }
}
