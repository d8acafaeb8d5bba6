/*
 * Hosts the Unity player as an Android activity and ties the TPFSdk singleton to it. onCreate lets
 * the Unity activity build itself first. It then runs init, which registers a TPFUnitySdkListener
 * wrapping this activity, initializes the SDK with it and calls the SDK's onCreate, and only after
 * that reports the activity through onUnityActivityCreate. Lifecycle, back-press, new-intent,
 * activity-result and permission events are forwarded to TPFSdk alongside the matching superclass
 * call. Results travel back through sendCallback to one fixed Unity GameObject, while nearly every
 * other public method is a thin pass-through to TPFSdk or a module singleton.
 */
package com.telvonix.sdk.unity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.unity.module.TPFUnityAnalytics;
import com.telvonix.sdk.unity.module.TPFUnityDroidPlugin;
import com.telvonix.sdk.unity.module.TPFUnityPay;
import com.telvonix.sdk.unity.module.TPFUnityPluginDownload;
import com.telvonix.sdk.unity.module.TPFUnityPluginMgr;
import com.telvonix.sdk.unity.module.TPFUnityPluginPay;
import com.telvonix.sdk.unity.module.TPFUnityPluginScan;
import com.telvonix.sdk.unity.module.TPFUnityPush;
import com.telvonix.sdk.unity.module.TPFUnityShare;
import com.telvonix.sdk.unity.module.TPFUnityUser;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Locale;

public class TPFUnityContext extends UnityPlayerActivity implements ITPFUnityCallback {
	/**
	 * Name of the Unity GameObject that sendCallback addresses; the scene needs an object with
	 * exactly this name for any result to arrive. The CALLBACK_ strings that follow are method
	 * names invoked on it, so each must match a handler on the Unity side.
	 */
	public static final String CALLBACK_GAME_OBJECT_NAME = "TpfSdk_callback";
	public static final String CALLBACK_INIT = "OnInitResult";
	public static final String CALLBACK_LOGIN = "OnLoginResult";
	public static final String CALLBACK_LOGOUT = "OnLogoutResult";
	public static final String CALLBACK_EXIT = "OnExitResult";
	public static final String CALLBACK_PAY = "OnPayResult";
	public static final String CALLBACK_SHARE = "OnShareResult";
	public static final String CALLBACK_AD = "OnAdResult";
	public static final String CALLBACK_REGISTER = "OnRegisterResult";
	public static final String CALLBACK_VERIFY_CODE = "OnVerifyCodeResult";

	public static final String CALLBACK_BIND_ACCOUNT = "OnBindAccountResult";
	public static final String CALLBACK_REAL_NAME = "OnRealNameResult";
	public static final String CALLBACK_PWD = "OnPasswordResult";
	public static final String CALLBACK_PLUGIN_NOTIFICATION = "OnPluginNotification";
	public static final String CALLBACK_COMMON = "OnCommonResult";
	public static final String INTERNAL_COMMON_CALLBACK ="OnInternalCallback";

	// download
	public static final String CALLBACK_ON_DOWNLOAD_PROGRESS = "OnDownloadProgress";
	/**
	 * The Ex names are separate handler methods on the same GameObject, not aliases of the plain
	 * ones.
	 */
	public static final String CALLBACK_ON_DOWNLOAD_PROGRESS_Ex = "OnDownloadProgressEx";
	public static final String CALLBACK_ON_DOWNLOAD_RESULT = "OnDownloadResult";
	public static final String CALLBACK_ON_DOWNLOAD_RESULT_Ex = "OnDownloadResultEx";
	// permission result
	public static final String CALLBACK_ON_PERMISSIONS_RESULT = "OnPermissionsResult";
	// scan qr code
	public static final String CALLBACK_ON_SCAN_QR_CODE_RESULT = "OnScanQRCodeResult";

