/*
 * Handles rewarded ad events for RecipeActivity. It credits earned rewards to the shared coin
 * counter and requests a new ad once one is closed. The failed-to-show and opened events do
 * nothing.
 */
package app.recipe.ui;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.ixbeza.fitoapp.MainActivity;
import com.ixbeza.fitoapp.RecipeActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callback for rewarded ads
 */
public final class RewardAdListener extends RewardedAdCallback {
    public final RecipeActivity activity;

    @Override
    public void onRewardedAdFailedToShow(@org.jetbrains.annotations.NotNull AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
    }

    @Override
    public void onRewardedAdOpened() {
    }

    @Override
    public void onRewardedAdClosed() {
        // Loads the next ad so one is ready for the next request.
        this.activity.loadRewardedAd();
    }

    @Override
    public void onUserEarnedReward(@org.jetbrains.annotations.NotNull RewardItem rewardItem) {
        Intrinsics.checkNotNullParameter(rewardItem, "rewardItem");
        RecipeActivity recipeActivity = this.activity;
        int amount = rewardItem.getAmount();
        Objects.requireNonNull(recipeActivity);
        // Adds the reward to MainActivity.coins, e.g. 1 coin plus a reward of 5 gives 6, then
        // redraws the count on screen.
        MainActivity.coins += amount;
        recipeActivity.updateCoinsDisplay();
    }

    public RewardAdListener(RecipeActivity activity) {
        super();
        this.activity = activity;
    }
}
