/*
 * Static bridge between the Cocos2d-x script layer and DyLib. It configures the ad and analytics
 * SDKs at application start, loads and shows full-screen, interstitial, rewarded and banner ads,
 * and passes on device info and analytics calls. Ad loading runs on the Android UI thread through
 * runOnUiThread. Results go back to script on the GL thread by evaluating
 * cc.duogame.sdkMgr.onRewardVideoCall with a code: 0 means no rewarded ad was ready, 1 a verified
 * reward, 2 a closed full-screen video and 3 a dismissed interstitial. The rewarded flow reads
 * playerUid and videoCodeId from static fields, so setTTVideo has to run first.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.melvilia.game.library.open.DyLib;
import com.melvilia.game.library.sdk.csj.OnVideoCallback;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AndroidHelper extends Cocos2dxHelper {
    public static Activity gameInstance;
    public static String playerUid;
    public static String videoCodeId;

    /**
     * Initializes DyLib with the application, then configures its ad API with an app id and splash
     * code and its analytics API with an app key and channel.
     */
    public static void onApplicationCreate(Application app) {

        // 初始化DyLib  穿山甲  talkingData

        DyLib.init(app);
        // The splash code set here is the one DyLibSplashActivity reads through getSplashCode.
        DyLib.getCSJApi()
                .setAppId("YOUR_CSJ_APP_ID")
                .setSplashCode("887399443")
                .build();

        DyLib.getTalkingDataApi()
                .setAppKey("YOUR_TALKINGDATA_APP_KEY")
                .setChannel("haoyoukuaibao")
                .build();
    }

    public static void onAppActivityCreate(Activity activity) {
        // Keeps the game activity in a static field; the methods below obtain their activity
        // through getActivity().
        gameInstance = activity;
    }

    // 全屏视频
    public static void PlayTTFullScreenVideoAd()
    {
        Log.e("AndroidHelper==", "PlayTTFullScreenVideoAd");
        // Loading and showing the ad is posted to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DyLib.getCSJApi().loadFullScreenVideo(getActivity(), "945622713", new OnVideoCallback() {
                    @Override
                    public void onVideoCallback(String type, String message) {
                        Log.e("PlayTTFullScreenVideo==", type + "          " + message);

                        // Only the close event is reported to script, as code 2; every other
                        // callback type is only logged.
                        if ("onAdClose".equals(type)) {
                            // evalString runs script, which executes on the GL thread, so the call
                            // is posted there from the UI-thread callback.
                            runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.duogame.sdkMgr.onRewardVideoCall(2)");
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    // 插屏视频
    public static void PlayInteractionExpressAd()
    {
        Log.e("AndroidHelper==", "PlayInteractionExpressAd");
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DyLib.getCSJApi().loadInteractionExpressAd(getActivity(), "945622706", new OnVideoCallback() {
                    @Override
                    public void onVideoCallback(String type, String message) {
                        Log.e("PlayInteractionExp==", type + "          " + message);
                        // Only the dismiss event is reported, as code 3.
                        if ("onAdDismiss".equals(type)) {
                            runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.duogame.sdkMgr.onRewardVideoCall(3)");
                                }
                            });
                        }
                    }
                });

            }
        });
    }

    public static void setTTVideo(String pUid,String codeId)
    {
        Log.e("showRewardedVideo=", "setTTVideo");
        Log.e("showRewardedVideo", pUid + "          " + codeId);
        // loadAd reads these static fields, including when it is called again later from
        // jsShowRewardVideo or after a reward.
        playerUid = pUid;
        videoCodeId = codeId;

        // Preloads a rewarded ad so that a later jsShowRewardVideo has one ready.
        loadAd();
    }

    private static void loadAd()
    {
        Log.e("showRewardedVideo=", "loadAd");
        DyLib.getCSJApi().loadAwardVideo(Cocos2dxHelper.getActivity(), videoCodeId, playerUid, new OnVideoCallback() {
            @Override
            public void onVideoCallback(String type, String message) {
                Log.e("showRewardedVideo=", "onVideoCallback==");
                Log.e("showRewardedVideo=", type + " message= " + message);
                if ("onRewardVerify".equals(type)) {
                    runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("cc.duogame.sdkMgr.onRewardVideoCall(1)");
                        }
                    });

                    // After each verified reward, a new ad is loaded so the next show can find
                    // one; each reward starts exactly one reload.
                    loadAd();
                }
            }
        });
    }

    public static void jsShowRewardVideo(int index) {
        // 广告

        Log.e("showRewardedVideo=", "jsShowRewardVideo");
        // When showRewardedVideo returns false, a load is started and script receives code 0 right
        // away; the ad only becomes showable on a later call, once that load has finished.
        if(!DyLib.getCSJApi().showRewardedVideo(getActivity())){
            loadAd();

            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("cc.duogame.sdkMgr.onRewardVideoCall(0)");
                }
            });
        }
    }

    //BANNER
    public static void jsShowBanner() {
        Log.e("AndroidHelper==", "jsShowBanner");
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String codeId = "945589656";
                // 广告
                DyLib.getCSJApi().loadBannerAd(getActivity(), codeId, 2, 720, 120, new OnVideoCallback() {
                    @Override
                    public void onVideoCallback(String type, String message) {
                        Log.e("jsShowBanner==", type + "          " + message);
                    }
                });
            }
        });
    }

    public static void jsHideBanner(){
        Log.e("AndroidHelper==", "jsHideBanner");
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removes the banner on the UI thread.
                DyLib.getCSJApi().dismissBannerPopup();
            }
        });
    }

    public static String getDeviceInfo() {
        Log.e("getDeviceInfo===", "begin");
        // Returns DyLib's device-info string to the caller unchanged.
        String info = DyLib.getCommonApi().getDeviceInfoString();
        Log.e("getDeviceInfo===", DyLib.getCommonApi().getDeviceInfoString());
        return info;
    }

    public static void talkingDataSetLevel(int inLevel) {

        Log.e("talkingData==SetLevel=", inLevel+"");


        // Passes the level to the analytics API together with the current activity.
        DyLib.getTalkingDataApi().setLevel(getActivity(), inLevel);
    }

    public static void talkingDataOnEvent(String inEventId, String inLabel) {
        Log.e("talkingData==OnEvent=", inEventId+"");
        // Passes the event id and label to the analytics API unchanged.
        DyLib.getTalkingDataApi().onEvent(inEventId, inLabel);
    }

}
