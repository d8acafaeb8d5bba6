/*
 * Exposes the SDK to Unity as a process-wide singleton for hosts whose activity is not
 * TPFUnityContext. Nothing here hooks the lifecycle by itself: each lifecycle method simply
 * forwards to TPFSdk when the host calls it, and onCreate(Activity) is the step that registers a
 * TPFUnitySdkListener around this object and initializes the SDK. Results return through
 * sendCallback, which hands them to an optional ITPFListener set by addCallback and always to the
 * Unity GameObject. The order methods wrap their parameter in a TPFSdkInfo and post the SDK call
 * to the main thread.
 */
package com.telvonix.sdk.unity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.unity.module.TPFUnityAd;
import com.telvonix.sdk.unity.module.TPFUnityEvent;
import com.telvonix.sdk.unity.module.TPFUnityPay;
import com.telvonix.sdk.unity.module.TPFUnityPluginMgr;
import com.telvonix.sdk.unity.module.TPFUnityUser;
import com.unity3d.player.UnityPlayer;

public class TPFUnitySdk implements ITPFUnityCallback {

    private static final String TAG = "TPF";

    /**
     * Same GameObject name as in TPFUnityContext, so both bridges deliver results to the same
     * Unity object.
     */
    private static final String CALLBACK_GAME_OBJECT_NAME = "TpfSdk_callback";

    /**
     * Lazily created by getInstance and never reset.
     */
    private static TPFUnitySdk sTpfUnitySdk;

    /**
     * Optional extra receiver for callbacks; only one is held, and while it is null results go to
     * Unity alone.
     */
    private ITPFListener listener;


    public  static TPFUnitySdk getInstance(){
        // Double-checked creation: the outer check skips the lock once the instance exists, and
        // the inner check stops two threads that both passed the outer check from creating two
        // instances.
        if (sTpfUnitySdk == null) {
            synchronized(TPFUnitySdk.class) {
                if (sTpfUnitySdk == null) {
                    sTpfUnitySdk = new TPFUnitySdk();
                }
            }
        }
        return sTpfUnitySdk;
    }

    /**
     * Private so getInstance is the only way to obtain an instance.
     */
    private TPFUnitySdk(){

    }


    /**
     * Application-level hooks: these take the Application explicitly and forward to the TPFSdk
     * overloads that accept it.
     */
    public void onAttachBaseContext(Application app, Context base){
        Log.d(TAG,"onSdkAttachContext");
        TPFSdk.getInstance().attachBaseContext(app,base);
    }

    public void onCreate(Application app){
        Log.d(TAG,"onSdkAppCreate");
        TPFSdk.getInstance().onCreate(app);
    }

    public void onConfigurationChanged(Application app , Configuration newConfig){
        Log.d(TAG,"onSdkAppConfiguration");
        TPFSdk.getInstance().onConfigurationChanged(app,newConfig);
    }

    public void onLowMemory(Application app){
        Log.d(TAG,"onSdkLowMemory");
        TPFSdk.getInstance().onLowMemory(app);
    }

    public void onTrimMemory(Application app , int level){
        Log.d(TAG,"onSdkTrimMemory");
        TPFSdk.getInstance().onTrimMemory(app,level);
    }

    public void onCreate(Activity activity) {
        Log.d(TAG,"onSdkCreate");
        // Unlike the other lifecycle forwards, this one runs full SDK initialization through
        // initSDK rather than a plain onCreate call, and no superclass call is involved because
        // this class is not an activity.
        initSDK(activity);
    }

    public void onStart() {
        Log.d(TAG,"onSdkStart");
        TPFSdk.getInstance().onStart();
    }

    public void onResume() {
        Log.d(TAG,"onSdkResume");
        TPFSdk.getInstance().onResume();
    }

    public void onPause() {
        Log.d(TAG,"onSdkPause");
        TPFSdk.getInstance().onPause();
    }

    public void onStop() {
        Log.d(TAG,"onSdkStop");
        TPFSdk.getInstance().onStop();
    }

    public void onDestroy() {
        Log.d(TAG,"onSdkDestroy");
        TPFSdk.getInstance().onDestroy();
    }

