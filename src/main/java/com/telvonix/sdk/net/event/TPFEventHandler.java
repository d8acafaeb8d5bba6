/*
 * Builds JSON analytics events from key/value input and posts them asynchronously with OkHttp,
 * each request carrying an MD5-based signature in an Authorization header. The constructor fixes
 * the app, channel, key and version values once, so the SDK singleton must already hold them when
 * it runs. Login events overwrite userId, which every later event's context carries, while
 * onGameInfo keeps role and server values in mGameInfo. Single events that fail in transport,
 * other than heartbeats, are queued in mFailList, and reportBatchEvent resends the whole queue as
 * one JSON array, removing entries only after a successful response.
 */
package com.telvonix.sdk.net.event;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.define.TPFUrl;
import com.telvonix.sdk.entity.GameInfo;
import com.telvonix.sdk.util.OkHttpUtil;
import com.telvonix.sdk.util.TPFDeviceEx;
import com.telvonix.sdk.util.TPFLog;
import com.telvonix.sdk.util.TPFMd5;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TPFEventHandler {

    private final String appId;
    private final String appKey;
    private String userId;
    /**
     * Starts as an empty string so the body still has a version string when the package lookup
     * below fails.
     */
    private String version = "";
    private final String channelId;
    private GameInfo mGameInfo;
    private OkHttpClient client;
    /**
     * Written from OkHttp callback threads and read by reportBatchEvent on the caller's thread;
     * Vector synchronizes each single add, copy and removeAll.
     */
    private Vector<JSONObject> mFailList;

    public TPFEventHandler(Activity act) {
        TPFSdk sdk = TPFSdk.getInstance();
        appId = sdk.getAppIDEx();
        appKey = sdk.getTpfSdkConfigParam("tpf_event_report_app_key");
        // Holds the device id until a login event replaces it with that event's UserId.
        userId = TPFDeviceEx.tpfUID;
        try {
            // Any failure here is only printed, and version keeps its empty default.
            version = act.getPackageManager().getPackageInfo(act.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        channelId = sdk.getChannelIDEx();

        mFailList = new Vector<>();
        // Built once and reused for every single and batch request of this handler.
        client = OkHttpUtil.getOkHttpClientBuilder().build();
    }

    /**
     * Creates the holder on first use, then overwrites every field on each call; a missing
     * ServerId becomes "0" and every other missing value becomes "", so a call with only RoleId
     * set clears the older role name, level and vip.
     */
    public void onGameInfo(TPFSdkInfo tpfSdkInfo) {
        if (mGameInfo == null) {
            mGameInfo = new GameInfo();
        }

        String roleId = tpfSdkInfo.getString("RoleId");
        mGameInfo.roleId = roleId == null ? "" : roleId;
        String roleName = tpfSdkInfo.getString("RoleName");
        mGameInfo.roleName = roleName == null ? "" : roleName;
        String level = tpfSdkInfo.getString("RoleLevel");
        mGameInfo.roleLevel = level == null ? "" : level;
        String zoneId = tpfSdkInfo.getString("ServerId");
        mGameInfo.zoneId = zoneId == null ? "0" : zoneId;
        String zoneName = tpfSdkInfo.getString("ServerName");
        mGameInfo.zoneName = zoneName == null ? "" : zoneName;
        String vip = tpfSdkInfo.getString("vip");
        mGameInfo.vip = vip == null ? "" : vip;
    }

    /**
     * Builds and signs the body on the calling thread, then sends it without waiting; the caller
     * never learns the outcome.
     */
    public void reportEvent(final String eventType, TPFSdkInfo tpfSdkInfo) {
        final JSONObject event = eventBody(eventType, tpfSdkInfo);
        final String jsonStr = event.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Request.Builder builder = new Request.Builder()
                .url(TPFUrl.DATA_REPORT)
                .post(requestBody)
                .headers(Headers.of(eventHeader(jsonStr)));
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Heartbeats are dropped on failure, and any other event is queued as the same
                // JSONObject, so a later batch resend keeps its original ettime.
                if (!"heart".equals(eventType)) {
                    mFailList.add(event);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx response is only logged; only transport failures reach mFailList.
                TPFLog.d("tpf", eventType + "  respCode:" + response.code());
                // Closing releases the connection even though the body is never read.
                response.close();
            }
        });
    }

    /**
     * Nothing is sent while the queue is empty.
     */
    public void reportBatchEvent() {
        if (mFailList.isEmpty()) {
            return;
        }

        // A copy, so that failures added while this batch is in flight are neither iterated nor
        // cleared with it.
        final List<JSONObject> sent = new ArrayList<>(mFailList);
        JSONArray jsonArray = new JSONArray();
        for (JSONObject obj : sent) {
            jsonArray.put(obj);
        }
        // The signature below is computed over this exact string, so the body must not be
        // re-serialized after signing.
        final String jsonStr = jsonArray.toString();
        Log.d("TPF", "reportBatchEvent:" + jsonStr);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Request.Builder builder = new Request.Builder()
                .url(TPFUrl.DATA_BATCH_REPORT)
                .post(requestBody)
                .headers(Headers.of(eventHeader(jsonStr)));
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed batch leaves the queue as it was, so the next call resends those events
                // plus any added since.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                TPFLog.d("TPF", "response:" + response.code());
                if (response.isSuccessful()) {
                    // org.json's JSONObject does not override equals, so removeAll drops exactly
                    // these instances and keeps events queued during the flight.
                    mFailList.removeAll(sent);
                }
                response.close();
            }
        });
    }


    /**
     * header
     *
     * @param json json
     * @return header
     */
    private HashMap<String, String> eventHeader(String json) {
        // nextInt spans the whole int range, so the random part may be negative.
        int random = new Random().nextInt();
        long timestamp = System.currentTimeMillis();
        // With appId "a1", body "[]", random 7, timestamp 1000 and appKey "k", the signed text is
        // "appId=a1&json=[]&random=7&timestamp=1000&appKey=k".
        String signTemp = "appId=" + appId + "&json=" + json + "&random=" + random
                + "&timestamp=" + timestamp + "&appKey=" + appKey;
        String sign = TPFMd5.crypt(signTemp).toUpperCase();
        // The header repeats appId, random and timestamp with the uppercased sign, but never the
        // appKey or the body.
        String authorization = "appId=" + appId + "&random=" + random + "&timestamp=" + timestamp
                + "&sign=" + sign;

        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", authorization);
        return header;
    }

    /**
     * body
     *
     * @param eventId event id
     * @return body
     */
    private JSONObject eventBody(String eventId, TPFSdkInfo tpfSdkInfo) {

        // A JSONException is only printed, so a partly filled body can still be sent.
        JSONObject body = new JSONObject();
        try {
            body.put("appId", appId);
            body.put("channelId", channelId);
            body.put("version", version);
            body.put("event", eventId);
            body.put("source", "tpfsdk");
            // The time of building, not of sending, which matters for events resent later in a
            // batch.
            body.put("ettime", System.currentTimeMillis());
            JSONObject context = generateEventObject(eventId, tpfSdkInfo);
            body.put("context", context);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return body;
    }

    /**
     * generateEventObject
     *
     * @param eventId event id
     * @return JSONObject
     */
    private JSONObject generateEventObject(String eventId, TPFSdkInfo tpfSdkInfo) {
        // Any exception inside the try, such as unparsable Extra JSON, skips baseEventParam too,
        // so context may lack user and device fields or be empty.
        JSONObject context = new JSONObject();
        try {
            switch (eventId) {
                case "coin_pay":
                case "coin_order":
                    // For coin_order, Extra must be JSON text whose inner "Extra" string is parsed
                    // into a fresh info object, with the outer OrderId copied in; for
                    // {"OrderId":"A1","Extra":"{\"Amount\":6}"} the order fields below read
                    // OrderId "A1" and Amount 6.
                    if ("coin_order".equals(eventId)) {
                        String extra = tpfSdkInfo.getString("Extra");
                        JSONObject json = new JSONObject(extra);
                        String sdkInfo = json.optString("Extra");
                        tpfSdkInfo = new TPFSdkInfo(sdkInfo);
                        tpfSdkInfo.put("OrderId", json.optString("OrderId"));
                    }
                    Log.d("TPF", tpfSdkInfo.toString());
                    context.put("orderId", tpfSdkInfo.getString("OrderId"));
                    context.put("acType", 0);
                    context.put("cyAmount", tpfSdkInfo.getInt("Amount"));
                    String productId = tpfSdkInfo.getString("ProductId");
                    // Falls back to ProductName when ProductId is missing.
                    if (productId == null) {
                        productId = tpfSdkInfo.getString("ProductName");
                    }
                    context.put("itemId", productId);
                    Integer buyNum = tpfSdkInfo.getInt("BuyNum");
                    // A missing BuyNum counts as one item.
                    context.put("itemAmount", buyNum != null ? buyNum : 1);
                    context.put("payType", "unknown");
                    break;
                case "login": {
                    // Sets the user for this and all later events of this handler, until the next
                    // login.
                    userId = tpfSdkInfo.getString("UserId");
                    context.put("type", tpfSdkInfo.getInt("LoginType"));
                    context.put("adId", TPFSdk.getInstance().getSubChannelID());
                    break;
                }
                case "login_track": {
                    String step = tpfSdkInfo.getString("loginStep");
                    context.put("type", 0);
                    context.put("track", step);
                    // baseEventParam later puts serverId "0" again, replacing this value.
                    context.put("serverId", "0");
                    context.put("extra", tpfSdkInfo.getString("logId"));
                    context.put("extra2", step);
                    context.put("extra3", tpfSdkInfo.getString("statusCode"));
                    context.put("error", tpfSdkInfo.getString("SdkErrMsg"));
                    context.put("param1", tpfSdkInfo.getString("SdkErrCode"));
                    break;
                }
                case "ad": {
                    context.put("ad", tpfSdkInfo.getString("AdId"));
                    context.put("adtype", tpfSdkInfo.getString("AdType"));
                    context.put("method", tpfSdkInfo.getString("AdMethod"));
                    context.put("adresult", tpfSdkInfo.getString("AdResult"));
                    context.put("adpos", "0");
                    context.put("adscene", "0");
                    break;
                }
                case "item_trade": {
                    context.put("type", tpfSdkInfo.getString("TradeType"));
                    context.put("orderId", tpfSdkInfo.getString("OrderId"));
                    context.put("tag", tpfSdkInfo.getString("TradeTag"));
                    context.put("free", tpfSdkInfo.getInt("Free"));
                    context.put("acType", tpfSdkInfo.getInt("AccountType"));
                    context.put("itemId", tpfSdkInfo.getString("PropId"));
                    context.put("itemAmount", tpfSdkInfo.getLong("PropAmount"));
                    break;
                }
                case "user_event": {
                    context.put("eventId", tpfSdkInfo.getString("eventId"));
                    context.put("eventType", tpfSdkInfo.getString("eventType"));
                    context.put("extra", tpfSdkInfo.getString("eventExtra"));
                    break;
                }
                case "coin_trade": {
                    context.put("type", tpfSdkInfo.getString("TradeType"));
                    context.put("orderId", tpfSdkInfo.getString("OrderId"));
                    context.put("tag", tpfSdkInfo.getString("TradeTag"));
                    context.put("free", tpfSdkInfo.getInt("Free"));
                    context.put("acType", tpfSdkInfo.getInt("AccountType"));
                    context.put("coinId", tpfSdkInfo.getString("CoinId"));
                    context.put("coinAmount", tpfSdkInfo.getLong("CoinAmount"));
                    context.put("balanceAmount", tpfSdkInfo.getLong("BalanceAmount"));
                    break;
                }
                case "game_quest": {
                    String questId = tpfSdkInfo.getString("TaskId");
                    // Each game_quest text field falls back to "0" when missing or empty.
                    if (TextUtils.isEmpty(questId)) {
                        questId = "0";
                    }
                    context.put("questId", questId);
                    String questType = tpfSdkInfo.getString("TaskType");
                    if (TextUtils.isEmpty(questType)) {
                        questType = "0";
                    }
                    context.put("questType", questType);
                    String placeId = tpfSdkInfo.getString("PlaceId");
                    if (TextUtils.isEmpty(placeId)) {
                        placeId = "0";
                    }
                    context.put("placeId", placeId);
                    String placeType = tpfSdkInfo.getString("PlaceType");
                    if (TextUtils.isEmpty(placeType)) {
                        placeType = "0";
                    }
                    context.put("placeType", placeType);
                    String questStatus = tpfSdkInfo.getString("TaskResult");
                    if (TextUtils.isEmpty(questStatus)) {
                        questStatus = "0";
                    }
                    context.put("questStatus", questStatus);
                    String coinId = tpfSdkInfo.getString("TaskCoinId");
                    if (TextUtils.isEmpty(coinId)) {
                        coinId = "0";
                    }
                    context.put("coinId", coinId);
                    String coinAmount = tpfSdkInfo.getString("TaskCoinAmount");
                    // A non-numeric TaskCoinAmount throws here and lands in the outer catch, so
                    // that event's context lacks the base fields.
                    context.put("coinAmount", TextUtils.isEmpty(coinAmount) ? 0 : Integer.parseInt(coinAmount));
                    context.put("acType", 0);
                    break;
                }
                // Heartbeat and start events carry only the base fields.
                case "heart":
                case "app_start":
                    break;
                default:
                    // Unknown event names are still sent, with base fields only.
                    TPFLog.d("TPFEvent", "unknown event");
                    break;
            }

            baseEventParam(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context;
    }

    /**
     * Runs after the switch, so its keys replace same-named ones put by a case; serverId always
     * ends as "0".
     */
    private void baseEventParam(JSONObject context) throws JSONException {
        context.put("userId", userId);
        context.put("serverId", "0");
        context.put("deviceId", TPFDeviceEx.tpfUID);
        context.put("deviceInfo", TPFDeviceEx.getSystemModel());
        context.put("osInfo", TPFDeviceEx.getDeviceBrand());
        context.put("androidId", TPFDeviceEx.androidId);
        context.put("imei", TPFDeviceEx.getImei(TPFSdk.getInstance().getContext()));
        context.put("opInfo", "android_" + TPFDeviceEx.getSystemVersion());
        context.put("net", TPFDeviceEx.getNetworkType(TPFSdk.getInstance().getContext()));
    }
}
