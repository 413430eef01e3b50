/*
 * Splash ad adapter that draws into the container supplied by adCallback using a SplashStyle, and
 * falls back to the parent's renderer when no container is available. It keeps the current
 * SplashStyle so that it can be destroyed on replacement or release.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.xiang.yun.component.views.style.INativeAdRender;
import com.xiang.yun.component.views.style.SplashStyle;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

public class SplashAdapter extends RenderAdAdapter {
    public SplashStyle splashStyle;

    public SplashAdapter(Context context, AdRequestConfig adRequestConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, AdCallback adController, String adPositionId) {
        super(context, adRequestConfig, positionConfigItem, listener, adController, adPositionId);
    }

    @Override
    public void releaseResources() {
        super.releaseResources();

        if (splashStyle != null) {
            splashStyle.destroy();
            // Clearing the field means a second release does not destroy the same style twice.
            splashStyle = null;
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public INativeAdRender createAdRender(INativeAdRender INativeAdRender) {
        ViewGroup viewGroup = null;
        // Without a callback there is no container, so the parent renderer is used below.
        if (adCallback == null) {
            viewGroup = null;
        } else {
            viewGroup = adCallback.getContainer();
        }
        if (viewGroup == null) {
            return super.createAdRender(INativeAdRender);
        }

        SplashStyle splashStyle2 = new SplashStyle(application, viewGroup);
        // The previous style is destroyed before it is replaced, so at most one stays held.
        if (this.splashStyle != null) {
            this.splashStyle.destroy();
        }
        this.splashStyle = splashStyle2;
        return splashStyle2;
    }
}
