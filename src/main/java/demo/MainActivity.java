/*
 * Hosts the game engine plugin and the ad and account SDK code around it. onCreate reads the
 * config and runs the update check, and only a result of 1 starts the rest. That path calls
 * initEngine, which sets the engine view as content, then Dealagree, which builds every ad overlay
 * and records the screen size. The overlays are added to the first child of the content frame, so
 * the engine view must be in place and must be a ViewGroup. Ad state lives in static fields shared
 * by the static show, hide and request methods, and results reach JavaScript through
 * ConchJNI.RunJS.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lizi.MergeAnimals3D.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.browser.ConchJNI;
import layaair.game.config.config;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
	/**
	 * Request code for the network settings screen. When that screen returns, onActivityResult
	 * sees this code and reruns the whole update check.
	 */
	public static final int AR_CHECK_UPDATE = 0x01 ;
	private IPlugin mPlugin = null;
	private IPluginRuntimeProxy mProxy = null;

	/**
	 * Looked up in onCreate before initEngine has set any content view.
	 */
	public static ViewGroup mContainer;
	/**
	 * Set only by initEngine. The lifecycle callbacks forward to mPlugin only while it is true,
	 * because mPlugin is still null before then.
	 */
	boolean isLoad = false;
	boolean isExit = false;
	boolean isDeal=true;

	/**
	 * Static handle that the static ad methods use for showAd, for registerView contexts and for
	 * window flags. It is set in onCreate, so those methods need onCreate to have run first.
	 */
	public static Activity mAppActivity;
	public static SplashDialog mSplashDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The window feature has to be requested before any content view is set. checkApkUpdate
		// can reach initEngine and setContentView synchronously, so this must come first.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		JSBridge.mMainActivity = this;
		JSBridge.mainActivity = this;
		MyApplication.mainActivity = this;
		mSplashDialog = new SplashDialog(this);
		mSplashDialog.showSplash();
		mAppActivity = this;

		// Opened here so the field is ready even when Dealagree runs without initPermissions.
		// initPermissions opens the same file again.
		mSharedPreferences = getSharedPreferences(PRIVACY_FILE, MODE_PRIVATE);

		// Decides whether the engine starts. A callback value of 1 calls initEngine, then Dealagree,
		// and any other value finishes the activity. Without a network it only shows the settings
		// dialog and starts nothing yet.
		checkApkUpdate(this);

		// permitAll lifts every thread-policy check, including the one on network access. Blocking
		// calls such as getHttpBitmap then do not throw when they run on the main thread.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// From API 28 the window is allowed into the cutout area on the short edges, so the game
		// can fill the whole screen.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			getWindow().setAttributes(lp);
		}

		// Each SYSTEM_UI flag is a separate bit, so adding them gives the same value as OR-ing
		// them. IMMERSIVE_STICKY brings the bars back hidden after a swipe shows them briefly.
		int uiOptions =View.SYSTEM_UI_FLAG_LAYOUT_STABLE
		+ View.SYSTEM_UI_FLAG_FULLSCREEN
		+ View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
		+View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				+ View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				+ View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
		getWindow().getDecorView().setSystemUiVisibility(uiOptions);
		// findViewById runs here before initEngine has set any content view.
		mContainer = findViewById(R.id.view_ad_container);

	}


	/**
	 * Creates the engine with the runtime proxy and sets the localize and gameUrl options before
	 * game_plugin_init. It then makes the engine view the activity content. isLoad is set last, so
	 * lifecycle forwarding starts only once mPlugin exists.
	 */
	public void initEngine() {
		mProxy = new RuntimeProxy(this);
		mPlugin = new GameEngine(this);
		mPlugin.game_plugin_set_runtime_proxy(mProxy);
		mPlugin.game_plugin_set_option("localize", "true");
		mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");
		mPlugin.game_plugin_init(3);
		setContentView(mPlugin.game_plugin_get_view());
		isLoad = true;
	}

	/**
	 * Returns true without checking when the config turns m_bCheckNetwork off. Otherwise it is
	 * true only if an active network exists and is both available and connected.
	 */
	public boolean isOpenNetwork(Context context) {
		if (config.GetInstance().m_bCheckNetwork == false)
			return true;

		ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connManager.getActiveNetworkInfo() == null || !connManager.getActiveNetworkInfo().isAvailable()
			|| !connManager.getActiveNetworkInfo().isConnected())
		{
			return false;
		}

		return true;
	}


	/**
	 * Shows a dialog that a touch outside cannot dismiss. "Yes" opens wireless settings through
	 * startActivityForResult with requestcode, so the return lands in onActivityResult. "No"
	 * finishes the activity. context must be an Activity because both buttons cast it.
	 */
	public void settingNetwork(final Context context, final int requestcode)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				try {
					Intent intent;
					// Build.VERSION.SDK is the API level as a string. Above GINGERBREAD_MR1 the
					// public settings action is used; on older versions the settings component is
					// named directly.
					if (Integer.valueOf(Build.VERSION.SDK) > Build.VERSION_CODES.GINGERBREAD_MR1)
						intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
					else {
						intent = new Intent();
						ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
						intent.setComponent(comp);
						intent.setAction("android.intent.action.VIEW");
					}
					((Activity)context).startActivityForResult(intent, requestcode);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				((Activity)context).finish();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Reports 1 at once when the IsHandleUpdateAPK property is "0" or missing, since the default
	 * is "0". Any other value hands the decision to AutoUpdateAPK and passes its callback value on
	 * unchanged. Without a network the callback is not called at all; the settings dialog takes
	 * over instead.
	 */
	public void checkApkUpdate(final Context context, final ValueCallback<Integer> callback) {
		if (isOpenNetwork(context))
		{
			if(!("0".equals(config.GetInstance().getProperty("IsHandleUpdateAPK", "0"))))
			{
				Log.e("0", "==============Java流程 checkApkUpdate");
				new AutoUpdateAPK(context, new ValueCallback<Integer>() {
					@Override
					public void onReceiveValue(Integer value) {
						Log.e("", ">>>>>>>>>>>>>>>>>>");
						callback.onReceiveValue(value);
					}
				});
			}else {
				Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
				callback.onReceiveValue(1);
			}
		}
		else
		{
			settingNetwork(context, AR_CHECK_UPDATE);
		}
	}

	/**
	 * Loads config.ini into the config singleton before each check, so the network and update
	 * settings that the two-argument overload reads are current. After the settings screen it runs
	 * again from onActivityResult. The first run had no network, so it never reached the callback.
	 */
	public void checkApkUpdate(final Context context) {
		InputStream input = getClass().getResourceAsStream("/assets/config.ini");
		config.GetInstance().init(input);

		checkApkUpdate(context, new ValueCallback<Integer>() {
			@Override
			public void onReceiveValue(Integer value) {
				// Any value other than 1 closes the activity.
				if (value == 1) {
					initEngine();
					// Starts the ad setup over the engine view and reads the screen metrics
					// without waiting for the consent dialog in initPermissions.
					Dealagree();
				}
				else {
					finish();
				}
			}
		});
	}

	/**
	 * Only AR_CHECK_UPDATE is handled and the result code is ignored. Backing out of the settings
	 * screen therefore also retries the check, and the dialog returns if the network is still
	 * down.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case AR_CHECK_UPDATE:
				checkApkUpdate(this);
		}
	}

    @Override
    protected void onPause() {
        super.onPause();
        if(isLoad){
            mPlugin.game_plugin_onPause();
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        if(isLoad){
            mPlugin.game_plugin_onResume();
        }
    }

    @Override
	protected void onDestroy() {
	    super.onDestroy();
        if(isLoad){
            mPlugin.game_plugin_onDestory();
        }
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * The consent flag is stored as a boolean under PRIVACY_KEY in this preference file.
	 */
	private static final String PRIVACY_FILE = "privacy_file";
	private static final String PRIVACY_KEY = "privacy_key";
	private SharedPreferences mSharedPreferences;

	/**
	 * On first use it shows a consent dialog at the bottom, full width and not cancelable.
	 * Agreeing stores the flag with apply and then runs initMiMoNewSdk; "退出" ends the process.
	 * Once the flag is stored, later calls go straight to initMiMoNewSdk.
	 */
	public void initPermissions() {
		mSharedPreferences = getSharedPreferences(PRIVACY_FILE, MODE_PRIVATE);
		// A missing key reads as false, so a fresh install shows the dialog.
		if (!mSharedPreferences.getBoolean(PRIVACY_KEY, false)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("用户须知");
			builder.setMessage("在使用本应用的过程中，我们将联网并向您申请以下权限：" +
					"\n获取手机号、IMEI" +
					"\n读写设备上的照片及文件");

			builder.setIcon(R.mipmap.ic_launcher);
			builder.setCancelable(false);

			builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					SharedPreferences.Editor editor = mSharedPreferences.edit();
					editor.putBoolean(PRIVACY_KEY, true);
					editor.apply();
					initMiMoNewSdk();
					dialog.dismiss();
				}
			});
			builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					System.exit(0);
					dialog.dismiss();
				}
			});

			AlertDialog dialog = builder.create();
			// Gravity and width are set on the dialog's window before show. lp.width takes the
			// display's full width in pixels.
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			Display d = this.getWindowManager().getDefaultDisplay();
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.width = d.getWidth();
			dialog.getWindow().setAttributes(lp);
			dialog.show();

		} else {
				initMiMoNewSdk();
		}
	}


	/**
	 * Converts the display size to dp by dividing by density and truncating. Example: 1080 x 2340
	 * px at density 2.75 gives 392.7 and 850.9, stored as 392 x 850 dp. showNativeAd multiplies
	 * its fractions by these dp values. Until this runs, screenDPWidth and screenDPHeight are 0,
	 * so any native ad sized before then gets 0 x 0 px.
	 */
	public void getAndroiodScreenProperty() {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE); // 获取WindowManager

		// 获取屏幕分辨率
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		float screenRatio = dm.density;
		int screenDensity = dm.densityDpi;

		int screenDCWidth = (int)(screenWidth / screenRatio);
		int screenDCHeight = (int)(screenHeight / screenRatio);

		Log.d(Constants.LogTag, "屏幕宽度（像素）：" + screenWidth);
		Log.d(Constants.LogTag, "屏幕高度（像素）：" + screenHeight);
		Log.d(Constants.LogTag, "屏幕密度（0.75 / 1.0 / 1.5）：" + screenRatio);
		Log.d(Constants.LogTag, "屏幕密度dpi（120 / 160 / 240）：" + screenDensity);
		Log.d(Constants.LogTag, "屏幕宽度（dp）：" + screenDCWidth);
		Log.d(Constants.LogTag, "屏幕高度（dp）：" + screenDCHeight);
		// Kept in statics because the static ad methods read them later. The pixelStage fields
		// keep the raw pixel size.
		screenDPWidth = screenDCWidth;
		screenDPHeight = screenDCHeight;
		pixelStageWidth = screenWidth;
		pixelStageHeight = screenHeight;


	}

	private static MMFeedAd mmBannerNativeAd;
	private static MMFeedAd mmNativeAd;


	public static int pixelStageWidth;
	public static int pixelStageHeight;
	public static int screenDPWidth;
	public static int screenDPHeight;

	/**
	 * Sets initedAd first, because the init and request methods it calls return early while that
	 * flag is false. Each call inflates and adds a new set of overlay views and creates new SDK
	 * objects, so a second run stacks a second set. The reward video loader is created before
	 * initVideoAd because its load uses mAdRewardVideo.
	 */
	private void initMiMoNewSdk() {
		initedAd = true;
		initNativeView();
		mAdRewardVideo = new MMAdRewardVideo(getApplicationContext(), "YOUR_VIDEO_AD_ID");
		mAdRewardVideo.onCreate();
		initVideoAd();
		initIntersAd();
		initBannerNativeView();
		initInsertNativeView();
		initInsertNativeView2();
	}


	public static MyApplication myApplication;

	/**
	 * Bound to the main looper. Work posted here, such as pauseMusic and send2js, runs on the UI
	 * thread whatever thread the ad callback arrived on.
	 */
	public static Handler m_Handler = new Handler(Looper.getMainLooper());

	/**
	 * Clears isDeal, then runs initMiMoNewSdk before getAndroiodScreenProperty. The screen dp
	 * fields are therefore still 0 during overlay setup, including the showNativeAd call that
	 * setup may start.
	 */
	public void Dealagree() {
		isDeal = false;
		initMiMoNewSdk();

		getAndroiodScreenProperty();

	}

	/**
	 * Reports consent to the game-center SDK before starting login. The listener only logs the
	 * result. It reads the uid and session id but keeps neither.
	 */
	public void Login()
	{
		MiCommplatform.getInstance().onUserAgreed(mAppActivity);
		MiCommplatform.getInstance().miLogin(mAppActivity, new OnLoginProcessListener() {
			@Override
			public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
				switch (code) {
					case 0://登录成功
						miAccountInfo.getUid();
						miAccountInfo.getSessionId();
						Log.d(Constants.LogTag, "登录成功: ");
						break;
					case -102://登录失败
						Log.d(Constants.LogTag, "登录失败: ");
						break;
					case -18006:
						//登录操作正在进行中
						Log.d(Constants.LogTag, "正在登录: ");
						break;
					case -12:
						//取消登录
						Log.d(Constants.LogTag, "取消登录: ");
						break;
					default:
						//登录失败
						Log.d(Constants.LogTag, "----登录失败: "+code);
						break;
				}
			}
		});
	}
	/**
	 * Starts the SDK's exit flow. Only code 10001 kills the process; any other code leaves the
	 * game running.
	 */
	public void onExited(){
		MiCommplatform.getInstance().miAppExit(this, new OnExitListner() {
			@Override
			public void onExit(int code) {
				if (code == 10001) {
					//退出游戏操作。
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			}
		});
	}

	private static ViewGroup mAdContent;
	private static ViewGroup mInsertAdContent;
	private static ViewGroup mInsertAd2Content;
	private static ViewGroup mNativeAdContent;
	private static MMAdRewardVideo mAdRewardVideo;
	private static MMRewardVideoAd mVideoAd;
	/**
	 * Set by initMiMoNewSdk. The init and request methods that check it do nothing while it is
	 * false.
	 */
	public static boolean initedAd = false;

	private static MMAdFeed mmInsertNativeFeed;
	private static MMAdFeed mmInsertNative2Feed;
	private static MMAdFeed mmBannerNativeFeed; // banner原生广告
	private static MMAdFeed mmNativeFeed; // 全屏原生广告

	private static ImageView InsertnativeImage; //插屏原生
	private static  ImageView Insertnative2Image; //插屏原生
	private static ImageView bannerNativeIcon;
	private static ImageView nativeImageView;
	private static ImageView nativeImageView2;


	private static View  InsertnativeView; //插屏原生
	private static View  Insertnative2View; //插屏原生
	private static View    bannerNativeView;
	private static View nativeView;


	private static MMAdConfig adConfig;
	private static MMAdConfig adVideoConfig;

	private static ImageView InsertNativeClose;
	private static ImageView InsertNativeClose2;
	private static ImageView InsertNative2Close;
	private static ImageView InsertNative2Close2;

	/**
	 * Counts shows of either insert overlay, since both show methods add 1 to it. The delayed
	 * check in those methods resets it to 0 when it picks the second close button.
	 */
	private static int InsertState = 0;
	/**
	 * True after the matching feed's last load returned an ad and false after a load error. An
	 * empty list leaves it unchanged. While it is false, the show method falls back to the
	 * full-screen interstitial.
	 */
	private static Boolean InsertNativeState = false;
	private static Boolean InsertNative2State = false;

	/**
	 * Builds the reward video config and starts the first load. The config stays in adVideoConfig,
	 * which every later requestVideoAd reuses. The reward activity is the static mAppActivity.
	 */
	public static void initVideoAd(){
		if(!initedAd) {
			Log.e(Constants.LogTag, "SDK未初始化完成");
			return;
		}

		adVideoConfig = new MMAdConfig();
		adVideoConfig.supportDeeplink = true;
		adVideoConfig.imageHeight = 1920;
		adVideoConfig.imageWidth = 1080;
		adVideoConfig.viewHeight = 1920;
		adVideoConfig.viewWidth = 1080;
		adVideoConfig.rewardCount = 1;
		adVideoConfig.rewardName = "videoReward";
		adVideoConfig.userId = "test";
		adVideoConfig.setRewardVideoActivity(mAppActivity);


		requestVideoAd();
	}

	/**
	 * Clears mVideoAd before loading, so showVideoAd reports no ad until this load succeeds. A
	 * null ad or a load error leaves it null. It needs mAdRewardVideo and adVideoConfig from
	 * initMiMoNewSdk and initVideoAd, and it does not check initedAd.
	 */
	public static void requestVideoAd(){
		mVideoAd = null;

		mAdRewardVideo.load(adVideoConfig, new MMAdRewardVideo.RewardVideoAdListener() {
			@Override
			public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
				if (ad != null) {
					mVideoAd = ad;

					Log.e(Constants.LogTag, "视频广告请求成功=====");
				} else {
					Log.e(Constants.LogTag, "视频广告请求成功但内容为空=====");
				}
			}

			@Override
			public void onRewardVideoAdLoadError(MMAdError error) {
				Log.e(Constants.LogTag, "视频广告请求失败: " + error.errorCode + ", " + error.errorMessage);
			}
		});
	}

	/**
	 * Reset by each showVideoAd and set by onAdVideoComplete. onAdClosed and onAdVideoSkipped read
	 * it to choose which result to send.
	 */
	static boolean videoComplete = false;

	/**
	 * The outcome reaches JS through send2js. It sends "nonePlay" before SDK init and "false" when
	 * no ad is ready, the video fails to show, is skipped after completing or is closed before
	 * completing. It sends "true" only when the video completed and was then closed.
	 */
	public static void showVideoAd(){
		if (!initedAd){
			Log.e(Constants.LogTag, "SDK未初始化完成");
			send2js("nonePlay");
			return;
		}
		Log.e(Constants.LogTag, "显示视频========");
		if (mVideoAd != null) {
			videoComplete = false;
			// A new listener is set for each show, so its callbacks see the videoComplete flag
			// that was just reset.
			mVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
				@Override
				public void onAdShown(MMRewardVideoAd ad) {
					Log.e(Constants.LogTag, "视频开始播放=======");
					m_Handler.post(new Runnable()
					{
						@Override
						public void run()
						{
							pauseMusic("false");
						}
					});

				}

				@Override
				public void onAdClicked(MMRewardVideoAd ad) {
					Log.e(Constants.LogTag, "视频被点击=======");
				}
				@Override
				public void onAdVideoComplete(MMRewardVideoAd ad) {
					Log.e(Constants.LogTag, "视频播放完成=================");
					videoComplete = true;
				}

				@Override
				public void onAdClosed(MMRewardVideoAd ad) {
					Log.e(Constants.LogTag, "视频被关闭=================");
					// The next video is requested at close, which clears mVideoAd before the
					// result is posted.
					requestVideoAd();
					if (videoComplete){

						m_Handler.post(new Runnable()
						{
							@Override
							public void run()
							{
								Log.d(Constants.LogTag, "发放奖励====22222");
								pauseMusic("true");
								send2js("true");
							}
						});

					} else {
						m_Handler.post(new Runnable()
						{
							@Override
							public void run()
							{
								pauseMusic("true");
								send2js("false");
							}
						});
					}
				}
				@Override
				public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
					Log.e(Constants.LogTag, "获取视频奖励=================");
				}

				@Override
				public void onAdVideoSkipped(MMRewardVideoAd ad) {
					Log.e(Constants.LogTag, "视频跳过了=================");
					// A skip before completion sends nothing here and leaves the result to
					// onAdClosed.
					if (videoComplete){

						m_Handler.post(new Runnable()
						{
							@Override
							public void run()
							{
								pauseMusic("true");

								send2js("false");
							}
						});

					}
				}

				@Override
				public void onAdError(MMRewardVideoAd ad, MMAdError error) {
					Log.e(Constants.LogTag, "视频显示失败: " + error.errorCode + ", " + error.errorMessage);
					// A show failure also starts a reload. Its "false" result is posted without
					// the pauseMusic call that the close path makes.
					requestVideoAd();
					m_Handler.post(new Runnable()
					{
						@Override
						public void run()
						{
							send2js("false");
						}
					});
				}
			});

			mVideoAd.showAd(mAppActivity);
		} else {
			// With no ad loaded, a new load starts and JS gets "false" at once instead of waiting
			// for that load.
			requestVideoAd();
			Log.d(Constants.LogTag, "暂无视频广告，请稍后...");
			m_Handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					send2js("false");
				}
			});
		}


	}

	/**
	 * Loads a full-screen interstitial with the shared static adConfig, and the load listener
	 * stores the result in mAd. It does not check initedAd, so initIntersAd must already have
	 * created mVerFullScreenInterstitialAd.
	 */
	public static void requestInsterAd(){
		mVerFullScreenInterstitialAd.load(adConfig, new FullScreenInterstitialLoadListener());
	}
	/**
	 * Replaced on each successful load. showIntersAd shows whatever is stored here.
	 */
	static 	MMFullScreenInterstitialAd mAd;
	private static MMAdFullScreenInterstitial mVerFullScreenInterstitialAd;
	/**
	 * Sets up adConfig with a 1080 x 1920 image size, creates and starts the interstitial loader,
	 * and begins the first load.
	 */
	public void initIntersAd()  {
		if (!initedAd) {
			Log.e(Constants.LogTag, "SDK未初始化完成");
			return;
		}
		adConfig = new MMAdConfig();
		adConfig.imageHeight = 1920;
		adConfig.imageWidth = 1080;
		mVerFullScreenInterstitialAd = new MMAdFullScreenInterstitial(getApplicationContext(), "YOUR_INTERSTITIAL_AD_ID");
		mVerFullScreenInterstitialAd.onCreate();
		requestInsterAd();
	}
	/**
	 * Shows the loaded interstitial; with none loaded yet it asks for one.
	 */
	public static void showIntersAd(){
		Log.e(Constants.LogTag, "showIntersAd========");
		if (mAd != null) {
			mAd.setInteractionListener(new FullScreenInterstitialInteractionListener());
			mAd.showAd(mAppActivity);
		} else {
			requestInsterAd();
		}
	}

	/**
	 * Inflates the banner overlay into the engine view, hidden, and creates its feed without
	 * loading; requestBannerNativeAd does the loading. In Examine mode, closing the banner blocks
	 * new banner requests for 30000 ms by clearing bannerInterval.
	 */
	public void initBannerNativeView() {
		Log.d(Constants.LogTag, "Constants.Adblock: "+ Constants.Adblock + "Constants.Examine:" + Constants.Examine);
		bannerNativeView = getLayoutInflater().inflate(R.layout.view_ad_list_litem2, null, false);
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		param.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		ViewGroup contentView = (ViewGroup) ((FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content))
				.getChildAt(0);
		contentView.addView(bannerNativeView, param);
		bannerNativeIcon = bannerNativeView.findViewById(R.id.view_icon);

		ImageView onClose = bannerNativeView.findViewById(R.id.view_ad_bty);

		onClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e(Constants.LogTag, "bannerNative onClose========");
				bannerNativeView.setVisibility(View.GONE);
				if ( Constants.Examine){
					bannerInterval = false;
					// new Handler(callback) binds to the looper of the clicking thread, the UI
					// thread, so bannerInterval is set back to true there after 30 s.
					new Handler(new Handler.Callback() {
						@Override
						public boolean handleMessage(Message msg) {
							bannerInterval = true;
							return false;
						}
					}).sendEmptyMessageDelayed(0, 30000);
				}
			}
		});

		bannerNativeView.setVisibility(View.GONE);
		mAdContent = bannerNativeView.findViewById(R.id.view_ad_view);
		// 请求banner原生广告
		mmBannerNativeFeed = new MMAdFeed(getApplicationContext(), "YOUR_BANNER_NATIVE_AD_ID");
		mmBannerNativeFeed.onCreate();
	}
	public static boolean bannerInterval = true;
	/**
	 * Returns silently before init, while bannerInterval is false, or in Examine mode. On load it
	 * takes the first ad and downloads its first image, or else its icon, with getHttpBitmap on
	 * the callback's thread. It then shows the banner with the ad's description and registers the
	 * icon as the click view.
	 */
	public static void requestBannerNativeAd() {
		if (!initedAd) {
			return;
		}
		if(!bannerInterval){
			return;
		}

		if (Constants.Examine){
			return;
		}

		// This local adConfig hides the static field of the same name, which keeps the
		// interstitial's settings.
		MMAdConfig adConfig = new MMAdConfig();
		adConfig.imageWidth = 240;
		adConfig.imageHeight = 240;
		adConfig.adCount = 1;
		mmBannerNativeFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
			@Override
			public void onFeedAdLoaded(List< MMFeedAd > adList) {
				if (adList == null || adList.size() == 0) {
					Log.e(Constants.LogTag, "bannerNativeAd load fail: adList is null===========");
					return;
				}
				Log.e(Constants.LogTag, "bannerNativeAd loaded===============");
				MMFeedAd mmFeedAd = adList.get(0);
				// Prefers the first large image and falls back to the icon. A failed download
				// gives a null bitmap, and setImageBitmap(null) clears the ImageView.
				if (mmFeedAd.getImageList().size() > 0) {
					Log.d(Constants.LogTag, "banner图片: " + mmFeedAd.getImageList().get(0).getUrl());
					Bitmap bitmap = getHttpBitmap(mmFeedAd.getImageList().get(0).getUrl());
					bannerNativeIcon.setImageBitmap(bitmap);
				} else {
					Log.d(Constants.LogTag, "banner图片icon: " + mmFeedAd.getIcon().getUrl());
					Bitmap bitmap = getHttpBitmap(mmFeedAd.getIcon().getUrl());
					bannerNativeIcon.setImageBitmap(bitmap);
				}
				// The banner is made visible before registerView, so it stays shown even if the
				// SDK later reports a render error.
				bannerNativeView.setVisibility(View.VISIBLE);

				((TextView) bannerNativeView.findViewById(R.id.view_desc)).setText(mmFeedAd.getDescription());

				List<View> clickViewList = new ArrayList<>();
				clickViewList.add(bannerNativeIcon);
				List<View> creativeViewList = new ArrayList<>();

				FrameLayout.LayoutParams interactionParams = new FrameLayout.LayoutParams(0,0);

				mmFeedAd.registerView(mAppActivity.getApplicationContext(), mAdContent, bannerNativeIcon,
						clickViewList, creativeViewList, interactionParams, new MMFeedAd.FeedAdInteractionListener() {
					@Override
					public void onAdShown(MMFeedAd ad) {
						Log.e(Constants.LogTag, "bannerNative onAdShown");
					}

					@Override
					public void onAdClicked(MMFeedAd ad) {
						Log.e(Constants.LogTag, "bannerNative onAdClicked");
					}

					@Override
					public void onAdError(MMFeedAd ad, MMAdError error) {
						Log.e(Constants.LogTag, "bannerNative render fail: " + error.errorCode + ", " + error.errorMessage);
					}
				}, null);
			}

			@Override
			public void onFeedAdLoadError(MMAdError error) {
				Log.d(Constants.LogTag, "444444444");
				Log.d(Constants.LogTag, "bannerNativeAd load fail: " + error.errorCode + ", " + error.errorMessage);
			}
		});
	}

	/**
	 * The null check lets this run before initBannerNativeView has created the view.
	 */
	public static void hideBannerNativeAd(){
		if (bannerNativeView != null){
			bannerNativeView.setVisibility(View.GONE);

		}

	}

	/**
	 * Inflates the full-screen native overlay, hides it along with its second image, and creates
	 * its feed. view_ad_bty hides the overlay and, in Examine mode, blocks showNativeAd for 30 s
	 * through nativeInterval. view_ad_kclose only hides it. With Constants.tail and Adblock both
	 * set, it requests a tail-style ad at once, covering the full width and 1.3 times the screen
	 * height.
	 */
	public void initNativeView() {

		nativeView = getLayoutInflater().inflate(R.layout.view_ad_native, null, false);
		ViewGroup contentView = (ViewGroup) ((FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content))
				.getChildAt(0);
		FrameLayout.LayoutParams Params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		contentView.addView(nativeView, Params);

		ImageView onClose = nativeView.findViewById(R.id.view_ad_bty);

		onClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e(Constants.LogTag, "nativeView onClose========");
				nativeView.setVisibility(View.GONE);
				if ( Constants.Examine){
					nativeInterval = false;
					new Handler(new Handler.Callback() {
						@Override
						public boolean handleMessage(Message msg) {
							nativeInterval = true;
							return false;
						}
					}).sendEmptyMessageDelayed(0, 30000);
				}

			}
		});

		ImageView kclose = nativeView.findViewById(R.id.view_ad_kclose);

		View.OnClickListener hide = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e(Constants.LogTag, "nativeView onClose========");
				nativeView.setVisibility(View.GONE);

			}
		};
		kclose.setOnClickListener(hide);
		// The close button of showNativeAd2's icon3 layout hides the overlay the same way.
		nativeView.findViewById(R.id.view_ad_bty3).setOnClickListener(hide);

		nativeImageView = nativeView.findViewById(R.id.view_icon);
		// The overlay and its second image start hidden. showNativeAd decides which of the two
		// images to show.
		nativeView.setVisibility(View.GONE);
		nativeImageView2 = nativeView.findViewById(R.id.view_icon2);
		nativeImageView2.setVisibility(View.GONE);

		mNativeAdContent = nativeView.findViewById(R.id.view_ad_view);
		// 请求全屏原生广告
		mmNativeFeed = new MMAdFeed(getApplicationContext(), "YOUR_NATIVE_AD_ID");
		mmNativeFeed.onCreate();

		if (Constants.tail && Constants.Adblock){

			showNativeAd(0,0,1,1.3,true);
		}


	}
	/**
	 * Copied from the latest showNativeAd call and read inside its load callback. A second call
	 * made before the first load returns therefore changes the placement used by both.
	 */
	private static double mLeft;
	private static double mTop;
	private static double mWidth;
	private static double mHeight;

	public static boolean nativeInterval = true;
	/**
	 * left, top, width and height are fractions of the screen in dp. Example with a 360×640 dp
	 * screen at density 3.0: width 0.5 gives 180 dp, which dp2px turns into 540 px. top 0.25 gives
	 * a 160 dp margin, or 480 px.
	 */
	public static void showNativeAd(double left,double top,double width,double height,boolean tail){
		// Returns without loading before init, during the 30 s nativeInterval block, or in Examine
		// mode.
		if (!initedAd) {
			return;
		}
		if(!nativeInterval){
			return;
		}

		if (Constants.Examine){
			return;
		}


		Log.e(Constants.LogTag, "left: " + left + ", top: " + top + ", width: " + width + ", height: " + height);
		mLeft = left;
		mTop = top;
		mWidth = width;
		mHeight = height;

		MMAdConfig adConfig = new MMAdConfig();
		adConfig.imageWidth = 240;
		adConfig.imageHeight = 240;
		adConfig.adCount = 1;
		// Each call starts a new load. The overlay is laid out and shown only inside the callback.
		mmNativeFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
			@Override
			public void onFeedAdLoaded(List< MMFeedAd > adList) {
				if (adList == null || adList.size() == 0) {
					Log.e(Constants.LogTag, "NativeAd load fail: adList is null===========");
					return;
				}
				Log.e(Constants.LogTag, "NativeAd loaded===============");
				MMFeedAd mmFeedAd = adList.get(0);

				Log.e(Constants.LogTag, mWidth +""+screenDPWidth);



				// The container and the image below get the same width and height, computed from
				// the stored fractions. The margins come from left and top.
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dp2px(mAppActivity.getApplicationContext(), mWidth * screenDPWidth),
						dp2px(mAppActivity.getApplicationContext(), mHeight * screenDPHeight));
				layoutParams.leftMargin  = dp2px(mAppActivity.getApplicationContext(), mLeft * screenDPWidth);
				layoutParams.topMargin  = dp2px(mAppActivity.getApplicationContext(), mTop * screenDPHeight);


				nativeView.findViewById(R.id.view_ad_view).setLayoutParams(layoutParams);
				Bitmap bitmap = null;
				if (mmFeedAd.getImageList().size() > 0) {
					Log.d(Constants.LogTag, "原生图片1: " + mmFeedAd.getImageList().get(0).getUrl());
					bitmap = getHttpBitmap(mmFeedAd.getImageList().get(0).getUrl());

				} else {
					Log.d(Constants.LogTag, "原生图片icon: " + mmFeedAd.getIcon().getUrl());
					bitmap = getHttpBitmap(mmFeedAd.getIcon().getUrl());
				}

				RelativeLayout.LayoutParams nativeImageParams = new RelativeLayout.LayoutParams(dp2px(mAppActivity.getApplicationContext(), mWidth * screenDPWidth),
						dp2px(mAppActivity.getApplicationContext(), mHeight * screenDPHeight));
				nativeImageView.setLayoutParams(nativeImageParams);
				nativeView.setVisibility(View.VISIBLE);


				ImageView bg = nativeView.findViewById(R.id.view_bg);
				ImageView mesh = nativeView.findViewById(R.id.view_mesh);
				ImageView klog = nativeView.findViewById(R.id.view_ad_klogo);
				ImageView kclose = nativeView.findViewById(R.id.view_ad_kclose);
				TextView title  = nativeView.findViewById(R.id.view_tite);
				TextView kdesc  = nativeView.findViewById(R.id.view_kdesc);
				ImageView ty = nativeView.findViewById(R.id.view_ad_ty);
				ImageView bty = nativeView.findViewById(R.id.view_ad_bty);

				ImageView bty3 = nativeView.findViewById(R.id.view_ad_bty3);
				ImageView klog3 = nativeView.findViewById(R.id.view_ad_klogo3);
				ImageView icon3_bg = nativeView.findViewById(R.id.view_icon3_bg);
				ImageView icon3 = nativeView.findViewById(R.id.view_icon3);

				bg.setVisibility(View.VISIBLE);
				bty3.setVisibility(View.GONE);
				klog3.setVisibility(View.GONE);
				icon3_bg.setVisibility(View.GONE);
				icon3.setVisibility(View.GONE);

				kdesc.setText(mmFeedAd.getDescription());

				// Tail mode shows the description, logo and close cross over nativeImageView2 and
				// hides the banner. The other mode shows nativeImageView together with the ty and
				// bty views.
				if( tail){

					mesh.setVisibility(View.VISIBLE);
					klog.setVisibility(View.VISIBLE);
					kclose.setVisibility(View.VISIBLE);
					title.setVisibility(View.VISIBLE);
					kdesc.setVisibility(View.VISIBLE);

					ty.setVisibility(View.GONE);
					bty.setVisibility(View.GONE);
					bannerNativeView.setVisibility(View.GONE);
					nativeImageView.setVisibility(View.GONE);
					nativeImageView2.setVisibility(View.VISIBLE);

					nativeImageView2.setImageBitmap(bitmap);
					// 5 秒后收起全屏原生并改为请求 banner 原生
					Handler.Callback callback = new  Handler.Callback(){
						@Override
						public boolean handleMessage(Message msg) {
							nativeView.setVisibility(View.GONE);
							requestBannerNativeAd();
							return false;
						}
					};
					// new Handler(callback) uses the current thread's looper, so this callback has
					// to arrive on a thread that has one, such as the main thread.
					new Handler(callback).sendEmptyMessageDelayed(0, 5000);

				}else {
					mesh.setVisibility(View.GONE);
					klog.setVisibility(View.GONE);
					kclose.setVisibility(View.GONE);
					title.setVisibility(View.GONE);
					kdesc.setVisibility(View.GONE);

					ty.setVisibility(View.VISIBLE);
					bty.setVisibility(View.VISIBLE);
					nativeImageView.setVisibility(View.VISIBLE);
					nativeImageView2.setVisibility(View.GONE);

					nativeImageView.setImageBitmap(bitmap);
				}

				// Only nativeImageView is passed as a click view, and no creative views are given.
				List<View> clickViewList = new ArrayList<>();
				clickViewList.add(nativeImageView);
				List<View> creativeViewList = new ArrayList<>();

				FrameLayout.LayoutParams interactionParams = new FrameLayout.LayoutParams(0,0);

				mmFeedAd.registerView(mAppActivity.getApplicationContext(), mNativeAdContent, nativeImageView,
						clickViewList, creativeViewList, interactionParams, new MMFeedAd.FeedAdInteractionListener() {
					@Override
					public void onAdShown(MMFeedAd ad) {
						Log.e(Constants.LogTag, "Native onAdShown");
					}

					@Override
					public void onAdClicked(MMFeedAd ad) {
						Log.e(Constants.LogTag, "Native onAdClicked");
					}

					@Override
					public void onAdError(MMFeedAd ad, MMAdError error) {
						Log.e(Constants.LogTag, "Native render fail: " + error.errorCode + ", " + error.errorMessage);
					}
				}, null);
			}
			@Override
			public void onFeedAdLoadError(MMAdError error){
				Log.e(Constants.LogTag, "NativeAd load fail: " + error.errorCode + ", " + error.errorMessage);
			}
		});
	}

	/**
	 * Shows the native ad across the whole screen in the icon3 layout, only when Insert is set and
	 * Examine is not. It does not check initedAd, so mmNativeFeed must already exist from
	 * initNativeView.
	 */
	public static void showNativeAd2(){
		if (!Constants.Insert) {
			return;
		}

		if (Constants.Examine){
			return;
		}

		MMAdConfig adConfig = new MMAdConfig();
		adConfig.imageWidth = 240;
		adConfig.imageHeight = 240;
		adConfig.adCount = 1;
		mmNativeFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
			@Override
			public void onFeedAdLoaded(List< MMFeedAd > adList) {
				if (adList == null || adList.size() == 0) {
					Log.e(Constants.LogTag, "NativeAd load fail: adList is null===========");
					return;
				}
				Log.e(Constants.LogTag, "NativeAd loaded===============");
				MMFeedAd mmFeedAd = adList.get(0);
				Log.e(Constants.LogTag, mWidth +""+screenDPWidth);

				// The container covers the whole screen: the dp size is converted back to pixels
				// with zero margins. Example: screenDPWidth 392 at density 2.75 gives 1078.5, so
				// 1078 px.
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dp2px(mAppActivity.getApplicationContext(), screenDPWidth),
						dp2px(mAppActivity.getApplicationContext(), screenDPHeight));




				layoutParams.leftMargin  = dp2px(mAppActivity.getApplicationContext(), 0);
				layoutParams.topMargin  = dp2px(mAppActivity.getApplicationContext(), 0);

				nativeView.findViewById(R.id.view_ad_view).setLayoutParams(layoutParams);
				Bitmap bitmap = null;
				if (mmFeedAd.getImageList().size() > 0) {
					Log.d(Constants.LogTag, "原生图片1: " + mmFeedAd.getImageList().get(0).getUrl());
					bitmap = getHttpBitmap(mmFeedAd.getImageList().get(0).getUrl());
				} else {
					Log.d(Constants.LogTag, "原生图片icon: " + mmFeedAd.getIcon().getUrl());
					bitmap = getHttpBitmap(mmFeedAd.getIcon().getUrl());
				}
				nativeView.setVisibility(View.VISIBLE);

				ImageView bg = nativeView.findViewById(R.id.view_bg);
				ImageView mesh = nativeView.findViewById(R.id.view_mesh);
				ImageView klog = nativeView.findViewById(R.id.view_ad_klogo);
				ImageView kclose = nativeView.findViewById(R.id.view_ad_kclose);
				TextView title  = nativeView.findViewById(R.id.view_tite);
				TextView kdesc  = nativeView.findViewById(R.id.view_kdesc);
				ImageView ty = nativeView.findViewById(R.id.view_ad_ty);
				ImageView bty = nativeView.findViewById(R.id.view_ad_bty);

				ImageView bty3 = nativeView.findViewById(R.id.view_ad_bty3);
				ImageView klog3 = nativeView.findViewById(R.id.view_ad_klogo3);
				ImageView icon3_bg = nativeView.findViewById(R.id.view_icon3_bg);
				ImageView icon3 = nativeView.findViewById(R.id.view_icon3);
				// Hides every part of the regular layout, including the background, and shows only
				// the icon3 group.
				bg.setVisibility(View.GONE);

				mesh.setVisibility(View.GONE);
				klog.setVisibility(View.GONE);
				kclose.setVisibility(View.GONE);
				title.setVisibility(View.GONE);
				kdesc.setVisibility(View.GONE);
				ty.setVisibility(View.GONE);
				bty.setVisibility(View.GONE);


				bty3.setVisibility(View.VISIBLE);
				klog3.setVisibility(View.VISIBLE);
				icon3_bg.setVisibility(View.VISIBLE);
				bannerNativeView.setVisibility(View.GONE);
				nativeImageView.setVisibility(View.GONE);
				nativeImageView2.setVisibility(View.GONE);
				icon3.setVisibility(View.VISIBLE);
				icon3.setImageBitmap(bitmap);

				List<View> clickViewList = new ArrayList<>();
				clickViewList.add(icon3);
				List<View> creativeViewList = new ArrayList<>();

				FrameLayout.LayoutParams interactionParams = new FrameLayout.LayoutParams(0,0);

				mmFeedAd.registerView(mAppActivity.getApplicationContext(), mNativeAdContent, nativeImageView,
						clickViewList, creativeViewList, interactionParams, new MMFeedAd.FeedAdInteractionListener() {
					@Override
					public void onAdShown(MMFeedAd ad) {
						Log.e(Constants.LogTag, "Native onAdShown");
					}

					// A click hides the overlay and switches to the banner. This is the same
					// hand-off that showNativeAd's tail mode makes after 5 seconds.
					@Override
					public void onAdClicked(MMFeedAd ad) {
						Log.e(Constants.LogTag, "Native onAdClicked");
						nativeView.setVisibility(View.GONE);
						requestBannerNativeAd();
					}

					@Override
					public void onAdError(MMFeedAd ad, MMAdError error) {
						Log.e(Constants.LogTag, "Native render fail: " + error.errorCode + ", " + error.errorMessage);
					}
				}, null);
			}
			@Override
			public void onFeedAdLoadError(MMAdError error){
				Log.e(Constants.LogTag, "NativeAd load fail: " + error.errorCode + ", " + error.errorMessage);
			}
		});
	}
	/**
	 * A pending 5-second tail timer is left running. When it fires, it hides the view again and
	 * requests the banner.
	 */
	public static void hideNativeAd() {
		Log.e(Constants.LogTag, "隐藏原生===========================");
		if (nativeView != null){
			nativeView.setVisibility(View.GONE);
		}

	}
	/**
	 * Inflates the centred insert overlay, hidden, wires its two close buttons and starts the
	 * first load. view_ad_bty2 always hides the overlay, restores the immersive flags and loads
	 * the next ad. It starts hidden and appears only after an ad click or after the delayed check
	 * in showInsertNativeAd.
	 */
	public void initInsertNativeView() {
		InsertnativeView = getLayoutInflater().inflate(R.layout.view_ad_list_nsert, null, false);
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		param.gravity = Gravity.CENTER;
		ViewGroup contentView = (ViewGroup) ((FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content))
				.getChildAt(0);
		contentView.addView(InsertnativeView, param);
		InsertnativeImage = InsertnativeView.findViewById(R.id.view_icon);


		InsertNativeClose = InsertnativeView.findViewById(R.id.view_ad_bty);
		Log.d(Constants.LogTag, "11111111111111111" + Constants.InsertClose);
		// When InsertClose is true, view_ad_bty gets no listener here.
		if (!Constants.InsertClose){
			InsertNativeClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.e(Constants.LogTag, "InsertNativeClose========");
					InsertnativeView.setVisibility(View.GONE);
					// Closing reapplies the immersive flags from onCreate, combined here with OR
					// instead of addition.
					getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							|  View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
					requestInsertNativeAd();
				}
			});
		}
		InsertNativeClose2 = InsertnativeView.findViewById(R.id.view_ad_bty2);
		InsertNativeClose2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e(Constants.LogTag, "InsertNativeClose2========");
				requestInsertNativeAd();
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						|  View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
				InsertnativeView.setVisibility(View.GONE);
			}
		});
		InsertNativeClose2.setVisibility(View.GONE);
		InsertnativeView.setVisibility(View.GONE);
		mInsertAdContent = InsertnativeView.findViewById(R.id.view_ad_view);
		// 请求插屏原生广告
		mmInsertNativeFeed = new MMAdFeed(getApplicationContext(), "YOUR_VIDEO_AD_ID");
		mmInsertNativeFeed.onCreate();
		requestInsertNativeAd();
	}

	/**
	 * Loads one insert ad and fills the overlay without showing it; showInsertNativeAd shows it. A
	 * render error hides the overlay and starts another load.
	 */
	public static void requestInsertNativeAd() {
		Log.e(Constants.LogTag, "加载插屏原生" );

		if (!initedAd) {
			return;
		}

		if (Constants.Examine){
			return;
		}

		MMAdConfig adConfig = new MMAdConfig();
		adConfig.imageWidth = 240;
		adConfig.imageHeight = 240;
		adConfig.adCount = 1;
		mmInsertNativeFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
			@Override
			public void onFeedAdLoaded(List< MMFeedAd > adList) {
				if (adList == null || adList.size() == 0) {
					Log.e(Constants.LogTag, "bannerNativeAd load fail: adList is null===========");
					return;
				}
				Log.e(Constants.LogTag, "bannerNativeAd loaded===============");
				MMFeedAd mmFeedAd = adList.get(0);
				InsertNativeState = true;

				if (mmFeedAd.getImageList().size() > 0) {
					Log.d(Constants.LogTag, "插屏图片: " + mmFeedAd.getImageList().get(0).getUrl());
					Bitmap bitmap = getHttpBitmap(mmFeedAd.getImageList().get(0).getUrl());
					InsertnativeImage.setImageBitmap(bitmap);
				} else {
					Log.d(Constants.LogTag, "插屏图片icon: " + mmFeedAd.getIcon().getUrl());
					Bitmap bitmap = getHttpBitmap(mmFeedAd.getIcon().getUrl());
					InsertnativeImage.setImageBitmap(bitmap);
				}
				((TextView) InsertnativeView.findViewById(R.id.view_title)).setText(mmFeedAd.getDescription());

				List<View> clickViewList = new ArrayList<>();
				clickViewList.add(InsertnativeImage);
				List<View> creativeViewList = new ArrayList<>();

				FrameLayout.LayoutParams interactionParams = new FrameLayout.LayoutParams(0,0);

				mmFeedAd.registerView(mAppActivity.getApplicationContext(), mInsertAdContent, InsertnativeImage,
						clickViewList, creativeViewList, interactionParams, new MMFeedAd.FeedAdInteractionListener() {
					@Override
					public void onAdShown(MMFeedAd ad) {
						Log.e(Constants.LogTag, "插屏原生广告已显示");
					}

					@Override
					public void onAdClicked(MMFeedAd ad) {
						Log.e(Constants.LogTag, "插屏原生广告被点击");
						// Clicking reveals view_ad_bty2, which closes the overlay and loads the
						// next ad.
						InsertNativeClose2.setVisibility(View.VISIBLE);
					}

					@Override
					public void onAdError(MMFeedAd ad,MMAdError error) {
						Log.e(Constants.LogTag, "插屏原生广告显示失败 fail: " + error.errorCode + ", " + error.errorMessage);
						requestInsertNativeAd();
						InsertnativeView.setVisibility(View.GONE);
					}
				}, null);
			}

			@Override
			public void onFeedAdLoadError(MMAdError error) {
				InsertNativeState = false;
				Log.d(Constants.LogTag, "插屏原生加载失败fail: " + error.errorCode + ", " + error.errorMessage);

			}
		});

	}

	/**
	 * Hides the overlay without loading a new ad, unlike the close buttons.
	 */
	public static void hideInsertNativeAd() {
		if (InsertnativeView != null){
			Log.e(Constants.LogTag, "隐藏插屏原生");
			InsertnativeView.setVisibility(View.GONE);
		}

	}

	/**
	 * Hides the second insert overlay so only one is visible. Example with InsertClose true: the
	 * first show makes InsertState 1, and after 2 s, 1 < 2 shows view_ad_bty. The next show makes
	 * it 2, so view_ad_bty2 appears and the count drops to 0. With InsertClose false, the else
	 * branch runs every time. With no ad loaded, it requests one and shows the full-screen
	 * interstitial instead.
	 */
	public static void showInsertNativeAd() {
		if (InsertNativeState){
			Log.e(Constants.LogTag, "显示插屏原生");
			Insertnative2View.setVisibility(View.GONE);
			InsertnativeView.setVisibility(View.VISIBLE);
			InsertNativeClose2.setVisibility(View.GONE);
			InsertState += 1;
			// 2 秒后按展示次数决定显示哪个关闭按钮
			new Handler(new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					Log.e(Constants.LogTag, "插屏次数" + InsertState);
					if (InsertState < 2 && Constants.InsertClose){
						InsertNativeClose.setVisibility(View.VISIBLE);
						InsertNativeClose2.setVisibility(View.GONE);
					} else {
						InsertState = 0;
						InsertNativeClose2.setVisibility(View.VISIBLE);
					}

					return false;
				}
			}).sendEmptyMessageDelayed(0,  2000);
		} else{
			requestInsertNativeAd();
			showIntersAd();
		}
	}
	/**
	 * Builds the second insert overlay with its own feed in the same way as initInsertNativeView,
	 * ending with the first load through requestInsertNativeAd2.
	 */
	public void initInsertNativeView2() {
		Insertnative2View = getLayoutInflater().inflate(R.layout.view_ad_list_nsert2, null, false);
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		param.gravity = Gravity.CENTER;
		ViewGroup contentView = (ViewGroup) ((FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content))
				.getChildAt(0);
		contentView.addView(Insertnative2View, param);
		Insertnative2Image = Insertnative2View.findViewById(R.id.view_icon);

		InsertNative2Close = Insertnative2View.findViewById(R.id.view_ad_bty);
		if (!Constants.InsertClose){
			InsertNative2Close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.e(Constants.LogTag, "InsertNative2Close========");
					Insertnative2View.setVisibility(View.GONE);
					getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							|  View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
					requestInsertNativeAd2();
				}
			});
		}
		InsertNative2Close2 = Insertnative2View.findViewById(R.id.view_ad_bty2);
		InsertNative2Close2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e(Constants.LogTag, "InsertNative2Close2========");
				requestInsertNativeAd2();
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						|  View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
				Insertnative2View.setVisibility(View.GONE);
			}
		});
		InsertNativeClose2.setVisibility(View.GONE);
		Insertnative2View.setVisibility(View.GONE);
		mInsertAd2Content = Insertnative2View.findViewById(R.id.view_ad_view);
		// 请求插屏原生广告2
		mmInsertNative2Feed = new MMAdFeed(getApplicationContext(), "YOUR_SPLASH_AD_ID");
		mmInsertNative2Feed.onCreate();
		requestInsertNativeAd2();
	}



	/**
	 * Same flow as requestInsertNativeAd, but it fills Insertnative2View and sets
	 * InsertNative2State.
	 */
	public static void requestInsertNativeAd2() {
		Log.e(Constants.LogTag, "加载插屏原生2" );
		if (!initedAd) {
			return;
		}

		if (Constants.Examine){
			return;
		}

		MMAdConfig adConfig = new MMAdConfig();
		adConfig.imageWidth = 240;
		adConfig.imageHeight = 240;
		adConfig.adCount = 1;
		mmInsertNative2Feed.load(adConfig, new MMAdFeed.FeedAdListener() {
			@Override
			public void onFeedAdLoaded(List< MMFeedAd > adList) {
				if (adList == null || adList.size() == 0) {
					Log.e(Constants.LogTag, "bannerNativeAd load fail: adList is null===========");
					return;
				}

				Log.e(Constants.LogTag, "bannerNativeAd loaded===============");
				MMFeedAd mmFeedAd = adList.get(0);
				InsertNative2State = true;

				if (mmFeedAd.getImageList().size() > 0) {
					Log.d(Constants.LogTag, "插屏图片: " + mmFeedAd.getImageList().get(0).getUrl());
					Bitmap bitmap = getHttpBitmap(mmFeedAd.getImageList().get(0).getUrl());
					Insertnative2Image.setImageBitmap(bitmap);
				} else {
					Log.d(Constants.LogTag, "插屏图片icon: " + mmFeedAd.getIcon().getUrl());
					Bitmap bitmap = getHttpBitmap(mmFeedAd.getIcon().getUrl());
					Insertnative2Image.setImageBitmap(bitmap);
				}
				((TextView) Insertnative2View.findViewById(R.id.view_title)).setText(mmFeedAd.getDescription());

				List<View> clickViewList = new ArrayList<>();
				clickViewList.add(Insertnative2Image);
				List<View> creativeViewList = new ArrayList<>();

				FrameLayout.LayoutParams interactionParams = new FrameLayout.LayoutParams(0, 0);

				mmFeedAd.registerView(mAppActivity.getApplicationContext(), mInsertAd2Content, Insertnative2Image,
						clickViewList, creativeViewList, interactionParams, new MMFeedAd.FeedAdInteractionListener() {
							@Override
							public void onAdShown(MMFeedAd ad) {
								Log.e(Constants.LogTag, "插屏原生广告已显示");
							}

							@Override
							public void onAdClicked(MMFeedAd ad) {
								Log.e(Constants.LogTag, "插屏原生2广告被点击");
								InsertNative2Close2.setVisibility(View.VISIBLE);
							}

							@Override
							public void onAdError(MMFeedAd ad,MMAdError error) {
								Log.e(Constants.LogTag, "插屏原生广告显示失败 fail: " + error.errorCode + ", " + error.errorMessage);
								requestInsertNativeAd2();
								Insertnative2View.setVisibility(View.GONE);
							}
						}, null);
			}

			@Override
			public void onFeedAdLoadError(MMAdError error) {
				InsertNative2State = false;
				Log.d(Constants.LogTag, "插屏原生加载失败fail: " + error.errorCode + ", " + error.errorMessage);
			}
		});

	}

	public static void hideInsertNativeAd2() {
		if (Insertnative2View != null){
			Log.e(Constants.LogTag, "隐藏插屏原生");
			Insertnative2View.setVisibility(View.GONE);
		}

	}


	/**
	 * Uses the same InsertState counter as showInsertNativeAd. One show of each overlay therefore
	 * also reaches 2 and brings up the second close button.
	 */
	public static void showInsertNativeAd2() {
		if (InsertNative2State){
			Log.e(Constants.LogTag, "显示插屏原生2");
			InsertnativeView.setVisibility(View.GONE);
			Insertnative2View.setVisibility(View.VISIBLE);
			InsertNative2Close2.setVisibility(View.GONE);
			InsertState += 1;
			new Handler(new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					Log.e(Constants.LogTag, "插屏次数2" + InsertState);
					if (InsertState < 2 && Constants.InsertClose){
						InsertNative2Close.setVisibility(View.VISIBLE);
						InsertNative2Close2.setVisibility(View.GONE);
					} else {
						InsertState = 0;
						InsertNative2Close2.setVisibility(View.VISIBLE);
					}

					return false;
				}
			}).sendEmptyMessageDelayed(0,  2000);
		} else{
			requestInsertNativeAd2();
			showIntersAd();
		}
	}
	/**
	 * Calls window.pauseMusic in the engine's JS. Callers pass "false" when an ad starts and
	 * "true" when it ends. For "true" it also reapplies the immersive flags on the activity
	 * window. That is a view change, so callers post this method to m_Handler.
	 */
	public static void pauseMusic(String pause){
		StringBuilder builder = new StringBuilder("window.pauseMusic(");
		JSONObject obj = new JSONObject();
		try
		{
			obj.put("data",pause);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		// JSONObject quotes the value, so the script becomes window.pauseMusic({"data":"true"}).
		builder.append(obj).append(')');
		ConchJNI.RunJS(builder.toString());
		if (pause == "true"){
			mAppActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE

					|  View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
		}
	}

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating. Example: 100.3 dp at density
	 * 2.75 gives 275.825 + 0.5 = 276.325, so 276 px. The rounding is only to nearest for values
	 * that are not negative.
	 */
	public static int dp2px(Context context, double dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Same rounding in the other direction: 1080 px at density 2.75 gives 392.73 + 0.5, so 393 dp.
	 * getAndroiodScreenProperty truncates the same division to 392.
	 */
	public static int px2dip( Context context, double pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * Blocks the calling thread until the image is read. Connecting and each wait for data are
	 * bounded at 6000 ms. Returns null on a malformed URL, any I/O error, a timeout, or data
	 * BitmapFactory cannot decode.
	 */
	public static Bitmap getHttpBitmap(String url) {
		URL pictureUrl = null;
		Bitmap bitmap = null;
		try {
			pictureUrl = new URL(url);
			// 获得连接
			HttpURLConnection conn = (HttpURLConnection)pictureUrl.openConnection();
			conn.setConnectTimeout(6000);//设置超时
			conn.setReadTimeout(6000);
			conn.setDoInput(true);
			conn.setUseCaches(false);//不缓存
			InputStream is = conn.getInputStream();//获得图片的数据流
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}


	/**
	 * Sends results to JS as a call to window.natvieCallJs. The JS side must define a function
	 * with exactly that name. showVideoAd reports "true", "false" or "nonePlay" through here.
	 */
	public static void send2js(String psMainMessage)
	{
		StringBuilder builder = new StringBuilder("window.natvieCallJs(");
		JSONObject obj = new JSONObject();
		try
		{
			obj.put("data",psMainMessage);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		// The JSONObject text becomes the argument, e.g. window.natvieCallJs({"data":"nonePlay"}).
		builder.append(obj).append(')');
		ConchJNI.RunJS(builder.toString());
	}


	public void showBanner(){

	}

	/**
	 * Vibrates once for 300 ms. The app needs the VIBRATE permission for this.
	 */
	public void openVibrateShort(){
		Vibrator vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
		vibrator.vibrate(300);
	}

	/**
	 * The pattern alternates wait and vibrate times in ms, starting with a wait: 1000 off, 1000
	 * on, 2000 off, 50 on, 4050 ms in all.
	 */
	public void openVibrateLong(){
		//第一个｛｝里面是节奏数组，第二个是重复次数，－1为不重复
		Vibrator vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
		vibrator.vibrate(new long[]{1000,1000,2000,50},-1);
	}
}
