/*
 * Shows a splash ad before opening the game's AppActivity, and holds the game back until the
 * storage and phone-state permissions are granted. initData requests the ad with the code
 * configured in DyLib. Every way the ad can end (load error, timeout, skip, countdown over, or a
 * view that cannot be shown) leads into goToMainActivity. That method either launches the game and
 * finishes, or requests permissions; the answer arrives in onRequestPermissionsResult, which may
 * show a non-cancelable dialog that leads to a new request or to the app's settings page.
 * mForceGoMain, set in onStop, makes onResume retry the jump when the user comes back.
 */
package com.melvilia.game.library.sdk.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.melvilia.game.library.R;
import com.melvilia.game.library.open.DyLib;
import com.melvilia.game.library.sdk.csj.TTAdManagerHolder;
import com.melvilia.game.library.sdk.utils.CommonUtils;

public class DyLibSplashActivity extends Activity{
    /**
     * Holds the ad's splash view. Both onSplashAdLoad and goToMainActivity clear it before use or
     * exit.
     */
    private FrameLayout mSplashContainer;
    //是否强制跳转到主页面
    private boolean mForceGoMain;

    /**
     * Passed as the last argument of loadSplashAd; if no ad has arrived in that time the
     * listener's onTimeout fires.
     */
    private static final int AD_TIME_OUT = 3000;
    private TTAdNative mTTAdNative;

