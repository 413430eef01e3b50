/*
 * Shared singleton factory that returns an AdFeedRender built from the given context and
 * container.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import com.xiang.yun.component.views.style.INativeAdRender;
import com.xiang.yun.component.views.style.INativeAdRenderFactory;

public final class DefaultNativeAdRenderFactory2 implements INativeAdRenderFactory {

    public static final DefaultNativeAdRenderFactory2 INSTANCE = new DefaultNativeAdRenderFactory2();

    @Override
    public final INativeAdRender getNativeAdRender(int adSource, Context context, ViewGroup container, AdLoaderExtras loadExtras) {
        AdFeedRender render = new AdFeedRender(context, container);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return render;
    }
}
