package com.telvonix.sdk.net.pay;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.define.TPFUrl;
import com.telvonix.sdk.net.login.TPFLogin;
import com.telvonix.sdk.util.OkHttpUtil;

/**
 * Order client of the SDK server. Every request is a JSON POST of the caller's fields plus appId,
 * channelId and the logged-in UserId/Token; each reply, with its HTTP status, goes to the matching
 * PayResultParse method. A failed request arrives as status -1 and "{}", so the failure callback
 * still fires.
 */
public class TPFSinglePay {
    private static TPFSinglePay instance;

    public static TPFSinglePay getInstance() {
        if (instance == null) {
            synchronized (TPFSinglePay.class) {
                if (instance == null) {
                    instance = new TPFSinglePay();
                }
            }
        }
        return instance;
    }

    private TPFSinglePay() {

    }

    /**
     * didPay "1" pays at once after the order is made, payType picks the payment.
     */
    public void prePay(final TPFSdkInfo info) {
        OkHttpUtil.postJson(TPFUrl.PRE_PAY, TPFLogin.getInstance().requestBody(info), new OkHttpUtil.ResultCallback() {
            @Override
            public void onResult(int statusCode, String body) {
                PayResultParse.prePayResult(TPFSdk.getInstance(), body, info.getString("didPay"),
                        statusCode, info.getString("payType"));
            }
        });
    }

    public void queryOrder(final TPFSdkInfo info) {
        OkHttpUtil.postJson(TPFUrl.QUERY_ORDER, TPFLogin.getInstance().requestBody(info), new OkHttpUtil.ResultCallback() {
            @Override
            public void onResult(int statusCode, String body) {
                PayResultParse.queryOrderResult(TPFSdk.getInstance(), body, statusCode, info.getString("OrderId"));
            }
        });
    }

    public void queryOrderList(TPFSdkInfo info) {
        OkHttpUtil.postJson(TPFUrl.QUERY_ORDER_LIST, TPFLogin.getInstance().requestBody(info), new OkHttpUtil.ResultCallback() {
            @Override
            public void onResult(int statusCode, String body) {
                PayResultParse.queryOrderListResult(TPFSdk.getInstance(), body, statusCode);
            }
        });
    }

    public void confirmOrder(TPFSdkInfo info) {
        OkHttpUtil.postJson(TPFUrl.CONFIRM_ORDER, TPFLogin.getInstance().requestBody(info), new OkHttpUtil.ResultCallback() {
            @Override
            public void onResult(int statusCode, String body) {
                PayResultParse.confirmOrder(TPFSdk.getInstance(), body, statusCode);
            }
        });
    }
}
