/*
 * Loads and shows a Huawei reward video ad for one position id and turns the ad library's
 * callbacks into the base class's ready, fail, show, error, click, complete, close and reward
 * events. loadAd builds a RewardAdLoader for the id and starts loading. Its listener clears
 * isLoading and passes that id's list to addRewardAdView, which leaves a usable ad in rewardAd.
 * showAd then plays rewardAd with this object as status listener, so a load must have succeeded
 * first.
 */
package com.telvonix.sdk;

import android.util.Log;

import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.huawei.openalliance.ad.inter.data.AppInfo;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.INonwifiActionListener;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;
import com.telvonix.sdk.define.TPFSdkInfo;

import java.util.List;
import java.util.Map;

public class HuaweiVideoAdImpl extends HuaweiAbstractAd implements IRewardAdStatusListener {

    private static final String TAG = "TPF.Hw_AD_SDK.Video";

    private RewardAdLoader rewardAdLoader;
    private IRewardAd rewardAd;
    /**
     * Set from the start of loadAd until the loader's listener reports success or failure; while
     * it is set, further loadAd calls fail at once.
     */
    private boolean isLoading;

    @Override
    public void loadAd(TPFSdkInfo info) {
        if (isLoading) {
            super.onFail("ad is loading");
        } else {
            isLoading = true;
            HiAd.getInstance(TPFSdk.getInstance().getContext()).enableUserInfo(true);
            // Kept on the instance so the listener can pick this id's list out of the result map.
            posId = info.getString("AdId");
            rewardAdLoader = new RewardAdLoader(TPFSdk.getInstance().getContext(), new String[]{posId});
            rewardAdLoader.setListener(new RewardAdListener() {
                @Override
                public void onAdsLoaded(Map<String, List<IRewardAd>> adMap) {
                    isLoading = false;
                    // A null or empty result map counts as a failed load.
                    if (! checkAdMap(adMap)) {
                        Log.d(TAG, "onAdsLoaded: map is null");
                        HuaweiVideoAdImpl.super.onFail("on ads");
                        return;
                    }
                    addRewardAdView(adMap.get(posId));
                }

                @Override
                public void onAdFailed(int errorCode) {
                    isLoading = false;
                    Log.e(TAG, "onAdFailed, errorCode:" + errorCode);
                    HuaweiVideoAdImpl.super.onFail("load fail");
                }
            });
            String isTestPosId = TPFSdk.getInstance().getTpfSdkConfigParam("is_test_posId");
            // The second argument is true only when the config param is_test_posId equals "1"; a
            // missing value gives false.
            rewardAdLoader.loadAds(4, "1".equals(isTestPosId));
        }
    }

    @Override
    public void showAd() {
        if (rewardAd == null) {
            super.onError("ad not ready");
        } else {
            rewardAd.show(TPFSdk.getInstance().getContext(), this);
            // Both non-wifi callbacks return true whatever the size passed in.
            rewardAd.setNonwifiActionListener(new INonwifiActionListener() {
                @Override
                public boolean onVideoPlay(long size) {
                    return true;
                }

                @Override
                public boolean onAppDownload(AppInfo appInfo, long size) {
                    return true;
                }
            });
        }
    }

    @Override
    public void destroy() {
        // After this, showAd reports "ad not ready" until a new load succeeds.
        rewardAdLoader = null;
        rewardAd = null;
    }

    @Override
    int getAdType() {
        // Matches the type value 5 that HuaweiAdSDK.loadAd uses to create this class.
        return 5;
    }

    private boolean checkAdMap(Map adMap) {
        return ! (null == adMap || adMap.isEmpty());
    }

    /**
     * Takes the first non-null ad in list order that is valid and not expired, and leaves it in
     * rewardAd for showAd. An empty or null list fails without touching rewardAd; a list with no
     * usable ad fails and leaves rewardAd null.
     */
    private void addRewardAdView(List<IRewardAd> rewardAdList) {
        if (rewardAdList == null || rewardAdList.isEmpty()) {
            Log.d(TAG, "rewardAdList is empty");
            super.onFail("on ads");
            return;
        }
        rewardAd = null;
        boolean isValid = false;
        for (int i = 0; i < rewardAdList.size(); i++) {
            // rewardAd doubles as the loop variable, so on break it already holds the chosen ad;
            // e.g. for [null, expired, valid] the loop stops at index 2 with that ad kept.
            rewardAd = rewardAdList.get(i);
            if (rewardAd == null) {
                continue;
            }
            if (! rewardAd.isValid() || rewardAd.isExpired()) {
                continue;
            }
            isValid = true;
            break;
        }
        if (! isValid) {
            Log.i(TAG, "ad invalid");
            // Needed because the loop leaves the last examined entry in rewardAd.
            rewardAd = null;
            super.onFail("on ads");
            return;
        }
        super.onReady();
    }

    @Override
    public void onAdShown() {
        super.onShow();
    }

    @Override
    public void onAdError(int errorCode, int extra) {
        super.onError("showAd error");
    }

    @Override
    public void onAdClicked() {
        super.onClick();
    }

    @Override
    public void onAdCompleted() {
        //视频播放完毕
        super.onComplete();
    }

    @Override
    public void onAdClosed() { // 关闭
        super.onClose();
    }

    @Override
    public void onRewarded() { // 激励
        super.onReward();
    }
}
