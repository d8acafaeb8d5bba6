/*
 * Base for Huawei ad types. Subclasses load, show and destroy an ad, name their type, and call the
 * lifecycle hooks. Each hook logs and sends a fixed result code to TPFSdk.onAdResult, with the
 * ad's posId and type as JSON.
 */
package com.telvonix.sdk;

import android.util.Log;

import com.telvonix.sdk.define.TPFSdkInfo;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HuaweiAbstractAd {
    private static final String TAG = "TPFAd";
    /**
     * Ad position id set by subclasses; it is sent as AdId with every callback.
     */
    String posId;
    public abstract void loadAd(TPFSdkInfo sdkInfo);

    public abstract void showAd();

    public abstract void destroy();

    public  void close() {

    }

    public void click() {


    }

    abstract int getAdType();

    void onReady() {
        Log.d(TAG , getAdType() + "ad ready");
        sendCallback(10030, "ad ready");
    }

    void onShow() {
        Log.d(TAG , getAdType() + "ad show");
        sendCallback(10031, "ad show");
    }

    void onClick(){
        Log.d(TAG , getAdType() + "ad click");
        sendCallback(10032, "ad click");
    }


    void onComplete(){
        Log.d(TAG , getAdType() + "ad complete");
        sendCallback(10033, "ad complete");
    }

    void onClose() {
        Log.d(TAG , getAdType() + "ad close");
        sendCallback(10035, "ad close");
    }

    void onFail(String reason) {
        Log.d(TAG , getAdType() + "ad load fail:" + reason);
        sendCallback(10037, reason);
    }

    void onError(String reason) {
        Log.d(TAG , getAdType() + "ad ad error:" + reason);
        sendCallback(10036, reason);
    }

    void onReward() {
        Log.d(TAG, posId + " onReward");
        sendCallback(10034, "ad reward");
    }

    /**
     * Builds the payload {AdId, AdType} and passes it as the last argument, with a null info. A
     * JSON error is printed, and whatever was already put is still sent.
     */
    private void sendCallback(int code, String msg){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AdId", posId);
            jsonObject.put("AdType", getAdType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TPFSdk.getInstance().onAdResult(code, msg, null, jsonObject);
    }
}
