/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: there is no ad network.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();
}
