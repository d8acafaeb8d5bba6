// Stand-in for Huawei HiAd's listener asked before playing or downloading off wifi.
package com.huawei.openalliance.ad.inter.listeners;

import com.huawei.openalliance.ad.inter.data.AppInfo;

public interface INonwifiActionListener {
    boolean onVideoPlay(long size);

    boolean onAppDownload(AppInfo appInfo, long size);
}
