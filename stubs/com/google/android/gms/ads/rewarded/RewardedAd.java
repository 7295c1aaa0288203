/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: there is no ad network.
 * A load fails, unless a test has called fillNext, which fills the next load with an ad of that
 * reward; show then opens the ad, gives the reward and closes it, as the SDK would.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class RewardedAd {
    private static Integer nextFill;
    /** The loaded ad's reward; null while no ad is loaded. */
    private Integer reward;

    /** For a test's own call only: the next load gets an ad that rewards this amount. */
    public static void fillNext(int amount) {
        nextFill = amount;
    }

    /**
     * Both arguments are ignored here; the SDK requests ads with this unit id.
     */
    public RewardedAd(Context context, String adUnitId) {
    }

    public boolean isLoaded() {
        return reward != null;
    }

    /** Answers later, on the main thread, as the SDK does. */
    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        Integer fill = nextFill;
        nextFill = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill == null) {
                callback.onRewardedAdFailedToLoad(new LoadAdError());
            } else {
                reward = fill;
                callback.onRewardedAdLoaded();
            }
        });
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (reward == null) {
            callback.onRewardedAdFailedToShow(new AdError());
            return;
        }
        int amount = reward;
        reward = null;
        callback.onRewardedAdOpened();
        callback.onUserEarnedReward(() -> amount);
        callback.onRewardedAdClosed();
    }
}
