/*
 * Singleton that reads tpf_sdk_config.json from assets on first need and serves its keys to the
 * rest of the SDK. init stores the activity, loads the config, sets the server paths and the
 * device and event helpers, then initializes each module gateway in a fixed order before reporting
 * code 1; a failed config read reports code 2 with the stored error and skips all module setup.
 * Application callbacks build their listener list from the config's "applications" array on first
 * use, while activity callbacks go to listeners added through setActivityListener. Result methods
 * relay to one ITPFSdkListener and drop the result when none is set.
 */
package com.telvonix.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.define.TPFUrl;
import com.telvonix.sdk.listen.ITPFSdkListener;
import com.telvonix.sdk.listen.TPFDefaultActivityListener;
import com.telvonix.sdk.listen.TPFDefaultApplicationListener;
import com.telvonix.sdk.module.TPFAd;
import com.telvonix.sdk.module.TPFAnalytics;
import com.telvonix.sdk.module.TPFAnalyticsExtra;
import com.telvonix.sdk.module.TPFDroidPlugin;
import com.telvonix.sdk.module.TPFEventAgent;
import com.telvonix.sdk.module.TPFPay;
import com.telvonix.sdk.module.TPFPluginDownload;
import com.telvonix.sdk.module.TPFPluginMgr;
import com.telvonix.sdk.module.TPFPluginPay;
import com.telvonix.sdk.module.TPFPluginScan;
import com.telvonix.sdk.module.TPFPush;
import com.telvonix.sdk.module.TPFShare;
import com.telvonix.sdk.module.TPFUser;
import com.telvonix.sdk.net.pay.TPFSinglePay;
import com.telvonix.sdk.util.TPFDeviceEx;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The SDK's core: it reads the config, creates the channel plug-ins through TPFFacade, forwards the
 * application and activity lifecycle to their listeners and hands every result to the listener.
 */
public class TPFSdk {
    private static final String TAG = "TPF";
    private static final String CONFIG_FILE = "tpf_sdk_config.json";
    /**
     * Returned as-is by getSDKVersionCode; it is not read from the config.
     */
    private static final int SDK_VERSION_CODE = 100;
    private static TPFSdk instance;
    /**
     * Set by init and null before it, so getContext, and the constructor argument
     * TPFFacade.initFacade passes to a facade, are null until init runs.
     */
    private Activity mContext;
    /**
     * Null until loadConfig succeeds; getSdkConfig substitutes an empty holder so reads return
     * null instead of throwing.
     */
    private TPFSdkInfo mConfig;
    /**
     * Message of the last failed read, sent to onInitResult with code 2.
     */
    private String mConfigError;
    private ITPFSdkListener mListener;
    /**
     * Added to without a duplicate check, so a listener added twice gets each activity callback
     * twice.
     */
    private final List<TPFDefaultActivityListener> mActivityListeners = new ArrayList<>();
    /**
     * Null means not built yet; once built it is kept, even when empty, and is never rebuilt.
     */
    private List<TPFDefaultApplicationListener> mApplicationListeners;
    /**
     * Set by onCreate(Application) so onUnityActivityCreate can tell whether the application
     * callbacks already ran.
     */
    private boolean mApplicationCreated;
    /**
     * Bound to the main looper when the instance is created, so runOnMainThread posts land on the
     * main thread from any caller thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Builds the single shared instance on the first call and returns that same instance
     * afterwards.
     */
    public static TPFSdk getInstance() {
        if (instance == null) {
            synchronized (TPFSdk.class) {
                if (instance == null) {
                    instance = new TPFSdk();
                }
            }
        }
        return instance;
    }

    private TPFSdk() {

    }

