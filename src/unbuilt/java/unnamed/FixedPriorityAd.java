/*
 * Fixed ad source that inherits everything from BaseFixedAdSource except its timeout, which it
 * sets to 45 seconds after the superclass constructor finishes.
 */
package unnamed;

import android.content.Context;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

public class FixedPriorityAd extends BaseFixedAdSource {

    public FixedPriorityAd(Context context, AdRequestConfig requestConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, AdCallback callback, String price) {
        super(context, requestConfig, positionConfigItem, listener, callback, price);
        this.timeoutSeconds = 45;
    }

}