    public void onRestart() {
        Log.d(TAG,"onSdkRestart");
        TPFSdk.getInstance().onRestart();
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG,"onNewIntent");
        TPFSdk.getInstance().onNewIntent(intent);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG,"onSdkConfigurationChanged");
        TPFSdk.getInstance().onConfigurationChanged(newConfig);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG,"onSdkActivityResult");
        TPFSdk.getInstance().onActivityResult(requestCode,resultCode,data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        Log.d(TAG,"onRequestPermissionsResult");
        TPFSdk.getInstance().onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    public void sendCallback(String name, String param) {
        // The log line prints the raw param, so a null shows as "null" even though receivers get
        // an empty string.
        Log.d(TAG,"sendCallback name:"+name +" param:"+param);
        param = param == null ? "" : param;
        // The listener is an addition, not a replacement: with a listener set,
        // sendCallback("OnPayResult", null) calls it with ("OnPayResult", "") and then still sends
        // OnPayResult with "" to Unity.
        if (listener != null){
            listener.sendCallback(name,param);
        }
        UnityPlayer.UnitySendMessage(CALLBACK_GAME_OBJECT_NAME, name, param);
    }

    private void initSDK(Activity activity) {
        Log.d(TAG,"initUnitySDK");
        // Same three steps, in the same order, as TPFUnityContext.init, but the listener wraps
        // this singleton so callbacks pass through its sendCallback.
        TPFSdk.getInstance().setSdkListener(new TPFUnitySdkListener(this));
        TPFSdk.getInstance().init(activity);
        TPFSdk.getInstance().onCreate();
    }

    public boolean register(String param){
        return TPFUnityUser.getInstance().register(param);
    }

    public boolean login() {
        return TPFUnityUser.getInstance().login();
    }

    public boolean pay(String param) {
        return TPFUnityPay.getInstance().pay(param);
    }

    public boolean exit() {
        return TPFUnityUser.getInstance().exit();
    }

    public boolean switchLogin() {
        return TPFUnityUser.getInstance().switchLogin();
    }

    public void loadAd(int type, String param) {
        TPFUnityAd.getInstance().loadAd(type, param);
    }

    public void showAd(int type, String param) {
        TPFUnityAd.getInstance().showAd(type, param);
    }

    public void clickAd(String param) {
        TPFUnityAd.getInstance().clickAd(param);
    }

    public boolean submitInfo(String param) {
        // The same param goes first to the event module and then to the user module; only the user
        // module's result is returned.
        Log.d(TAG,"submit:"+param);
        TPFUnityEvent.getInstance().submitGameInfo(param);
        return TPFUnityUser.getInstance().submitExtraData(param);
    }

    public boolean logout() {
        return TPFUnityUser.getInstance().logout();
    }

    public boolean eventReport(String name, String type, String param) {
        return TPFUnityEvent.getInstance().customEventReport(name, type, param);
    }

    public boolean coinTradeEvent(String param) {
        return TPFUnityEvent.getInstance().coinTradeEventReport(param);
    }

    public boolean propTradeEvent(String param) {
        return TPFUnityEvent.getInstance().propTradEvent(param);
    }

    public boolean gameTaskEvent(String param) {
        return TPFUnityEvent.getInstance().gameTaskEvent(param);
    }


    public boolean prePay(String param) {

        // The TPFSdkInfo is built on the calling thread and only the SDK call is posted to the
        // main thread; the immediate true means the call was scheduled, not that it succeeded.
        // queryOrder, queryOrderList and confirmOrder follow the same pattern.
        final TPFSdkInfo info = new TPFSdkInfo(param);

        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFSdk.getInstance().prePay(info);
            }
        });
        return true;
    }

    public boolean queryOrder(String param){
        final TPFSdkInfo info = new TPFSdkInfo(param);

        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFSdk.getInstance().queryOrder(info);
            }
        });
        return true;
    }

    /**
     * 查询订单列表
     */
    public boolean queryOrderList(String param){
        final TPFSdkInfo info = new TPFSdkInfo(param);
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFSdk.getInstance().queryOrderList(info);
            }
        });
        return true;
    }

    /**
     * 确认订单
     */
    public boolean confirmOrder(String param){
        final TPFSdkInfo info = new TPFSdkInfo(param);

        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFSdk.getInstance().confirmOrder(info);
            }
        });
        return true;
    }


    /**
     * 调用登陆方法
     */
    public boolean login(String param){
        Log.d(TAG, "login-----"+param);
        // Starts false, but every branch below overwrites it with the chosen login call's result.
        boolean result = false;
       // Three paths: a null or empty param falls back to the parameterless login; when TPFSdk
       // reports isOfficial the raw param goes to loginOfficial; otherwise only the yybLoginType
       // field read from the TPFSdkInfo is handed to loginCustom.
       if(TextUtils.isEmpty(param)){
           result = TPFUnityUser.getInstance().login();
       }else {
           if(TPFSdk.getInstance().isOfficial()){
               result =  TPFUnityUser.getInstance().loginOfficial(param);
           }else {
               TPFSdkInfo info = new TPFSdkInfo(param);
               String yybLoginType = info.getString("yybLoginType");
               result = TPFUnityUser.getInstance().loginCustom(yybLoginType);
           }
       }
        return result;
    }



    /**
     * 获取渠道id
     */
    public  String  getChannelId() {
        // Uses getChannelIDEx, the same source as TPFUnityContext.getChannelID.
        return TPFSdk.getInstance().getChannelIDEx();
    }

    /**
     * 获取验证码
     */
     public void verifyCode(String param){
         // Unlike the boolean methods above, the account methods from here on return nothing to
         // Unity.
         TPFUnityUser.getInstance().verifyCode(param);
     }

    /**
     * 忘记密码
     */
     public void forgetPwd(String param){
         TPFUnityUser.getInstance().forgetPwd(param);
     }

     public void bindAccount(String param){
         TPFUnityUser.getInstance().bindAccount(param);
     }

     public void realNameVerify(String param){ TPFUnityUser.getInstance().realNameVerify(param); }

     public void queryRealName(String param){
         TPFUnityUser.getInstance().queryRealName(param);
     }

     public void queryUserBind(String param){
         TPFUnityUser.getInstance().queryUserBind(param);
     }

    public Object getTPFPluginMgr(String userId) {
        TPFUnityPluginMgr mgr = TPFUnityPluginMgr.getInstance();
        // Binds the manager to the SDK's own context, since this class is not an activity, and
        // returns it typed as Object.
        mgr.setContext(TPFSdk.getInstance().getContext());
        return mgr;
    }

    /**
     * 添加回调
     */
    public void addCallback(ITPFListener listener){
        // Replaces any earlier listener; passing null stops the extra forwarding in sendCallback.
        this.listener = listener;
    }

    // start auth
    public boolean isSupportStartAuth() { return TPFUnityUser.getInstance().isSupportStartAuth();}

    // auto pop auth
    public boolean isAutoPopAuth() { return TPFUnityUser.getInstance().isAutoPopAuth();}

    // support anti-addiction
    public boolean isSupportAntiAddiction() { return TPFUnityUser.getInstance().isSupportAntiAddiction();}

    /**
     * 获取环境配置信息
     */
    public String getEnvironConfig(){
        // Returns the SDK's environment configuration string unchanged.
        return TPFSdk.getInstance().getEnvironmentConfig();
    }
}