    // 强制请求权限
    private String[] forcePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dy_lib_splash_layout);
        // setContentView must run first, because findViewById needs the inflated layout. initView
        // also runs before initData so that the container exists when the asynchronous ad arrives.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        mSplashContainer = findViewById(R.id.splash_container);
    }

    private void initListener() {

    }

    private void initData() {
        // Creates the ad loader bound to this activity; the splash request below goes through it.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        //请求广告，调用开屏广告异步请求接口，对请求回来的广告做处理
        final String code = DyLib.getCSJApi().getSplashCode();
        // The code id is the splash code set on DyLib's ad API, for example in
        // AndroidHelper.onApplicationCreate. 1080x1920 is the accepted image size sent with the
        // request.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(code)
                .setImageAcceptedSize(1080, 1920)
                .build();

        // The request is asynchronous: exactly one of onError, onTimeout or onSplashAdLoad is
        // expected to come back on this listener.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // With no ad to show, the flow goes straight to the game or to the permission
                // request.
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                //调用方拿到广告对象后，调用getSplashView获取到开屏广告view，
                // 然后将view内容展示在activity中
                if (ttSplashAd == null) {
                    return;
                }
                //获取SplashView
                View view = ttSplashAd.getSplashView();
                // The ad can arrive after the activity has started finishing. In that case its
                // view is not attached and goToMainActivity does nothing.
                if (view != null && mSplashContainer != null && !DyLibSplashActivity.this.isFinishing()) {
                    // Clears any earlier child so the container holds only this splash view.
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                } else {
                    goToMainActivity();
                }
                //设置SplashView的交互监听器
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    // Clicks and shows need no action here. If a click opens another screen,
                    // onStop sets mForceGoMain, and onResume continues to the game when the user
                    // returns.
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdSkip() {
                        // Skipping and the countdown ending both leave the ad the same way.
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        goToMainActivity();
                    }
                });
            }
        }, AD_TIME_OUT);
    }

    @Override
    protected void onResume() {
        //判断是否该跳转到主页面
        if (mForceGoMain) {
            // Example: the user taps the ad and a landing page covers this activity, so onStop
            // sets the flag; on return, onResume calls goToMainActivity. The same path re-checks
            // permissions after the user comes back from the app settings page.
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag is never cleared, so every resume after the first stop tries to leave this
        // screen.
        mForceGoMain = true;
    }

    private void goToMainActivity() {
        // The game is opened only when every permission in forcePermissions is granted. Otherwise
        // the request is made and the flow continues in onRequestPermissionsResult. Once this
        // activity is finishing, the game has been opened already and nothing is done.
        if (DyLibSplashActivity.this.isFinishing()) {
            return;
        }
        if (hasPermission()) {
            //跳转至 MainActivity
            ComponentName cn = new ComponentName(getApplication().getPackageName(), "org.cocos2dx.javascript.AppActivity");
            // The game activity is named by a literal class name inside this app's own package, so
            // renaming that class breaks the launch.
            Intent intent = new Intent();
            intent.setComponent(cn);
            startActivity(intent);
            // Detaches the ad view before the activity finishes.
            mSplashContainer.removeAllViews();
            //结束当前Activity
            DyLibSplashActivity.this.finish();
        } else {
            // Requests the whole array under request code 0. The answer arrives asynchronously in
            // onRequestPermissionsResult, which does not check the request code.
            ActivityCompat.requestPermissions(this, forcePermissions, 0);
        }
    }

    private boolean hasPermission() {
        // Any single denied permission sets the flag. Example: storage read and write granted and
        // phone state denied, so the flag becomes true and the method returns false.
        boolean hasNoPermission = false;
        for (int i = 0; i < forcePermissions.length; i++) {
            if (ActivityCompat.checkSelfPermission(this, forcePermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                hasNoPermission = true;
            }
        }
        return !hasNoPermission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Starts as true, so a null or empty permissions array launches the game directly.
        boolean hasAllGranted = true;
        try {
            //判断是否需要 向用户解释，为什么要申请该权限
            if (permissions != null) {
                for (int i = 0; i < permissions.length; i++) {
                    final String permission = permissions[i];

                    // Only the write-storage and phone-state results can clear hasAllGranted; the
                    // read-storage result is not examined here.
                    if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                        // grantResults is indexed in step with permissions, so index i gives the
                        // result for this permission.
                        if (grantResults != null && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            hasAllGranted = false;
                            AlertDialog alertDialog = new AlertDialog.Builder(DyLibSplashActivity.this)
                                    .setTitle("提示").setCancelable(true).setMessage("需要您允许获取设备、储存权限。")
                                    .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            //判断这组权限是否应该显示请求权限的解释
                                            if (!ActivityCompat.shouldShowRequestPermissionRationale(DyLibSplashActivity.this, permission)) {
                                                // shouldShowRequestPermissionRationale returns false
                                                // once the user has chosen not to be asked again, so
                                                // a new request would be refused without a dialog.
                                                // The settings page is opened instead, and onResume
                                                // retries when the user returns.
                                                CommonUtils.launchAppDetailsSettings(DyLibSplashActivity.this, getApplication().getPackageName());
                                                return;
                                            }
                                            // Otherwise asks again for the full array, which
                                            // brings the flow back into this method.
                                            ActivityCompat.requestPermissions(DyLibSplashActivity.this, forcePermissions, 0);
                                        }
                                    }).create();
                            // This overrides the builder's setCancelable(true). Neither the back
                            // key nor an outside touch closes the dialog, so the positive button
                            // is the only way out.
                            alertDialog.setCancelable(false);
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();
                            // Stops at the first denied permission, so at most one dialog is shown
                            // per result.
                            break;
                        }
                    } else if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                        // Handled the same way as the write-storage branch above.
                        if (grantResults != null && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            hasAllGranted = false;
                            AlertDialog alertDialog = new AlertDialog.Builder(DyLibSplashActivity.this)
                                    .setTitle("提示").setCancelable(true).setMessage("需要您允许获取设备、储存权限。")
                                    .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            //判断这组权限是否应该显示请求权限的解释
                                            if (!ActivityCompat.shouldShowRequestPermissionRationale(DyLibSplashActivity.this, permission)) {
                                                CommonUtils.launchAppDetailsSettings(DyLibSplashActivity.this, getApplication().getPackageName());
                                                return;
                                            }
                                            ActivityCompat.requestPermissions(DyLibSplashActivity.this, forcePermissions, 0);
                                        }
                                    }).create();
                            alertDialog.setCancelable(false);
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The exception is only printed, and the launch decision below uses hasAllGranted as
            // it stood when the exception was thrown.
            e.printStackTrace();
        }
        if (hasAllGranted) {
            // Launches the game the same way goToMainActivity does, but does not clear the splash
            // container.
            ComponentName cn = new ComponentName(getApplication().getPackageName(), "org.cocos2dx.javascript.AppActivity");
            Intent intent = new Intent();
            intent.setComponent(cn);
            startActivity(intent);
            //结束当前Activity
            DyLibSplashActivity.this.finish();
        }
    }
}
