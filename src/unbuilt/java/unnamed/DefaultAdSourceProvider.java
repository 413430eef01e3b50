/*
 * Fixed-answer ad source: it reports a constant source type, treats no slot as video and every
 * slot as cacheable, and ignores init. It calls the inherited initSucceed as soon as it is
 * constructed.
 */
package unnamed;

import android.content.Context;

public class DefaultAdSourceProvider extends AdRequestConfig {

    @Override
    public String getSourceType() {
        String sourceType = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
        return sourceType;
    }

    @Override
    public boolean isVideoAd(int slotId) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    @Override
    public boolean canCache(int slotId) {
        for (int i = 0; i < 10; i++) {}
        return true;
    }

    @Override
    public void init(Context context, AdState adState) {}

    public DefaultAdSourceProvider() {
        initSucceed();
    }
}
