/*
 * Keeps one HuaweiAdSDK per process and routes load and show requests to an ad object cached under
 * the position id read from the info's "AdId" entry. initSDK turns on ad library logging at INFO
 * level. loadAd creates and caches a video ad on first use for type 5, so showAd only finds an ad
 * after a loadAd for the same id. Unknown types and missing ads are reported through
 * TPFSdk.onAdResult with code 10037.
 */
package com.telvonix.sdk;

import android.app.Application;
import android.util.Log;

import com.huawei.openalliance.ad.inter.HiAd;
import com.telvonix.sdk.define.TPFSdkInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class HuaweiAdSDK {

    private static final String TAG = "TPFAd";
    /**
     * Ad objects keyed by position id; entries are never removed here, so a later loadAd for a
     * known id reuses the cached object whatever type it passes.
     */
    private Map<String, HuaweiAbstractAd> mAdMap = new HashMap<>();

    private static HuaweiAdSDK instance;

    private HuaweiAdSDK() {

    }

    static HuaweiAdSDK getInstance() {
        if (instance == null) {
            instance = new HuaweiAdSDK();
        }
        return instance;
    }

    void initSDK(Application app) {
        HiAd.getInstance(app).initLog(true, Log.INFO);
    }

    void loadAd(int type, TPFSdkInfo info) {
        String posId = info.getString("AdId");
        HuaweiAbstractAd huaweiAd = mAdMap.get(posId);
        if (huaweiAd != null) {
            huaweiAd.loadAd(info);
        } else {
            switch (type) {
                case 5:
                    HuaweiAbstractAd videoAd = new HuaweiVideoAdImpl();
                    mAdMap.put(posId, videoAd);
                    videoAd.loadAd(info);
                    break;
                default:
                    TPFSdk.getInstance().onAdResult(10037, "unSupport adType", null, null);
                    break;
            }
        }
    }

    void showAd(int type, TPFSdkInfo info) {
        String posId = info.getString("AdId");
        HuaweiAbstractAd ad = mAdMap.get(posId);
        if (ad != null) {
            ad.showAd();
        } else {
            // The failure result carries the requested id and type; a JSONException is only
            // printed, and the object is still sent.
            JSONObject object = new JSONObject();
            try {
                object.put("AdId", posId);
                object.put("AdType", type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            TPFSdk.getInstance().onAdResult(10037, "no ads", null, object);
        }
    }
}