    /**
     * Reads the config once, from the first context that reaches the SDK.
     */
    private void loadConfig(Context context) {
        // The first successful read wins and later contexts are ignored; a failed read leaves
        // mConfig null, so the next call reads again.
        if (mConfig != null || context == null) {
            return;
        }
        // try-with-resources closes the asset stream even when reading or parsing throws.
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // Parsing into a JSONObject first makes malformed text throw here and reach the catch,
            // which sets mConfigError; the TPFSdkInfo(String) constructor on its own would only
            // log and keep an empty object.
            mConfig = new TPFSdkInfo(new JSONObject(out.toString("UTF-8")).toString());
        } catch (Exception e) {
            mConfigError = "config not read: " + e.getMessage();
            Log.e(TAG, mConfigError);
        }
    }

    public TPFSdkInfo getSdkConfig() {
        // When no config is loaded, each call returns a new empty holder, so values put into it
        // are not kept.
        return mConfig == null ? new TPFSdkInfo() : mConfig;
    }

    public String getTpfSdkConfigParam(String key) {
        // Null when the key is absent or holds JSON null; a nested object comes back as its JSON
        // text.
        return getSdkConfig().getString(key);
    }

    public String getAppIDEx() {
        return getTpfSdkConfigParam("AppID");
    }

    public String getChannelIDEx() {
        return getTpfSdkConfigParam("ChannelID");
    }

    public String getSubChannelID() {
        return getTpfSdkConfigParam("SubChannelID");
    }

    public String getAppKey() {
        return getTpfSdkConfigParam("AppKey");
    }

    public String getPackageSuffix() {
        return getTpfSdkConfigParam("PackageSuffix");
    }

    public String getEnvironmentConfig() {
        return getTpfSdkConfigParam("Environment");
    }

    public boolean isOfficial() {
        // A JSON number 1 is also rendered as "1" by getString and counts; "true" or "01" do not.
        return "1".equals(getTpfSdkConfigParam("Official"));
    }

    public int getSDKVersionCode() {
        return SDK_VERSION_CODE;
    }

    public Activity getContext() {
        return mContext;
    }

    public void setSdkListener(ITPFSdkListener listener) {
        mListener = listener;
    }

    public void setActivityListener(TPFDefaultActivityListener listener) {
        mActivityListeners.add(listener);
    }

    public void runOnMainThread(Runnable runnable) {
        // Always posts, so the runnable runs later even when the caller is already on the main
        // thread.
        mMainHandler.post(runnable);
    }

    /**
     * Keeps the activity, sets up events and every module gateway, then reports the init result.
     */
    public void init(Activity activity) {
        // Stored before the config check so getContext works even when init then fails.
        mContext = activity;
        loadConfig(activity);
        if (mConfig == null) {
            // Returns before any module init, so gateways such as TPFAd keep a null facade and
            // answer false.
            onInitResult(2, mConfigError, null);
            return;
        }
        // Sets every TPFUrl path from the config's base URL before the modules are initialized.
        TPFUrl.setBaseUrl(getTpfSdkConfigParam("tpf_url"));
        TPFDeviceEx.init(activity);
        TPFEventAgent.init(activity);
        // Gateways such as TPFAd create their facade through TPFFacade.initFacade, which reads
        // "facades" from mConfig and passes mContext to the constructor, so both must already be
        // set here.
        TPFUser.getInstance().init();
        TPFPay.getInstance().init();
        TPFAd.getInstance().init();
        TPFPluginPay.getInstance().init();
        TPFPluginScan.getInstance().init();
        TPFPluginMgr.getInstance().init();
        TPFShare.getInstance().init();
        TPFPush.getInstance().init();
        TPFPluginDownload.getInstance().init();
        TPFDroidPlugin.getInstance().init();
        TPFAnalytics.getInstance().init();
        TPFAnalyticsExtra.getInstance().init();
        // Reported even when some facades were not created: initFacade only logs and leaves that
        // gateway with a null facade.
        onInitResult(1, "init success", null);
    }

    /**
     * The SDK's own Unity activity has no Application forwarding to the SDK, so the application
     * listeners are run from here when nothing ran them yet.
     */
    public void onUnityActivityCreate(Activity activity) {
        // Skipped when the Application already forwarded onCreate, so the application listeners do
        // not run twice.
        if (!mApplicationCreated) {
            onCreate(activity.getApplication());
        }
    }

    // ---- application lifecycle ----

    private List<TPFDefaultApplicationListener> applicationListeners(Context context) {
        // Loads the config from the given context here, since application callbacks can arrive
        // before init supplies an activity.
        if (mApplicationListeners == null) {
            mApplicationListeners = new ArrayList<>();
            loadConfig(context);
            JSONArray names = new JSONArray();
            try {
                // A missing key or a value that is not a JSON array throws and is caught, leaving
                // the empty array and so no listeners.
                names = new JSONArray(getSdkConfig().getString("applications"));
            } catch (Exception e) {
                Log.d(TAG, "no application listeners");
            }
            for (int i = 0; i < names.length(); i++) {
                String name = names.optString(i);
                try {
                    // Each name needs a public no-argument constructor; a name that fails is
                    // logged and skipped, and the rest are still loaded.
                    mApplicationListeners.add((TPFDefaultApplicationListener) Class.forName(name).newInstance());
                } catch (Exception e) {
                    Log.e(TAG, "application listener " + name + " not created", e);
                }
            }
        }
        // The list is cached even when the config could not be read at this point, so
        // "applications" from a later successful read is never used.
        return mApplicationListeners;
    }

    public void attachBaseContext(Application application, Context base) {
        for (TPFDefaultApplicationListener listener : applicationListeners(base)) {
            listener.attachBaseContext(application, base);
        }
    }

    public void onCreate(Application application) {
        // Set before the listeners run, so a repeated onUnityActivityCreate from inside a listener
        // does not call onCreate again.
        mApplicationCreated = true;
        for (TPFDefaultApplicationListener listener : applicationListeners(application)) {
            listener.onCreate(application);
        }
    }

    public void onConfigurationChanged(Application application, Configuration newConfig) {
        for (TPFDefaultApplicationListener listener : applicationListeners(application)) {
            listener.onConfigurationChanged(application, newConfig);
        }
    }

    public void onLowMemory(Application application) {
        for (TPFDefaultApplicationListener listener : applicationListeners(application)) {
            listener.onLowMemory(application);
        }
    }

    public void onTrimMemory(Application application, int level) {
        for (TPFDefaultApplicationListener listener : applicationListeners(application)) {
            listener.onTrimMemory(application, level);
        }
    }

    // ---- activity lifecycle ----

    public void onCreate() {
        // Activity callbacks reach listeners in the order setActivityListener added them.
        for (TPFDefaultActivityListener listener : mActivityListeners) {
            listener.onCreate();
        }
    }

    public void onStart() {
        for (TPFDefaultActivityListener listener : mActivityListeners) {
            listener.onStart();
        }
    }

    public void onResume() {
        for (TPFDefaultActivityListener listener : mActivityListeners) {
            listener.onResume();
        }
    }

    public void onPause() {
        for (TPFDefaultActivityListener listener : mActivityListeners) {
            listener.onPause();
        }
    }

    public void onStop() {
        for (TPFDefaultActivityListener listener : mActivityListeners) {
            listener.onStop();
        }
    }

    public void onDestroy() {
        for (TPFDefaultActivityListener listener : mActivityListeners) {
            listener.onDestroy();
        }
    }

    public void onRestart() {
        for (TPFDefaultActivityListener listener : mActivityListeners) {
            listener.onRestart();
        }
    }

    public void onNewIntent(Intent intent) {
        for (TPFDefaultActivityListener listener : mActivityListeners) {
            listener.onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (TPFDefaultActivityListener listener : mActivityListeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onBackPressed() {
        for (TPFDefaultActivityListener listener : mActivityListeners) {
            listener.onBackPressed();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (TPFDefaultActivityListener listener : mActivityListeners) {
            listener.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Also reports each permission as "1" granted or "0" denied through onPermissionsResult.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (TPFDefaultActivityListener listener : mActivityListeners) {
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        // Pairs each permission with its result by index; the loop stops at the shorter array, so
        // arrays of different lengths do not throw. Example: ["CAMERA","RECORD_AUDIO"] with
        // [PERMISSION_GRANTED, PERMISSION_DENIED] gives {"CAMERA":"1","RECORD_AUDIO":"0"}; a
        // permission named twice keeps its last result.
        TPFSdkInfo info = new TPFSdkInfo();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            info.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED ? "1" : "0");
        }
        // The request code travels as the code argument, after every activity listener has seen
        // the raw arrays.
        onPermissionsResult(requestCode, info);
    }

    // ---- orders ----

    public void prePay(TPFSdkInfo info) {
        // Order calls pass the holder unchanged to the TPFSinglePay singleton.
        TPFSinglePay.getInstance().prePay(info);
    }

    public void queryOrder(TPFSdkInfo info) {
        TPFSinglePay.getInstance().queryOrder(info);
    }

    public void queryOrderList(TPFSdkInfo info) {
        TPFSinglePay.getInstance().queryOrderList(info);
    }

    public void confirmOrder(TPFSdkInfo info) {
        TPFSinglePay.getInstance().confirmOrder(info);
    }

    // ---- device and app info ----

    public String getSystemLanguage() {
        return TPFDeviceEx.getSystemLanguage();
    }

    public Locale[] getSystemLanguageList() {
        return TPFDeviceEx.getSystemLanguageList();
    }

    public String getSystemVersion() {
        return TPFDeviceEx.getSystemVersion();
    }

    public String getSystemModel() {
        return TPFDeviceEx.getSystemModel();
    }

    public String getDeviceBrand() {
        return TPFDeviceEx.getDeviceBrand();
    }

    public String getCpuInfo() {
        return TPFDeviceEx.getCpuInfo();
    }

    public String getMaxCpuFreq() {
        return TPFDeviceEx.getMaxCpuFreq();
    }

    public String getMinCpuFreq() {
        return TPFDeviceEx.getMinCpuFreq();
    }

    public String getCurCpuFreq() {
        return TPFDeviceEx.getCurCpuFreq();
    }

    public String getGpuName() {
        // Each GPU query passes a GLES20 glGetString name constant to TPFDeviceEx.getGlString.
        return TPFDeviceEx.getGlString(GLES20.GL_RENDERER);
    }

    public String getGpuFeatures() {
        return TPFDeviceEx.getGlString(GLES20.GL_EXTENSIONS);
    }

    public String getGpuVersion() {
        return TPFDeviceEx.getGlString(GLES20.GL_VERSION);
    }

    public String getGpuVendor() {
        return TPFDeviceEx.getGlString(GLES20.GL_VENDOR);
    }

    public String readDeviceIdentify() {
        // Reads the static field on TPFDeviceEx directly, not through a method.
        return TPFDeviceEx.tpfUID;
    }

    // ---- results, each handed to the listener when one is set ----

    public void onInitResult(int code, String msg, TPFSdkInfo params) {
        // Runs on whichever thread reports the result; nothing here moves it to the main thread,
        // which runOnMainThread can do.
        if (mListener != null) {
            mListener.onInitResult(code, msg, params);
        }
    }

    public void onLoginResult(int code, String msg, TPFSdkInfo params) {
        if (mListener != null) {
            mListener.onLoginResult(code, msg, params);
        }
    }

    public void onLoginResultEx(int code, String msg, TPFSdkInfo params, JSONObject sdkExtra) {
        if (mListener != null) {
            mListener.onLoginResultEx(code, msg, params, sdkExtra);
        }
    }

    public void onRegisterResult(int code, String msg, TPFSdkInfo params) {
        if (mListener != null) {
            mListener.onRegisterResult(code, msg, params);
        }
    }

    public void onRegisterResultEx(int code, String msg, TPFSdkInfo params, JSONObject sdkExtra) {
        if (mListener != null) {
            mListener.onRegisterResultEx(code, msg, params, sdkExtra);
        }
    }

    public void onVerifyCodeResult(int code, String msg, TPFSdkInfo params) {
        if (mListener != null) {
            mListener.onVerifyCodeResult(code, msg, params);
        }
    }

    public void onPwdChangeResult(int code, String msg, TPFSdkInfo params) {
        if (mListener != null) {
            mListener.onPwdChangeResult(code, msg, params);
        }
    }

    public void onBindAccountResult(int code, String msg, TPFSdkInfo params) {
        if (mListener != null) {
            mListener.onBindAccountResult(code, msg, params);
        }
    }

    public void onPayResult(int code, String msg, TPFSdkInfo params) {
        if (mListener != null) {
            mListener.onPayResult(code, msg, params);
        }
    }

    public void onCommonResult(int code, String msg, String commonKey, TPFSdkInfo params) {
        if (mListener != null) {
            mListener.onCommonResult(code, msg, commonKey, params);
        }
    }

    public void onCommonResultEx(int code, String msg, String commonKey, JSONObject sdkExtra) {
        if (mListener != null) {
            mListener.onCommonResultEx(code, msg, commonKey, sdkExtra);
        }
    }

    public void onRealNameVerify(int code, String msg, TPFSdkInfo params) {
        if (mListener != null) {
            mListener.onRealNameVerify(code, msg, params);
        }
    }

    public void onRealNameVerifyEx(int code, String msg, TPFSdkInfo params, JSONObject sdkExtra) {
        if (mListener != null) {
            mListener.onRealNameVerifyEx(code, msg, params, sdkExtra);
        }
    }

    public void onAdResult(int code, String msg, TPFSdkInfo params, JSONObject sdkExtra) {
        if (mListener != null) {
            mListener.onAdResult(code, msg, params, sdkExtra);
        }
    }

    public void onInternalCallback(String name, String data) {
        if (mListener != null) {
            mListener.onInternalCallback(name, data);
        }
    }

    /**
     * Also reached from onRequestPermissionsResult, with the request code as code and one "1"/"0"
     * entry per permission.
     */
    public void onPermissionsResult(int code, TPFSdkInfo params) {
        if (mListener != null) {
            mListener.onPermissionsResult(code, params);
        }
    }
}
