/*
 * Turns the HTTP responses of prepay, order query, order list and order confirm calls into SDK
 * result callbacks with numeric codes and event keys. A response counts as success only when the
 * HTTP status is 200 and the JSON retcode is 0. A successful prepay can chain into a payment call
 * on the main thread. An order query that reports status 0 is repeated once after one second
 * through a main-looper Handler, with queryOrderRetryMap recording which order ids already had
 * their retry.
 */
package com.telvonix.sdk.net.pay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.module.TPFPay;
import com.telvonix.sdk.module.TPFPluginPay;
import com.telvonix.sdk.util.TPFLog;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PayResultParse {

    /**
     * Only the presence of a key matters: it marks that one delayed retry was already scheduled
     * for that order id.
     */
    private static HashMap<String, Boolean> queryOrderRetryMap = new HashMap<>();
    /**
     * Bound to the main looper, so delayed retries run on the main thread.
     */
    private static TimeHandler sTimeHandler = new TimeHandler(Looper.getMainLooper());

    /**
     * prePay result parse
     *
     * @param payResultStr prePay result
     */
    static void prePayResult(TPFSdk tpfSdk, String payResultStr, String didPay, final int statusCode, final String payType) {
        // Unparsable response text is only logged, and no callback fires.
        try {
            JSONObject jsonObject = new JSONObject(payResultStr);
            int retCode = jsonObject.optInt("retcode");

            if (statusCode == 200 && retCode == 0) {
                JSONObject result = new JSONObject();
                JSONObject extInfo = new JSONObject();
                final String orderId = jsonObject.optString("order_id");
                extInfo.put("OrderId", orderId);
                final String extra = jsonObject.optString("extra");
                extInfo.put("Extra", extra);
                result.put("Extra", extInfo);
                // Code 47 passes {"Extra":{"OrderId":...,"Extra":...}} to the caller before any
                // automatic payment starts.
                tpfSdk.onCommonResultEx(47, "prePay success", "CommonEventKey_PrePay", result);

                autoPay(didPay, payType, extInfo, extra);
            } else {
                // Failure codes come from getErrCode and carry no order data.
                int errCode = getErrCode(statusCode, retCode);
                tpfSdk.onCommonResult(errCode, "fail", "CommonEventKey_PrePay", null);
            }

        } catch (JSONException e) {
            TPFLog.d("TPF", "prePay result parse error");
            e.printStackTrace();
        }

    }

    private static void autoPay(String didPay, final String payType, final JSONObject extInfo, final String extra) {
        // Payment starts only when didPay is exactly "1"; any other value, null included, stops
        // after the prepay callback.
        if ("1".equals(didPay)) {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Both plugin routes also get the server extra under SdkExtra, while the
                    // default route gets only OrderId and Extra.
                    if ("1".equals(payType) || "2".equals(payType)) {
                        try {
                            extInfo.put("SdkExtra", extra);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    TPFSdkInfo tpfSdkInfo = new TPFSdkInfo(extInfo.toString());
                    // payType "1" goes to payWechat, "2" to payAli, and any other value, null
                    // included, to TPFPay.pay.
                    if ("1".equals(payType)) {
                        TPFPluginPay.getInstance().payWechat(tpfSdkInfo);
                    } else if ("2".equals(payType)) {
                        TPFPluginPay.getInstance().payAli(tpfSdkInfo);
                    } else {
                        TPFPay.getInstance().pay(tpfSdkInfo);
                    }
                }
            });
        }
    }

    /**
     * queryOrder result parse
     *
     * @param payResultStr payResultStr
     */
    static void queryOrderResult(TPFSdk tpfSdk, String payResultStr, int statusCode, final String orderId) {
        // Code 49 reports a final order state and code 50 a failed query; a missing "order" object
        // on success throws outside the caught JSONException.
        try {
            JSONObject jsonObject = new JSONObject(payResultStr);
            int retCode = jsonObject.optInt("retcode");
            String msg = jsonObject.optString("msg");

            if (statusCode == 200 && retCode == 0) {
                JSONObject order = jsonObject.optJSONObject("order");
                int status = order.optInt("status");
                // While a retry is pending no callback fires now; the result arrives from the
                // repeated query instead.
                if (!retryQueryOrder(orderId, status)) {
                    JSONObject result = new JSONObject();
                    JSONObject extInfo = parseOrderJson(order);
                    result.put("Extra", extInfo);

                    tpfSdk.onCommonResultEx(49, msg, "CommonEventKey_QueryOrder", result);
                }
            } else {
                // The failure result still carries the queried orderId so the caller can match it.
                JSONObject extraObj = new JSONObject();
                JSONObject extraJson = new JSONObject();
                try {
                    extraObj.put("OrderId", orderId);
                    extraJson.put("Extra", extraObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                tpfSdk.onCommonResultEx(50, msg, "CommonEventKey_QueryOrder", extraJson);
            }
        } catch (JSONException e) {
            TPFLog.d("TPF", "queryOrder result parse error");
            e.printStackTrace();
        }
    }

    /**
     * First status-0 result for an order: records the id, schedules a re-query in 1000 ms and
     * returns true. Second status-0 result: removes the id and returns false, so status "0" is
     * reported. Any nonzero status returns false at once.
     */
    private static boolean retryQueryOrder(String orderId, int status) {
        // an unpaid order is queried once more after a delay
        boolean needRetry = true;
        if (status == 0) {
            Boolean retry = queryOrderRetryMap.get(orderId);
            if (retry == null) {
                queryOrderRetryMap.put(orderId, false);
                Message msg = new Message();
                msg.obj = orderId;
                sTimeHandler.sendMessageDelayed(msg, 1000);
            } else {
                queryOrderRetryMap.remove(orderId);
                needRetry = false;
            }
        } else {
            needRetry = false;
        }
        return needRetry;
    }

    /**
     * queryOrderList result parse
     *
     * @param payResultStr payResultStr
     */
    static void queryOrderListResult(TPFSdk tpfSdk, String payResultStr, int statusCode) {
        try {
            JSONObject jsonObject = new JSONObject(payResultStr);
            int retCode = jsonObject.optInt("retcode");
            String msg = jsonObject.optString("msg");

            // Each order is mapped with parseOrderJson; an empty array yields an empty Extra array
            // with code 49.
            if (statusCode == 200 && retCode == 0) {
                JSONArray array = jsonObject.optJSONArray("order");
                JSONObject result = new JSONObject();
                JSONArray extraInfos = new JSONArray();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject order = array.getJSONObject(i);
                    extraInfos.put(parseOrderJson(order));
                }

                result.put("Extra", extraInfos);
                tpfSdk.onCommonResultEx(49, msg, "CommonEventKey_QueryOrderList", result);
            } else {
                tpfSdk.onCommonResult(50, msg, "CommonEventKey_QueryOrderList", null);
            }
        } catch (JSONException e) {
            TPFLog.d("TPF", "queryOrderList result parse error");
            e.printStackTrace();
        }
    }

    /**
     * Every field is copied as a string, and a missing field becomes "". Status is "0" when status
     * is 0, otherwise "1" if can_send is 1, else "2"; status 1 with can_send 0 gives "2".
     */
    private static JSONObject parseOrderJson(JSONObject order) throws JSONException {
        JSONObject extInfo = new JSONObject();
        extInfo.put("OrderId", order.optString("order_id"));
        extInfo.put("ProductName", order.optString("item_name"));
        extInfo.put("ProductId", order.optString("item_id"));
        extInfo.put("Amount", order.optString("total_price"));
        extInfo.put("Price", order.optString("item_price"));
        extInfo.put("BuyNum", order.optString("item_count"));
        extInfo.put("CpExtra", order.optString("cp_param"));

        int status = order.optInt("status");
        int canSend = order.optInt("can_send");
        if (status == 0) {
            extInfo.put("Status", "0");
        } else if (canSend == 1) {
            extInfo.put("Status", "1");
        } else {
            extInfo.put("Status", "2");
        }
        return extInfo;
    }

    /**
     * confirmOrder result parse
     *
     * @param confirmOrderResultStr confirmOrder result
     */
    static void confirmOrder(TPFSdk tpfSdk, String confirmOrderResultStr, int statusCode) {
        try {
            JSONObject jsonObject = new JSONObject(confirmOrderResultStr);
            int retCode = jsonObject.optInt("retcode");
            String msg = jsonObject.optString("msg");

            // Code 51 means confirmed and 52 means not confirmed; neither carries data.
            if (statusCode == 200 && retCode == 0) {
                tpfSdk.onCommonResult(51, msg, "CommonEventKey_ConfirmOrder", null);
            } else {
                tpfSdk.onCommonResult(52, msg, "CommonEventKey_ConfirmOrder", null);
            }
        } catch (JSONException e) {
            TPFLog.d("TPF", "confirmOrder result parse error");
            e.printStackTrace();
        }
    }

    /**
     * Only HTTP 200 with retcode 8 to 13 maps to 10083 to 10088; retcode 10 gives 10085, while any
     * other retcode or a non-200 status gives 48.
     */
    private static int getErrCode(int statusCode, int retCode) {
        int errCode = 48;
        if (statusCode == 200) {
            switch (retCode) {
                case 8:
                    errCode = 10083;
                    break;
                case 9:
                    errCode = 10084;
                    break;
                case 10:
                    errCode = 10085;
                    break;
                case 11:
                    errCode = 10086;
                    break;
                case 12:
                    errCode = 10087;
                    break;
                case 13:
                    errCode = 10088;
                    break;
                default:
                    break;
            }
        }

        return errCode;
    }

    /**
     * Each message re-issues queryOrder for the order id held in msg.obj, and its result comes
     * back through queryOrderResult.
     */
    private static class TimeHandler extends Handler {

        TimeHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            String orderId = (String) msg.obj;
            TPFSdkInfo tpfSdkInfo = new TPFSdkInfo();
            tpfSdkInfo.put("OrderId", orderId);
            TPFSinglePay.getInstance().queryOrder(tpfSdkInfo);
        }
    }
}
