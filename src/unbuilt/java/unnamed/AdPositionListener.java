/*
 * Listens for the result of one ad load for a position and keeps loads going for the same source
 * tag. On failure and on success it logs the position id and clears the source tag from the
 * manager's pending entries, then asks the manager to schedule another load for that tag. So every
 * finished load, good or bad, leads to the next one. On success it first tells the manager's
 * listeners the loaded ad id and position type. All other callbacks keep the AdEventLogger bodies.
 */
package unnamed;

import android.os.Build;

import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xiang.yun.major.adcore.core.XYAdHandler;

public class AdPositionListener extends AdEventLogger {
    /**
     * Supplies the ad id that is passed to the manager's listeners after a successful load.
     */
    public final XYAdHandler adHandler;
    public final AdPositionManager manager;
    /**
     * Supplies the position type that goes with the ad id in the success notification.
     */
    public final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem positionConfig;
    /**
     * Used only in the log line written for each result.
     */
    public final String positionId;
    /**
     * Key under which the manager tracks this load as pending and schedules the next one.
     */
    public final String sourceTag;

    public AdPositionListener(AdPositionManager manager, String positionId, String sourceTag, XYAdHandler adHandler, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem positionConfig) {
        this.manager = manager;
        this.positionId = positionId;
        this.sourceTag = sourceTag;
        this.adHandler = adHandler;
        this.positionConfig = positionConfig;
    }

    @Override
    public void onAdFailed(String reason) {
        String tail = StringDecoder.decode("");
        TextHelper.appendAndLogTwo(new StringBuilder().append(StringDecoder.decode("")), this.positionId, tail);
        AdPositionManager.removePendingId(this.manager, this.sourceTag);
        AdPositionManager.scheduleLoad(this.manager, this.sourceTag);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onAdLoaded() {
        String tail = StringDecoder.decode("");
        TextHelper.appendAndLogTwo(new StringBuilder().append(StringDecoder.decode("")), this.positionId, tail);
        AdPositionManager.removePendingId(this.manager, this.sourceTag);
        // Listeners are told about this ad before scheduleLoad starts the next load for the same
        // tag.
        AdPositionManager.notifyListeners(this.manager, this.adHandler.getAdId(), this.positionConfig.getAdPositionType());
        AdPositionManager.scheduleLoad(this.manager, this.sourceTag);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
