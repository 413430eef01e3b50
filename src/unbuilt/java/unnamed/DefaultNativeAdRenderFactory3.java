/*
 * Supplies native ad renderers through a single shared instance. Every call returns a new
 * NativeAdRenderer for the given context and container, whatever style number or controller is
 * passed.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import com.gmiles.cleaner.module.web.CommonWebViewActivity;
import com.xiang.yun.component.views.style.INativeAdRender;
import com.xiang.yun.component.views.style.INativeAdRenderFactory;

public final class DefaultNativeAdRenderFactory3 implements INativeAdRenderFactory {
    /**
     * The constructor is the implicit public one, so callers are expected to use this shared
     * instance.
     */
    public static final DefaultNativeAdRenderFactory3 INSTANCE = new DefaultNativeAdRenderFactory3();

    @Override
    public final INativeAdRender getNativeAdRender(int i, Context context, ViewGroup viewGroup, AdController adController) {
        int flag = CommonWebViewActivity.styleFlag;
        NativeAdRenderer renderer = new NativeAdRenderer(context, viewGroup);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return renderer;
    }
}
