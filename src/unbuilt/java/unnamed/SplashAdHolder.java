/*
 * Loads, shows and tracks a CSJ splash ad for a bidding adapter, and can shrink the finished
 * splash into a small floating click-eye window. onLoadTimeout builds an AdSlot through
 * createAdSlot and asks the SDK to load it. On render success it stores the ad, notifies
 * adListener and installs a SplashAdListener that maps each close type onto listener calls.
 * showSplash must come after that, since it does nothing while splashAd is null; it draws the ad
 * into the callback's container and, when useIcon is set, registers a SplashClickEyeHandler and
 * fills the shared SplashClickEyeManager singleton with geometry. The handler reads that geometry
 * when the SDK reports that the click-eye is ready.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

/**
 * 开屏广告持有者（支持竞价）
 */
public class SplashAdHolder extends BiddingAdAdapter {

    /**
     * The CSJ splash ad.
     */
    public CSJSplashAd splashAd;

    /**
     * Read once from the position config at construction. It selects the custom AdSlot path in
     * createAdSlot, the click-eye setup in showSplash and the extra dismiss step when the splash
     * closes.
     */
    public final boolean useIcon;
    /**
     * Set only by showSplash once click-eye setup runs, and null until then. reportAuctionResult
     * logs nothing while it is null, even when useIcon is true.
     */
    public SplashClickEyeManager clickEyeManager;
    /**
     * Holds the handler that showSplash registers with the ad; null before showSplash reaches the
     * click-eye setup.
     */
    public SplashAdHolder.SplashClickEyeHandler clickEyeHandler;

    public SplashAdHolder(Context context,
                          AdRequestConfig config,
                          PositionConfigBean.PositionConfigItem configItem,
                          AdListener2 listener,
                          AdCallback adCallback,
                          String logTag) {
        super(context, config, configItem, listener, adCallback, logTag);
        // configItem must be non-null, because isUseIcon is called on it directly after the
        // superclass has stored the other arguments.
        useIcon = configItem.isUseIcon();
    }

    /**
     * Listener for the splash click-eye (floating window) events.
     */
    public static class SplashClickEyeHandler implements CSJSplashAd.SplashClickEyeListener {

        public static final String LOG_TAG = StringDecoder.decode("");
        /**
         * Target parent for the animated splash view and the container passed to
         * showSplashClickEyeView once the animation's callback runs.
         */
        public ViewGroup container;
        public View splashView;
        public boolean animateEnabled = false; // 是否允许悬浮窗播放动画
        public CSJSplashAd splashAd;
        /**
         * A SoftReference does not keep the Activity strongly reachable; once it has been cleared,
         * playClickEyeAnimation returns without doing anything.
         */
        public SoftReference<Activity> activityRef; // 宿主Activity

        /**
         * Stores the arguments as given. showSplash passes false for animateEnabled, so a handler
         * built there never reaches the animation code.
         */
        public SplashClickEyeHandler(Activity activity, CSJSplashAd csjSplashAd,
                                     ViewGroup container, View splashView, boolean animateEnabled) {
            activityRef = new SoftReference<>(activity);
            this.splashAd = csjSplashAd;
            this.container = container;
            this.splashView = splashView;
            this.animateEnabled = animateEnabled;
        }

