/*
 * Wraps the openadsdk library for rewarded, full-screen, interaction and banner ads. setAppId must
 * come before build, because build passes appId and OpenApi's stored context to
 * TTAdManagerHolder.init. Each load method builds an AdSlot, gets a TTAdNative from
 * TTAdManagerHolder.get() and reports lifecycle events to OnVideoCallback as an event name plus a
 * message. Rewarded ads are stored in a static field and shown later by showRewardedVideo.
 * Full-screen and interaction ads show themselves once loaded or rendered. Banners go into a
 * PopupWindow on the activity's decor view, tracked by bOpenBanner and bannerPopup so that
 * dismissBannerPopup can close them.
 */
package com.melvilia.game.library.sdk.csj;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.melvilia.game.library.R;
import com.melvilia.game.library.open.DyLib;
import com.melvilia.game.library.sdk.OpenApi;
import com.melvilia.game.library.sdk.utils.CommonUtils;
import com.melvilia.game.library.sdk.utils.DensityUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲广告
 */
public class CSJApi {
    /**
     * Read only by build, which passes it to TTAdManagerHolder.init; it stays null if setAppId was
     * never called.
     */
    private String appId;
    /**
     * Only stored and returned by getSplashCode; no method in this class loads a splash ad with
     * it.
     */
    private String splashCode;
    /**
     * Static, so it is shared by every CSJApi instance. loadBannerAd sets it to true and
     * dismissBannerPopup sets it to false. A banner that renders while it is false is not shown,
     * so dismissing before the render finishes cancels that banner.
     */
    private static boolean bOpenBanner = false;
    /**
     * The banner popup currently on screen; dismissBannerPopup closes it and sets it to null.
     */
    private PopupWindow bannerPopup;

    /**
     * Returns this, so calls can be chained, e.g.
     * DyLib.getCSJApi().setAppId(id).setSplashCode(code).build().
     */
    public CSJApi setAppId(String appId) {
        this.appId = appId;

        return this;
    }

    public CSJApi setSplashCode(String splashCode) {
        this.splashCode = splashCode;
        return this;
    }

    public void build() {

        // Resets the banner state without dismissing anything, so a popup still on screen when
        // build runs again is no longer tracked here.
        bOpenBanner = false;
        bannerPopup = null;

        TTAdManagerHolder.init(OpenApi.getInstance().getContext(), appId);
    }

    public String getSplashCode() {
        return this.splashCode;
    }


    /**
     * Static slot for the most recently loaded rewarded ad. A second load before showRewardedVideo
     * replaces the first ad, and only the newest one is shown.
     */
    private static TTRewardVideoAd mttRewardVideoAd;
    /**
     * Set to the activity of the latest loadAwardVideo call; no code in this class reads it.
     */
    public static Activity gameInstance = null;

    /**
     * Only loads the ad and registers its listeners. The ad is played later, by showRewardedVideo,
     * once onRewardVideoAdLoad has stored it.
     */
    public void loadAwardVideo(
        final Activity activity,
        String codeId,
        String userId,
        final OnVideoCallback onVideoCallback) {
        Log.e("showRewardedVideo=", "loadAwardVideo");
        Log.e("showRewardedVideo", "" + codeId + "          " + userId);
        gameInstance = activity;

        // The fresh UUID and the code id are sent as the slot's media extra, e.g.
        // {"uuid":"…","video_code":"…"}. If put throws, whatever was added so far is still sent.
        String callbackId = CommonUtils.getUUID();
        JSONObject obj = new JSONObject();
        try {
            obj.put("uuid", callbackId);
            obj.put("video_code", codeId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setUserID(userId).setMediaExtra(obj.toString()).build();
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // Code and message are joined with no separator, e.g. code 5 and "timeout" give
            // "5timeout".
            public void onError(int code, String message) {
                if (onVideoCallback != null) {
                    onVideoCallback.onVideoCallback("onError", code + message);
                }
            }

            @Override
            public void onRewardVideoCached() {
                Log.e("showRewardedVideo=", "视频资源缓存到本地的回调");
            }

            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ttRewardVideoAd) {
                Log.e("showRewardedVideo=", "mttRewardVideoAd===");
                // Nothing is shown here. Until showRewardedVideo takes the ad, it only waits in
                // the static field.
                mttRewardVideoAd = ttRewardVideoAd;
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    boolean rewardVerify = false;
                    String errorMsg;

                    @Override
                    public void onAdShow() {
                        Log.e("showRewardedVideo=", "视频广告播放");
                        // Cleared on each show, so the value from a previous play does not carry
                        // over.
                        rewardVerify = false;
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e("showRewardedVideo=", "onAdVideoBarClick===");
                    }

                    @Override
                    public void onAdClose() {
                        Log.e("showRewardedVideo=", "onAdClose===");
                        if (onVideoCallback != null) {
                            onVideoCallback.onVideoCallback("onAdClose", "视频关闭");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e("showRewardedVideo=", "onVideoComplete===");
                        if (onVideoCallback != null) {
                            onVideoCallback.onVideoCallback("onVideoComplete", "视频播放完成");
                        }
                    }

                    @Override
                    public void onVideoError() {
                        Log.e("showRewardedVideo=", "onVideoError===");
                        if (onVideoCallback != null) {
                            onVideoCallback.onVideoCallback("onVideoError", "视频错误");
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        Log.e("showRewardedVideo=", "errorCode=" + errorMsg);
                        // The callback receives only the joined code and message. The reward flag,
                        // amount and name are not passed to it.
                        this.rewardVerify = rewardVerify;
                        this.errorMsg = errorCode + errorMsg;

                        if (onVideoCallback != null) {
                            onVideoCallback.onVideoCallback("onRewardVerify", errorCode + errorMsg);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e("showRewardedVideo=", "onSkippedVideo=");
                    }
                });
                ttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
            }
        });
    }