	private static final String TAG = TPFUnityContext.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "TPFUnityContext.onCreate");
		// super.onCreate runs first so the Unity player activity is set up before the SDK is
		// initialized with this activity.
		super.onCreate(savedInstanceState);

		init();
        // Only the onUnityActivityCreate notification is guarded: an exception there is printed
        // and swallowed so the activity still finishes creating, while an exception thrown inside
        // init propagates out of onCreate.
        try {
			TPFSdk.getInstance().onUnityActivityCreate(this);
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}



	/**
	 * The getters below read straight from the TPFSdk singleton on every call; nothing is cached
	 * in this activity, so each reflects whatever the SDK reports at that moment.
	 */
	public String getChannelID() {
		return TPFSdk.getInstance().getChannelIDEx();
	}

	public String getSubChannelID() {
		return TPFSdk.getInstance().getSubChannelID();
	}

	public String getAppID() {
		return TPFSdk.getInstance().getAppIDEx();
	}

	public String getAppKey() {
		return TPFSdk.getInstance().getAppKey();
	}

	public String getPackageSuffix(){
		return TPFSdk.getInstance().getPackageSuffix();
	}

	public String getSystemLanguage() {
		return TPFSdk.getInstance().getSystemLanguage();
	}

	/**
	 * Hands back the SDK's Locale array as returned, without copying or filtering it here.
	 */
	public Locale[] getSystemLanguageList() {
		return TPFSdk.getInstance().getSystemLanguageList();
	}

	public String getSystemVersion() {
		return TPFSdk.getInstance().getSystemVersion();
	}

	public String getSystemModel() {
		return TPFSdk.getInstance().getSystemModel();
	}

	public String getDeviceBrand() {
		return TPFSdk.getInstance().getDeviceBrand();
	}

	public String getCpuInfo() {
		return TPFSdk.getInstance().getCpuInfo();
	}

	public String getGpuName() {
		return TPFSdk.getInstance().getGpuName();
	}

	public String getGpuFeatures() {
		return TPFSdk.getInstance().getGpuFeatures();
	}

	public String getGpuVersion() {
		return TPFSdk.getInstance().getGpuVersion();
	}

	public String getGpuVendor() {
		return TPFSdk.getInstance().getGpuVendor();
	}

	public String getMaxCpuFreq() {
		return TPFSdk.getInstance().getMaxCpuFreq();
	}

	public String getMinCpuFreq() {
		return TPFSdk.getInstance().getMinCpuFreq();
	}

	public String getCurCpuFreq() {
		return TPFSdk.getInstance().getCurCpuFreq();
	}

	public String readDeviceIdentify() {
		return TPFSdk.getInstance().readDeviceIdentify();
	}


	@Override
	public void sendCallback(String name, String param) {
		// Every result goes to the single GameObject; a null param is turned into an empty string
		// before sending, so sendCallback(CALLBACK_LOGIN, null) invokes OnLoginResult with "".
		UnityPlayer.UnitySendMessage(CALLBACK_GAME_OBJECT_NAME, name, param == null ? "" : param);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The SDK sees the result before the superclass does; the lifecycle forwards below keep
		// this SDK-first order, except onConfigurationChanged and onRequestPermissionsResult,
		// which call super first.
		TPFSdk.getInstance().onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		Log.d(TAG, "TPFUnityContext.onBackPressed");
		TPFSdk.getInstance().onBackPressed();
		// super.onBackPressed runs after the SDK handler in every case, so the SDK cannot cancel
		// the default back behaviour from here.
		super.onBackPressed();
	}

	@Override
	public void onStart() {
		Log.d(TAG, "TPFUnityContext.onStart");
		TPFSdk.getInstance().onStart();
		super.onStart();
	}

	@Override
	public void onPause() {
		Log.d(TAG, "TPFUnityContext.onPause");
		TPFSdk.getInstance().onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		Log.d(TAG, "TPFUnityContext.onResume");
		TPFSdk.getInstance().onResume();
		super.onResume();
	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.d(TAG, "TPFUnityContext.onNewIntent");
		TPFSdk.getInstance().onNewIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	public void onStop() {
		Log.d(TAG, "TPFUnityContext.onStop");
		TPFSdk.getInstance().onStop();
		super.onStop();
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "TPFUnityContext.onDestroy");
		TPFSdk.getInstance().onDestroy();
		super.onDestroy();
	}

	@Override
	public void onRestart() {
		Log.d(TAG, "TPFUnityContext.onRestart");
		TPFSdk.getInstance().onRestart();
		super.onRestart();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		TPFSdk.getInstance().onConfigurationChanged(newConfig);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.d(TAG, "TPFUnityContext.onRequestPermissions");
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		TPFSdk.getInstance().onRequestPermissionsResult(requestCode,permissions,grantResults);
	}

	private void init() {
		// The listener is installed before init so any callback raised during initialization
		// already has a route to Unity, and init receives this activity before the SDK's own
		// onCreate runs.
		TPFSdk.getInstance().setSdkListener(new TPFUnitySdkListener(this));
		TPFSdk.getInstance().init(this);
		TPFSdk.getInstance().onCreate();
	}

	/**
	 * The account methods below return the user module's boolean unchanged; the Log.e calls only
	 * trace entry.
	 */
	public boolean login() {
		Log.e(TAG, "login");
		return TPFUnityUser.getInstance().login();
	}

	public boolean loginCallback(String param) {
		Log.e(TAG, "loginCallback");
		return TPFUnityUser.getInstance().loginCallback(param);
	}

	public boolean loginCustom(String param){
		return TPFUnityUser.getInstance().loginCustom(param);
	}

	public boolean switchLogin() {
		return TPFUnityUser.getInstance().switchLogin();
	}

	public boolean showAccountCenter(){
		return TPFUnityUser.getInstance().showAccountCenter();
	}

	public boolean logout() {
		return TPFUnityUser.getInstance().logout();
	}

	public boolean submitExtraData(String param) {
		return TPFUnityUser.getInstance().submitExtraData(param);
	}

	public boolean exit() {
		return TPFUnityUser.getInstance().exit();
	}

	/**
	 * The String overload starts a payment through the payment module.
	 */
	public boolean pay(String param) {
		return TPFUnityPay.getInstance().pay(param);
	}

	public boolean share(String param) {
		return TPFUnityShare.getInstance().share(param);
	}

	/**
	 * Installation is handled by the download module, the same one that serves download and
	 * pauseDownload.
	 */
	public boolean installApk(String param) {
		return TPFUnityPluginDownload.getInstance().installApk(param);
	}

	public boolean addAlias(String param) {
		return TPFUnityPush.getInstance().addAlias(param);
	}

	public boolean removeAlias(String param) {
		return TPFUnityPush.getInstance().removeAlias(param);
	}

	public boolean addTags(String param) {
		return TPFUnityPush.getInstance().addTags(param);
	}

	public boolean removeTags(String param) {
		return TPFUnityPush.getInstance().removeTags(param);
	}

	/**
	 * Each analytics method returns the analytics module's boolean as is; level names, task
	 * identifiers and amounts are passed through without checks here.
	 */
	public boolean startLevel(String level) {
		return TPFUnityAnalytics.getInstance().startLevel(level);
	}

	public boolean failLevel(String level) {
		return TPFUnityAnalytics.getInstance().failLevel(level);
	}

	public boolean finishLevel(String level) {
		return TPFUnityAnalytics.getInstance().finishLevel(level);
	}

	public boolean startTask(String taskId, String taskName) {
		return TPFUnityAnalytics.getInstance().startTask(taskId, taskName);
	}

	public boolean failTask(String taskId) {
		return TPFUnityAnalytics.getInstance().failTask(taskId);
	}

	public boolean finishTask(String taskId) {
		return TPFUnityAnalytics.getInstance().finishTask(taskId);
	}

	/**
	 * Same name as pay(String) but routed to the analytics module, not the payment module: calling
	 * this overload only records a payment event.
	 */
	public boolean pay(double num, int type) {
		return TPFUnityAnalytics.getInstance().pay(num, type);
	}

	public boolean payEx(double moneyAmount, String item, int itemNumber, double priceInVirtualCurrency) {
		return TPFUnityAnalytics.getInstance().payEx(moneyAmount, item, itemNumber, priceInVirtualCurrency);
	}

	public boolean buy(String item, int itemNumber, double priceInVirtualCurrency) {
		return TPFUnityAnalytics.getInstance().buy(item, itemNumber, priceInVirtualCurrency);
	}

	public boolean use(String item, int itemNumber, double priceInVirtualCurrency) {
		return TPFUnityAnalytics.getInstance().use(item, itemNumber, priceInVirtualCurrency);
	}

	public boolean bonus(String item, int itemNumber, double priceInVirtualCurrency, int bonusType) {
		return TPFUnityAnalytics.getInstance().bonus(item, itemNumber, priceInVirtualCurrency, bonusType);
	}

	public boolean loginAnalytics(String userId) {
		return TPFUnityAnalytics.getInstance().loginAnalytics(userId);
	}

	public boolean logoutAnalytics() {
		return TPFUnityAnalytics.getInstance().logoutAnalytics();
	}

	public boolean levelup(int level) {
		return TPFUnityAnalytics.getInstance().levelup(level);
	}

	public boolean setUser(String userId, int age, int gender, int level, String role) {
		return TPFUnityAnalytics.getInstance().setUser(userId, age, gender, level, role);
	}

	public boolean setServer(String server) {
		return TPFUnityAnalytics.getInstance().setServer(server);
	}

	public boolean registerAnalytics(String userId, String type, boolean email) {
		return TPFUnityAnalytics.getInstance().registerAnalytics(userId, type, email);
	}

	public boolean customEvent(String name, String type, String param) {
		return TPFUnityAnalytics.getInstance().customEvent(name, type, param);
	}

	public boolean orderQueryConfirm(){
		return TPFUnityPay.getInstance().orderQueryConfirm();
	}

	public boolean startVideoActivity() {
		return TPFUnityUser.getInstance().startVideoActivity();
	}

	public boolean startVideoShow() {
		return TPFUnityUser.getInstance().startVideoShow();
	}

	/**
	 * The three plugin payment entry points share one module and differ only in which of its
	 * methods they call.
	 */
	public boolean pluginPay(String param) {
		return TPFUnityPluginPay.getInstance().pay(param);
	}

	public boolean pluginPayAli(String param) {
		return TPFUnityPluginPay.getInstance().payAli(param);
	}

	public boolean pluginPayWechat(String param) {
		return TPFUnityPluginPay.getInstance().payWechat(param);
	}

	public boolean download(String param) {
		return TPFUnityPluginDownload.getInstance().download(param);
	}

	public boolean pauseDownload(String param) {
		return TPFUnityPluginDownload.getInstance().pauseDownload(param);
	}

	public boolean register(String param){
		return TPFUnityUser.getInstance().register(param);
	}

	public boolean loginOfficial(String param){
		return TPFUnityUser.getInstance().loginOfficial(param);
	}

	public boolean verifyCode(String param){
		return TPFUnityUser.getInstance().verifyCode(param);
	}

	public Object getTPFPluginMgr(String userId) {
		TPFUnityPluginMgr mgr = TPFUnityPluginMgr.getInstance();
		// Every call re-binds the shared manager to this activity through setContext before
		// returning it, typed as Object.
		mgr.setContext(this);
		return mgr;
	}

	public boolean scanQRCode(String param) {
		return TPFUnityPluginScan.getInstance().scanQRCode(param);
	}
	public boolean getUserInfo() {
		Log.e(TAG, "getUserInfo");
		return TPFUnityUser.getInstance().getUserInfo();
	}

	/**
	 * Unlike most bridge methods here, the real-name methods return nothing, so Unity gets no
	 * immediate success flag from them.
	 */
	public void realNameVerify(String param){
		Log.e(TAG, "realNameVerify");
		TPFUnityUser.getInstance().realNameVerify(param);
	}

	public void queryRealName(String param){
		Log.e(TAG, "queryRealName");
		TPFUnityUser.getInstance().queryRealName(param);
	}

	/**
	 * The package operations go to the DroidPlugin module; getPluginInfo returns that module's
	 * string directly rather than a success flag.
	 */
	public boolean installPackage(String data) {
		return TPFUnityDroidPlugin.getInstance().installPackage(data);
	}
	public boolean deletePackage(String data) {
		return TPFUnityDroidPlugin.getInstance().deletePackage(data);
	}
	public boolean startPackage(String data) {
		return TPFUnityDroidPlugin.getInstance().startPackage(data);
	}
	public String getPluginInfo(String data) {
		return TPFUnityDroidPlugin.getInstance().getPluginInfo(data);
	}

	public int getTpfVersion(){
		// Returns the SDK's numeric version code, not a version string.
		return TPFSdk.getInstance().getSDKVersionCode();
	}
}
