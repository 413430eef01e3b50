/*
 * Reward-video ad source. It inherits all loading and showing from RewardVideoAdapter2, passing
 * its constructor arguments through unchanged, and overrides only the type it reports.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

public class RewardVideoAd2 extends RewardVideoAdapter2 {
  public RewardVideoAd2(Context context, AdRequestConfig requestConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, AdCallback callback, String positionKey) {
    super(context, requestConfig, positionConfigItem, listener, callback, positionKey);
  }
  
  @Override
  public AdSourceType getAdSourceType() {
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    // Always REWARD_VIDEO, whatever the position configuration.
    return AdSourceType.REWARD_VIDEO;
  }
}
