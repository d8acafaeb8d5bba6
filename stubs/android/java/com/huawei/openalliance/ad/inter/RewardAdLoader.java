// Stand-in for Huawei HiAd's rewarded video loader: answers later on the main looper with one
// ready ad per asked id (valid, not expired, plays at once when shown), or onAdFailed(failCode)
// when a test sets failCode.
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.INonwifiActionListener;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RewardAdLoader {

    /** 0 makes loadAds succeed; any other value is passed to onAdFailed. */
    public static int failCode = 0;

    private final String[] adIds;
    private RewardAdListener listener;

    public RewardAdLoader(Context context, String[] adIds) {
        this.adIds = adIds;
    }

    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAds(int deviceType, boolean test) {
        final RewardAdListener target = listener;
        final int code = failCode;
        final String[] ids = adIds;
        // The load is in flight until the main looper runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target == null) {
                    return;
                }
                if (code != 0) {
                    target.onAdFailed(code);
                    return;
                }
                Map<String, List<IRewardAd>> adMap = new LinkedHashMap<String, List<IRewardAd>>();
                if (ids != null) {
                    for (String id : ids) {
                        List<IRewardAd> ads = new ArrayList<IRewardAd>();
                        ads.add(new ReadyRewardAd());
                        adMap.put(id, ads);
                    }
                }
                target.onAdsLoaded(adMap);
            }
        });
    }

    /**
     * An ad that is always valid and never expires; show plays it through at once.
     */
    private static class ReadyRewardAd implements IRewardAd {

        private INonwifiActionListener nonwifiActionListener;

        @Override
        public boolean isValid() {
            return true;
        }

        @Override
        public boolean isExpired() {
            return false;
        }

        @Override
        public void setNonwifiActionListener(INonwifiActionListener listener) {
            this.nonwifiActionListener = listener;
        }

        @Override
        public void show(Context context, IRewardAdStatusListener listener) {
            if (listener == null) {
                return;
            }
            listener.onAdShown();
            listener.onAdCompleted();
            listener.onRewarded();
            listener.onAdClosed();
        }
    }
}
