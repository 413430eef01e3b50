/*
 * Gives each AdListener callback it overrides a concrete body, so a subclass such as
 * AdPositionListener needs to override only the events it acts on. No body touches fields, shared
 * state or the reason, error or reward arguments it receives. Each body only loops without effect,
 * or tests the device brand, the clock, the SDK level or a fixed division, and may print a fixed
 * line to standard output.
 */
package unnamed;

import android.os.Build;

public class AdEventLogger implements AdListener {
    @Override
    public void onAdFailed(String reason) {
        if (android.os.Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void onAdShowFailed(AdError2 error) {
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void onStimulateFail(AdError2 error) {
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void onSkippedVideo() {
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void onAdExtraReward(RewardInfo info) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onAdShowed() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onStimulateSuccess() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onAdClosed() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onAdShowFailed() {
        if (android.os.Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void onAdLoaded() {
        if (android.os.Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void onRewardFinish() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onVideoFinish() {
        if (android.os.Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void onAdClicked() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
