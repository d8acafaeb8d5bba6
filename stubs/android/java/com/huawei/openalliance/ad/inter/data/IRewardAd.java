// Stand-in for Huawei HiAd's rewarded video ad.
package com.huawei.openalliance.ad.inter.data;

import android.content.Context;

import com.huawei.openalliance.ad.inter.listeners.INonwifiActionListener;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;

public interface IRewardAd {
    boolean isValid();

    boolean isExpired();

    void setNonwifiActionListener(INonwifiActionListener listener);

    void show(Context context, IRewardAdStatusListener listener);
}
