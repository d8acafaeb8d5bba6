// Stand-in for Huawei HiAd's info about an app an ad offers to download: carries nothing.
package com.huawei.openalliance.ad.inter.data;

public class AppInfo {
}
