// Stand-in for Huawei HiAd's rewarded video playback listener.
package com.huawei.openalliance.ad.inter.listeners;

public interface IRewardAdStatusListener {
    void onAdShown();

    void onAdError(int errorCode, int extra);

    void onAdClicked();

    void onAdCompleted();

    void onAdClosed();

    void onRewarded();
}
