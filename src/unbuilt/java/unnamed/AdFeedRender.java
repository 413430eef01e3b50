/*
 * Supplies BaseFeedRender with the views of an ad feed item, each looked up by id inside
 * mAdContainer, so that container must hold the inflated views before any getter runs. The button
 * text and banner image getters return null. A tap on the close view is reported to Sensors Data.
 * initBannerRender installs an AdvancedBannerRender on the banner container and fills a page-view
 * label with a random count.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gmiles.base.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiang.yun.component.views.banner_render.AdvancedBannerRender;
import com.xiang.yun.component.views.style.BaseFeedRender;

import java.util.Random;

public class AdFeedRender extends BaseFeedRender {

    public AdFeedRender(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public TextView getAdTitleTV() {
        TextView view = (TextView) mAdContainer.findViewById(R.id.tvTitle);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        TextView view = (TextView) mAdContainer.findViewById(R.id.tvContent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return view;
    }

    @Override
    public TextView getBtnTV() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // No button text view is offered, so the base render receives null here.
        return null;
    }

    @Override
    public View getCloseBtn() {
        View view = mAdContainer.findViewById(R.id.ivClose);
        // Each call sets a new method reference, replacing any earlier listener. If the layout
        // lacks ivClose, view is null and this line throws NullPointerException.
        view.setOnClickListener(this::onCloseClicked);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return view;
    }

    /**
     * Runs on each tap of ivClose, and the click report below is its only effect.
     */
    @SensorsDataInstrumented
    private void onCloseClicked(View view) {
        // 人为进行神策框架所需埋点操作
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public ImageView getAdTagIV() {
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.ivTag);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return view;
    }

    @Override
    public ImageView getBannerIV() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    @NonNull
    @Override
    public View getClickView() {
        // Reuses getBannerContainer, so the whole advanced_view_container acts as the click area.
        ViewGroup bannerContainer = getBannerContainer();
        for (int i = 0; i < 10; i++) {}
        return bannerContainer;
    }

    @Override
    public ViewGroup getBannerContainer() {
        ViewGroup group = (ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return group;
    }

    @Override
    public int getAdContainerLayout() {
        int layout = R.layout.include_home_flow;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return layout;
    }

    @Override
    public void initBannerRender() {
        // The base setup runs first, so the banner render set next replaces any render the base
        // installed.
        super.initBannerRender();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        setWrapHeight(false);
        TextView tvPageView = (TextView) mAdContainer.findViewById(R.id.tv_pageviews);
        // nextInt(2000000) yields 0 to 1999999, so the count lies between 4000000 and 5999999. For
        // example, a draw of 123456 shows 4123456人浏览, and a new number is drawn on each call.
        int hot = new Random().nextInt(2000000) + 4000000;
        String txt = hot + "人浏览";
        tvPageView.setText(txt);
    }

}
