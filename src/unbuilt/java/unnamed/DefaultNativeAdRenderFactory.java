/*
 * Supplies native ad renderers through a shared singleton. Each request gets a new AdFeedRender
 * built from the given context and parent, whatever style or listener is passed.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.image.scanner.fragment.ScanFragment;
import com.xiang.yun.component.views.style.INativeAdRender;
import com.xiang.yun.component.views.style.INativeAdRenderFactory;

public final class DefaultNativeAdRenderFactory implements INativeAdRenderFactory {
    public static final DefaultNativeAdRenderFactory INSTANCE = new DefaultNativeAdRenderFactory();

    @Override
    public final INativeAdRender getNativeAdRender(int style, Context context, ViewGroup parent, AdController listener) {
        int scanType = ScanFragment.SCAN_TYPE;
        return new AdFeedRender(context, parent);
    }
}
