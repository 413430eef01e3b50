/*
 * Shows a full-screen privacy consent dialog whose content fades and scales in when shown and out
 * when dismissed. The constructor builds both animation sets, and onCreate inflates the layout,
 * stretches the window and makes taps outside the child views cancel it. onCreate then fills in
 * the title, the linked message text and the agree/disagree buttons. Cancelling is routed into
 * dismiss(), which plays the exit animation instead of closing at once, while dismissImmediately
 * and dismissDirectly close without it. The cancelable and canceledOnTouchOutside fields mirror
 * the framework flags so the outside-tap listener can check them.
 */
package app.privacy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.baffle.gtsdeclare.R;

import app.privacy.anim.AnimationDefaults;
import app.PermissionUtils.CellData.app.LinkSpanBuilder;
import storage.util.common.FileOpener;
import app.text.app.common.Texts;

/**
 * Every instance must also be a PrivacyDialog, because onCreate casts this to that type.
 */
public abstract class BasePrivacyDialog extends Dialog {
    public AnimationSet exitAnimation;
    public AnimationSet enterAnimation;
    public ViewGroup contentView;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;

    public BasePrivacyDialog(Context context) {
        super(context, R.style.common_animation_dialog);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        int defaultValue = AnimationDefaults.defaultValue;
        // The entry set fades alpha from 0 to 1 over 100 ms and scales from 0.8 to 1.0 about the
        // view centre over 150 ms, so the fade finishes before the growth; the bounce interpolator
        // set on the group applies to both.
        AnimationSet enterSet = new AnimationSet(getContext(), null);
        AlphaAnimation enterAlpha = new AlphaAnimation(0.0F, 1.0F);
        ScaleAnimation enterScale = new ScaleAnimation(0.8F, 1.0F, 0.8F, 1.0F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        enterAlpha.setDuration(100L);
        enterScale.setDuration(150L);
        enterSet.addAnimation(enterAlpha);
        enterSet.addAnimation(enterScale);
        enterSet.setInterpolator(new BounceInterpolator());
        this.enterAnimation = enterSet;

        // The exit set mirrors the entry, shrinking from 1.0 to 0.8 while fading out, with an
        // overshoot interpolator.
        AnimationSet exitSet = new AnimationSet(getContext(), null);
        AlphaAnimation exitAlpha = new AlphaAnimation(1.0F, 0.0F);
        ScaleAnimation exitScale = new ScaleAnimation(1.0F, 0.8F, 1.0F, 0.8F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        exitAlpha.setDuration(100L);
        exitScale.setDuration(150L);
        exitSet.addAnimation(exitAlpha);
        exitSet.addAnimation(exitScale);
        exitSet.setInterpolator(new OvershootInterpolator());
        this.exitAnimation = exitSet;
        // Only the exit set gets a listener, which is handed this dialog; the entry set has none.
        exitSet.setAnimationListener(new DismissAnimationListener(this));
    }

    @Override
    public void dismiss() {
        // With both present, this only starts the animation and leaves the window open until
        // super.dismiss() is reached. Before onCreate has found the content view, the window
        // closes at once.
        if (contentView != null && exitAnimation != null) {
            contentView.startAnimation(exitAnimation);
        } else {
            super.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.protocol_dialog);

        if (getWindow() != null) {
            //设置StatusBar 透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置宽度占满，高度占满
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            //显示输入法根据当前位置自己调节
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            // contentView is only assigned when a window exists; otherwise dismiss and onStart
            // skip their animations.
            contentView = getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT);
            //Popup window 没有padding了
            contentView.setPadding(0, 0, 0, 0);

            //子视图自己消费点击，不触发外部取消
            for (int i = 0; i < contentView.getChildCount(); i++) {
                contentView.getChildAt(i).setClickable(true);
            }
            //点击内容区域外部时取消弹窗
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both flags are checked because setCancelable(false) also clears
                    // canceledOnTouchOutside.
                    if (cancelable && canceledOnTouchOutside && isShowing()) {
                        cancel();
                    }
                }
            });
        }

        super.onCreate(savedInstanceState);
        //set canceledOnTouchOutside
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);

        // Cancelling, whether by the back key or an outside tap, goes through the overridden
        // dismiss, so it also plays the exit animation.
        this.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                BasePrivacyDialog.this.dismiss();
            }
        });

        // The cast throws ClassCastException for any other subclass. setCancelable(false) then
        // disables both back-key and outside-tap cancelling, which leaves the two buttons as the
        // only way out.
        PrivacyDialog dialog = (PrivacyDialog) this;
        dialog.setCancelable(false);
        TextView tvDesc = dialog.findViewById(R.id.tv_desc);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        tvTitle.setText("隐私保护提示");
        TextView tvMessage = dialog.findViewById(R.id.tv_detail);
        String welcome_prefix = "欢迎来到";
        String welcome_appendix = "！\n为了更好地保护您的权益，在此为您介绍在服务的过程中我们将如何规范安全地收集、存储、保护、使用及对外提供您的信息，请您充分了解：\n";
        // 富文本显示
        LinkSpanBuilder builder = new LinkSpanBuilder(null);
        // The message starts with the welcome line, which contains the app label looked up from
        // this package name.
        builder.text(Texts.builder(welcome_prefix)
                .append(FileOpener.getAppName(tvMessage.getContext(), tvMessage.getContext().getPackageName()))
                .append(welcome_appendix)
                .toString());
        SpannableStringBuilder ssb = builder.build();
        String auto_update = "※相应设备权限并不会默认开启，当涉及重要或敏感的设备权限时，我们会在您使用到相应业务功能时，另行弹窗再次征得您的同意后开启；权限开启后，您还可以随时通过设备设置关闭权限；你不同意开启权限，将不会影响其他非相关业务功能的正常使用。针对个人敏感信息，我们会单独征得您的同意后进行处理。";
        String privacy_prefix = "请您在使用我们的服务前仔细阅读";
        String privacy_appendix = "。请您知悉，您同意隐私政策仅代表您已了解应用提供的功能，以及功能运行所需的必要个人信息，并不代表您已同意我们可以收集非必要个人信息，非必要个人信息会根据您使用过程中的授权情况单独征求您的同意。\n";
        ssb.append(privacy_prefix);
        LinkSpanBuilder spanBuilder = new LinkSpanBuilder(tvMessage);
        spanBuilder.init();
        spanBuilder.start = 0;
        spanBuilder.linkText = "《用户协议》";
        spanBuilder.setClickSpan(new UserAgreementSpan(dialog, "#2B9C1F"));
        SpannableStringBuilder userProtocol = spanBuilder.build();
        // SpannableStringBuilder.append returns the same builder, so withUserProtocol is ssb. The
        // final text reads: welcome, reading prompt, user-agreement link, "及", privacy-policy
        // link, closing note, and then the permission notice added at the end.
        SpannableStringBuilder withUserProtocol = ssb.append(userProtocol).append("及");
        LinkSpanBuilder spanBuilder2 = new LinkSpanBuilder(tvMessage);
        spanBuilder2.init();
        spanBuilder2.start = 0;
        spanBuilder2.linkText = "《隐私政策》";
        spanBuilder2.setClickSpan(new PrivacyPolicySpan(dialog, "#2B9C1F"));
        SpannableStringBuilder privacyPolicy = spanBuilder2.build();
        withUserProtocol.append(privacyPolicy).append(privacy_appendix);
        ssb.append(auto_update);
        tvMessage.setText(ssb);
        tvDesc.setText("如您同意，请点击“同意”开始接受我们的服务。");
        dialog.findViewById(R.id.agree).setOnClickListener(new AgreeClickListener(dialog));
        dialog.findViewById(R.id.disagree).setOnClickListener(new DisagreeClickListener(dialog));
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs each time the dialog is shown, so the entry animation replays on every show.
        if (contentView != null && enterAnimation != null) {
            contentView.startAnimation(enterAnimation);
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // Keeping the field in sync lets the outside-tap listener respect the framework flag.
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
        //if cancelable is false ,canceledOnTouchOutside must also be false.
        if (!cancelable) {
            // Passing true later does not restore canceledOnTouchOutside; it must be set again
            // separately.
            canceledOnTouchOutside = false;
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /**
     * This and dismissDirectly both skip the exit animation and close the window at once.
     */
    public void dismissImmediately() {
        super.dismiss();
    }

    public void dismissDirectly() {
        super.dismiss();
    }

}