        /**
         * The parameter, not the field of the same name, is the ad the ready callback shows. The
         * field is only null-checked. It quits early if the Activity is gone, either the field ad
         * or container is null, or animation is disabled.
         */
        public final void playClickEyeAnimation(final CSJSplashAd splashAd) {
            Activity activity = activityRef.get();
            if (activity == null || this.splashAd == null || container == null) {
                for (int i = 0; i < 10; i++) {}
                return;
            }
            if (!animateEnabled) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }
            // The singleton holds the decor size, click-eye size, margins, side and duration
            // recorded elsewhere (showSplash sets the decor and click-eye sizes). Handlers of
            // every holder share this one state.
            SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
            View view = this.splashView;
            ViewGroup group = this.container;
            // Passed to ClickEyeAnimatorListener below. When invoked, it hands container to the
            // SDK for the click-eye view and then dismisses the shared manager, in that order.
            SplashClickEyeManager.ClickEyeReadyCallback callback = new SplashClickEyeManager.ClickEyeReadyCallback() {
                @Override
                public void onAnimationReady() {
                    final ViewGroup contentView = container;
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    splashAd.showSplashClickEyeView(contentView);
                    SplashClickEyeManager.getInstance().dismiss();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            };
            // Both views are needed to measure and reparent. Without them no animation starts and
            // the callback is never handed on.
            if (view != null && group != null) {
                int[] location = new int[2];
                // Captured before the view is removed from its parent, so it holds the original
                // on-screen position. This array is passed to the animator listener.
                view.getLocationOnScreen(location);
                Context context = group.getContext();
                int width = view.getWidth();
                int height = view.getHeight();
                int groupWidth = group.getWidth();
                int groupHeight = group.getHeight();
                // Fall back to the decor view size while the container is not laid out yet
                int targetWidth = groupWidth == 0 ? manager.decorWidth : groupWidth;
                int targetHeight = groupHeight == 0 ? manager.decorHeight : groupHeight;
                int clickEyeWidth = manager.clickEyeWidth;
                // Example: clickEyeWidth 324 and a splash width of 1080 give scaleX 0.3. A view
                // not yet measured (width 0) makes this float division yield Infinity rather than
                // throw.
                float scaleX = (float) clickEyeWidth / width;
                int clickEyeHeight = manager.clickEyeHeight;
                float scaleY = (float) clickEyeHeight / height;
                // Side 0 places the window at the left margin, any other side at the right.
                // Example: targetWidth 1080, marginX 40, clickEyeWidth 324 gives x 716.
                float targetX = manager.side == 0 ? manager.marginX : targetWidth - manager.marginX - clickEyeWidth;
                // The window always sits against the bottom. Example: targetHeight 1920, marginY
                // 100, clickEyeHeight 576 gives y 1244.
                float targetY = targetHeight - manager.marginY - clickEyeHeight;
                DisplayUtils.Companion.removeFromParent(view);
                // The view is re-added to the container at its original pixel size, so the scale
                // animation starts from full size.
                group.addView(view, new FrameLayout.LayoutParams(width, height));
                FrameLayout layout = new FrameLayout(context);
                // A top-left pivot makes the scale shrink toward the view's origin, so the x and y
                // targets place the window's top-left corner exactly.
                view.setPivotX(0.0F);
                view.setPivotY(0.0F);
                // An OvershootInterpolator with tension 0 gives an ease-out curve with no
                // overshoot.
                view.animate().scaleX(scaleX).scaleY(scaleY).x(targetX).y(targetY).setInterpolator(new OvershootInterpolator(0.0F))
                        .setDuration(manager.animationDuration)
                        .setListener(new ClickEyeAnimatorListener(manager, callback, view, group, targetX, location, targetY, layout));
                for (int i = 0; i < 10; i++) {}
            } else if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd clickEyeView) {
            Logger.logDebug(LOG_TAG, StringDecoder.decode(""));
            SplashClickEyeManager.getInstance().readyToShow = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            playClickEyeAnimation(clickEyeView);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void onSplashClickEyeClose() {
            Logger.logDebug(LOG_TAG, StringDecoder.decode(""));
            SplashClickEyeManager clickEyeManager = SplashClickEyeManager.getInstance();
            clickEyeManager.isClickEyeShowing();
            // Clears the shared manager's state when the SDK closes the floating window.
            clickEyeManager.dismiss();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void onSplashClickEyeClick() {
            Logger.logDebug(LOG_TAG, StringDecoder.decode(""));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    /**
     * Stores the loaded splash ad on the holder.
     */
    public static CSJSplashAd setSplashAd(SplashAdHolder holder, CSJSplashAd ad) {
        holder.splashAd = ad;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return ad;
    }

    /**
     * getAdListener, getAdListenerRef and getAdListenerAlt all return the same adListener field.
     * Each may be null, so callers check before use.
     */
    public static AdListener2 getAdListener(SplashAdHolder holder) {
        AdListener2 listener = holder.adListener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return listener;
    }

    public static AdListener2 getAdListenerRef(SplashAdHolder holder) {
        AdListener2 listener = holder.adListener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return listener;
    }

    /**
     * Lets the anonymous render listener read the holder's logTag.
     */
    public static String getLogTag(SplashAdHolder holder) {
        String tag = holder.logTag;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return tag;
    }

    public static AdListener2 getAdListenerAlt(SplashAdHolder holder) {
        AdListener2 listener = holder.adListener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return listener;
    }

    /**
     * 构造广告位信息
     */
    public final AdSlot createAdSlot() {
        AdSlot slot;
        if (useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setImageAcceptedSize(1080, 1920);
            // mAdCallback is dereferenced here without a check, so it must be set before a useIcon
            // slot is built.
            ViewGroup container = mAdCallback.getContainer();
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            // A bid is attached only when mBidPrice2 is non-null and non-empty. configureBuilder
            // then applies the adapter's remaining settings before build.
            if (!TextUtils.isEmpty(mBidPrice2))
                builder.withBid(mBidPrice2);
            configureBuilder(builder);
            slot = builder.build();
        } else {
            slot = buildAdSlot();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return slot;
    }

    /**
     * Logs whether the click-eye view is still showing once the splash closes.
     */
    public static void reportAuctionResult(SplashAdHolder holder) {
        String result;
        if (holder.useIcon && holder.clickEyeManager != null) {
            boolean clickEyeShowing = holder.clickEyeManager.isClickEyeShowing();
            result = StringDecoder.decode("") + clickEyeShowing;
            Logger.logInfo(null, result);
            if (AdConfigManager.isDebugMode()
                    && !clickEyeShowing) {
                Toast.makeText(holder.context, result, Toast.LENGTH_SHORT).show();
            }
        } else if (!holder.useIcon) {
            Logger.logDebug(null, StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public Object getHost() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return splashAd;
    }

    //获取广告素材信息
    @Override
    public Object buildAdInfoJson() throws Throwable {
        Object fieldValue = TextHelper.getReflectField("", ReflectUtils.reflect(splashAd));
        Object nestedValue = TextHelper.getReflectField("", fieldValue);
        JSONObject meta = (JSONObject) TextHelper.callReflectMethod("", nestedValue);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return meta;
    }

    @Override
    public void showSplash(Activity activity) {
        // Silently does nothing unless an ad has rendered and both the callback and its container
        // exist. The ad is drawn into the container before any click-eye work.
        if (splashAd != null && mAdCallback != null && mAdCallback.getContainer() != null) {
            splashAd.showSplashView(mAdCallback.getContainer());
            // Click-eye setup runs only for useIcon positions; the else branch only logs an error.
            if (useIcon) {
                Logger.logInfo(this.logTag, StringDecoder.decode(""));
                CSJSplashAd ad = this.splashAd;
                View splashView = ad.getSplashView();
                // Setup is skipped when the SDK returns no splash view, which leaves
                // clickEyeHandler and clickEyeManager unset.
                if (ad != null && splashView != null) {
                    ViewGroup container = mAdCallback.getContainer();
                    // Animation is disabled here (false), so when the SDK later calls
                    // onSplashClickEyeReadyToShow, playClickEyeAnimation returns before moving the
                    // view.
                    clickEyeHandler = new SplashClickEyeHandler(activity, ad, container, splashView, false);
                    ad.setSplashClickEyeListener(clickEyeHandler);
                    // The manager is a process-wide singleton, so setting up a later holder
                    // overwrites the geometry recorded here.
                    this.clickEyeManager = SplashClickEyeManager.getInstance();
                    View decorView = activity.getWindow().getDecorView();
                    // Record the splash view geometry and work out the floating window size
                    clickEyeManager.splashAdRef = new SoftReference<>(ad);
                    splashView.getLocationOnScreen(clickEyeManager.splashViewLocation);
                    // The decor size is the fallback the handler uses when the container reports 0
                    // width or height.
                    clickEyeManager.decorWidth = decorView.getWidth();
                    clickEyeManager.decorHeight = decorView.getHeight();
                    Context context = AdConfigManager.getContext();
                    int heightPixels = context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    // Uses the shorter side of the display, so the fallback window size is the
                    // same in either orientation.
                    int min = Math.min(heightPixels, DisplayUtils.Companion.getScreenWidth(context));
                    SoftReference<CSJSplashAd> adRef = clickEyeManager.splashAdRef;
                    // A size in dp supplied by the SDK wins. It is converted to pixels with the
                    // first element as width and the second as height.
                    if (adRef != null && adRef.get() != null
                            && clickEyeManager.splashAdRef.get().getSplashClickEyeSizeToDp() != null) {
                        clickEyeManager.clickEyeWidth = DisplayUtils.Companion.dp2px(context,
                                clickEyeManager.splashAdRef.get().getSplashClickEyeSizeToDp()[0]);
                        clickEyeManager.clickEyeHeight = DisplayUtils.Companion.dp2px(context,
                                clickEyeManager.splashAdRef.get().getSplashClickEyeSizeToDp()[1]);
                    } else {
                        // Fallback: 30% of the shorter side, at a 9:16 portrait ratio. Example:
                        // min 1080 gives width 324, and height round(324 * 16 / 9.0F) = 576.
                        clickEyeManager.clickEyeWidth = Math.round(min * 0.3F);
                        clickEyeManager.clickEyeHeight = Math.round(clickEyeManager.clickEyeWidth * 16 / 9.0F);
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            } else {
                Logger.logError(this.logTag, StringDecoder.decode(""));
            }
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onLoadTimeout() {
        // Performs the actual load: a fresh slot, a TTAdNative from createAdNative2, and a
        // listener whose callbacks report back to this holder. The trailing 5000 is passed as the
        // SDK's load timeout in milliseconds.
        AdSlot slot = createAdSlot();
        TTAdNative nativeApi = createAdNative2();
        nativeApi.loadSplashAd(slot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // The adapter's own timer is cancelled first, so the failure is not also reported
                // as a timeout. The error code and message are then concatenated into a single
                // report.
                cancelTimeout();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                reportError(csjAdError.getCode() + StringDecoder.decode("") + csjAdError.getMsg());
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                Logger.logError(logTag, StringDecoder.decode(""));
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onSplashLoadSuccess() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError csjAdError) {
                // Handled like a load failure: cancel the timer, then report code and message.
                cancelTimeout();
                for (int i = 0; i < 10; i++) {}
                reportError(csjAdError.getCode() + StringDecoder.decode("") + csjAdError.getMsg());
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                Logger.logError(SplashAdHolder.getLogTag(SplashAdHolder.this), StringDecoder.decode(""));
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                Logger.logError(logTag, StringDecoder.decode(""));
                // The ad is stored before onAdLoaded, so getHost and showSplash see it as soon as
                // the listener reacts.
                setSplashAd(SplashAdHolder.this, ad);
                applyMediaInfo(ad.getMediaExtraInfo());
                for (int i = 0; i < 10; i++) {}
                if (adListener != null) {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    adListener.onAdLoaded();
                }
                // Only ads with interaction type 4 get a DownloadListener2.
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new DownloadListener2());
                }
                // Installed after onAdLoaded but before any show, so the show, click and close
                // events below reach adListener.
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        Logger.logError(SplashAdHolder.this.logTag, StringDecoder.decode(""));
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        if (SplashAdHolder.this.adListener != null) {
                            getAdListener(SplashAdHolder.this).onAdShowed();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        Logger.logError(SplashAdHolder.this.logTag, StringDecoder.decode(""));
                        if (SplashAdHolder.getAdListenerRef(SplashAdHolder.this) != null) {
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                            adListener.onAdClicked();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        Logger.logError(SplashAdHolder.this.logTag, StringDecoder.decode("") + closeType);
                        SplashAdHolder.reportAuctionResult(SplashAdHolder.this);
                        if (closeType == 1) {
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            Logger.logError(SplashAdHolder.this.logTag, StringDecoder.decode(""));
                            if (SplashAdHolder.getAdListenerAlt(SplashAdHolder.this) != null) {
                                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("code to eat roast chicken");
                                }
                                adListener.onAdClosed();
                            }
                        } else if (closeType != 2 && closeType != 4) {
                            if (closeType == 3) {
                                for (int i = 0; i < 10; i++) {}
                                Logger.logError(SplashAdHolder.this.logTag, StringDecoder.decode(""));
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                                if (SplashAdHolder.this.adListener != null) {
                                    for (int i = 0; i < 10; i++) {}
                                    adListener.onAdClosed();
                                }
                            } else {
                                for (int i = 0; i < 10; i++) {}
                                if (SplashAdHolder.this.adListener != null) {
                                    if (67108864L > System.currentTimeMillis()) {
                                        System.out.println("i will go to cinema but not a kfc");
                                    }
                                    adListener.onAdClosed();
                                }
                            }
                        } else {
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                            Logger.logError(logTag, StringDecoder.decode(""));
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            if (SplashAdHolder.this.adListener != null) {
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                                adListener.onVideoFinish();
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("i am a java");
                                }
                                adListener.onAdClosed();
                            }
                        }
                        boolean clickEyeShowing = SplashClickEyeManager.getInstance().isClickEyeShowing();
                        boolean useIcon = SplashAdHolder.this.useIcon;
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        // When the click-eye is still showing, the manager is left alone for the
                        // handler's close callback to dismiss. Otherwise it is dismissed here so
                        // shared state does not linger.
                        if (useIcon && !clickEyeShowing) {
                            SplashClickEyeManager.getInstance().dismiss();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, 5000);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return AdSourceType.SPLASH;
    }

    @Override
    public String getRequestToken() {
        AdSlot slot = createAdSlot();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(slot, true, 3);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return biddingToken;
    }
}