    /**
     * Returns true when a loaded ad was handed to the UI thread, and false when nothing was loaded
     * or the ad was already taken.
     */
    public boolean showRewardedVideo(final Activity activity) {
        Log.e("showRewardedVideo=", "showRewardedVideo");
        if (mttRewardVideoAd != null) {
            // Cleared before the show is posted, so showRewardedVideo returns false until
            // loadAwardVideo loads another ad.
            final TTRewardVideoAd rewardVideoAd = mttRewardVideoAd;
            mttRewardVideoAd = null;
            // runOnUiThread lets callers on any thread use this method. The return value of true
            // comes before the ad actually starts.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The ad object is captured in a local variable, so the field cleared above
                    // does not affect this show.
                    rewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_award");
                    Log.e("showRewardedVideo=", "mttRewardVideoAd不为空，开始播放");
                }
            });
            return true;
        } else {
            return false;
        }
    }

    /**
     * Loads one full-screen video and plays it as soon as it loads, with no separate show step.
     * Events reach onVideoCallback only through the interaction listener.
     */
    public void loadFullScreenVideo(
        final Activity activity,
        String codeId,
        final OnVideoCallback onVideoCallback) {
        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .build();

        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            public void onError(int code, String message) {

            }

            public void onFullScreenVideoCached() {
            }


            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttAd) {


                ttAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    public void onAdShow() {
                        if (onVideoCallback != null) {
                            onVideoCallback.onVideoCallback("onAdShow", "视频展示");
                        }
                    }

                    public void onAdVideoBarClick() {
                        if (onVideoCallback != null) {
                            onVideoCallback.onVideoCallback("onAdVideoBarClick", "视频条点击");
                        }
                    }

                    public void onAdClose() {
                        if (onVideoCallback != null) {
                            onVideoCallback.onVideoCallback("onAdClose", "视频关闭");
                        }
                    }

                    public void onVideoComplete() {
                        if (onVideoCallback != null) {
                            onVideoCallback.onVideoCallback("onVideoComplete", "视频完成");
                        }
                    }

                    public void onSkippedVideo() {
                        if (onVideoCallback != null) {
                            onVideoCallback.onVideoCallback("onSkippedVideo", "视频跳过");
                        }
                    }
                });
                ttAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
                // Shown inside the load callback, using the GAME_GIFT_BONUS scene and the
                // "fullScreenScene" tag.
                ttAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, "fullScreenScene");
            }
        });
    }

    /**
     * Requests one interaction ad with an accepted express size of 300 by 300 dp, renders it, and
     * shows it only after rendering succeeds.
     */
    public void loadInteractionExpressAd(
        final Activity activity,
        String codeId,
        final OnVideoCallback onVideoCallback) {
        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setAdCount(1) // 请求1条广告
            .setExpressViewAcceptedSize(300, 300)//期望模版广告view的size,单位dp
            .setNativeAdType(2)
            .build();
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (onVideoCallback != null) {
                    onVideoCallback.onVideoCallback("onError", code + message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null list ends the flow quietly, with no callback event.
                if (ads == null || ads.size() == 0) {
                    return;
                }

                // Only the first ad is used; the slot asks for a single one.
                TTNativeExpressAd mTTAd = ads.get(0);
                if (mTTAd != null) {

                    mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                        @Override
                        public void onAdDismiss() {
                            if (onVideoCallback != null) {
                                onVideoCallback.onVideoCallback("onAdDismiss", "广告关闭");
                            }
                        }

                        @Override
                        public void onAdClicked(View view, int type) {
                            if (onVideoCallback != null) {
                                onVideoCallback.onVideoCallback("onAdClicked", "广告被点击");
                            }
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            if (onVideoCallback != null) {
                                onVideoCallback.onVideoCallback("onAdShow", "广告展示");
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String message, int code) {
                            if (onVideoCallback != null) {
                                onVideoCallback.onVideoCallback("onRenderFail", "渲染失败");
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            if (onVideoCallback != null) {
                                onVideoCallback.onVideoCallback("onRenderSuccess", "渲染成功");
                            }

                            // Shown only after rendering succeeds. After onRenderFail nothing is
                            // shown.
                            mTTAd.showInteractionExpressAd(activity);
                        }

                    });
                    mTTAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                    // Starts rendering, which leads to either onRenderSuccess or onRenderFail on
                    // the listener above.
                    mTTAd.render();
                }
            }
        });
    }

    public void loadBannerAd(
        Activity activity,
        String codeId,
        OnVideoCallback onVideoCallback) {
        // Gravity 2 falls into the bottom branch of the placement code, and a width and height of
        // 0 select the 600 by 150 dp defaults.
        loadBannerAd(activity, codeId, 2, 0, 0, onVideoCallback);
    }

    public void loadBannerAd(
        final Activity activity,
        String codeId,
        final int gravity,
        int width,//渲染宽度 (dp)
        int height,//渲染高度 (dp)
        final OnVideoCallback onVideoCallback) {
        // Closes the popup held by the CSJApi from DyLib.getCSJApi() and clears the flag, then
        // sets the flag again for this request. Each load therefore replaces the banner shown
        // before it.
        DyLib.getCSJApi().dismissBannerPopup();
        bOpenBanner = true;

        // A non-positive size falls back to a default: height 150 dp, width 600 dp. For example,
        // width 320 with height 0 asks for 320 by 150 dp.
        if (height <= 0)
            height = 150;
        float wantWidth = 600;
        if (width > 0)
            wantWidth = width;
        // The dp sizes go through DensityUtil.dip2px to get the pixel sizes used by the layout's
        // LayoutParams.
        final int iShowWidth = DensityUtil.dip2px(activity, wantWidth);
        final int iShowHeight = DensityUtil.dip2px(activity, height);

        // Inflated with no parent, so its size is set explicitly on the next line. The popup wraps
        // its content, so these params decide the banner's on-screen size.
        final RelativeLayout bannerLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.dy_lib_banner_layout, null);
        bannerLayout.setLayoutParams(new RelativeLayout.LayoutParams(iShowWidth, iShowHeight));

        // The express size uses the same dp values as the layout, so the rendered view fits the
        // container.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId)//广告代码位id
            .setAdCount(1)//请求1条广告
            .setExpressViewAcceptedSize(wantWidth, height)//期望模版广告view的size,单位dp
            .build();
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                if (onVideoCallback != null) {
                    onVideoCallback.onVideoCallback("onError", code + message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (onVideoCallback != null) {
                            onVideoCallback.onVideoCallback("onAdClicked", "广告被点击");
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (onVideoCallback != null) {
                            onVideoCallback.onVideoCallback("onAdShow", "广告展示");
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        if (onVideoCallback != null) {
                            onVideoCallback.onVideoCallback("onRenderFail", code + msg);
                        }
                    }


                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // If the banner was dismissed while it loaded, any popup is closed again.
                        // The check at the show step then skips creating a new one, but the
                        // callback still gets onRenderSuccess.
                        if (bOpenBanner == false) {
                            DyLib.getCSJApi().dismissBannerPopup();
                        }

                        if (onVideoCallback != null) {
                            onVideoCallback.onVideoCallback("onRenderSuccess", "广告展示成功");
                        }

                        try {
                            // Clears the container so it holds only this rendered view.
                            bannerLayout.removeAllViews();
                            bannerLayout.addView(view);

                            if (bOpenBanner) {
                                // A banner from an earlier load that rendered first is closed,
                                // as only the latest popup can be dismissed.
                                if (bannerPopup != null) {
                                    bannerPopup.dismiss();
                                }
                                bannerPopup = new PopupWindow(bannerLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                bannerPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                bannerPopup.setOutsideTouchable(false);
                                View rootview = activity.getWindow().getDecorView();
                                // Gravity 0 places the popup at the top and 1 in the center; any
                                // other value, including the default 2, places it at the bottom.
                                if (gravity == 0) {
                                    bannerPopup.showAtLocation(rootview, Gravity.TOP, 0, 0);
                                } else if (gravity == 1) {
                                    bannerPopup.showAtLocation(rootview, Gravity.CENTER, 0, 0);
                                } else {
                                    bannerPopup.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
                                }
                            }
                        } catch (Exception e) {
                            // Errors while attaching or showing the popup are only printed; the
                            // callback does not hear about them.
                            e.printStackTrace();
                        }

                    }
                });

                // Rendering leads to onRenderSuccess, which is where the popup is created.
                ad.render();
            }
        });
    }


    /**
     * Clears the flag first, so a banner that is still loading will not be shown when it renders.
     * With no popup open, the call only clears the flag.
     */
    public void dismissBannerPopup() {
        bOpenBanner = false;
        try {
            if (bannerPopup != null) {
                bannerPopup.dismiss();
                bannerPopup = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
