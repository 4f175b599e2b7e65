/*
 * Drives the splash, the permission handling and each ad type through the stub ad SDK and checks
 * what reached JS. The stub posts every answer on the main looper, so each check runs after
 * idle(). js() reads the bridge's log and keeps only the code of each onRewardVideoCall, in order.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.melvilia.game.library.R;
import com.melvilia.game.library.sdk.ui.DyLibSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    /**
     * The order matters: assertArrayEquals compares it with the splash's request, and the result
     * arrays below follow it.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The codes that reached JS, in order. */
    private static List<String> js() {
        // Turns "cc.duogame.sdkMgr.onRewardVideoCall(1)" into "1"; other messages on the tag only
        // lose their ")".
        return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream()
                .map(entry -> entry.msg.replace("cc.duogame.sdkMgr.onRewardVideoCall(", "").replace(")", ""))
                .collect(Collectors.toList());
    }

    private static void startGame() {
        // AppActivity's onCreate hands the activity to AndroidHelper, which the ad calls need.
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    /**
     * Returns a splash whose countdown is over. Its permission-request intent has already been
     * taken, so a test's next getNextStartedActivity sees only what happens after the result.
     */
    private DyLibSplashActivity splashAfterCountdown() {
        DyLibSplashActivity splash = Robolectric.buildActivity(DyLibSplashActivity.class).setup().get();
        // Lets the posted splash-ad load arrive, which puts the ad's view in the container.
        idle();
        FrameLayout container = splash.findViewById(R.id.splash_container);
        assertEquals(1, container.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTSplashAd.COUNTDOWN_MILLIS));
        assertArrayEquals(PERMISSIONS, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        // Robolectric records requestPermissions as a started activity with this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        return splash;
    }

    @Test
    public void splashShowsTheAdThenOpensTheGameOncePermitted() {
        DyLibSplashActivity splash = splashAfterCountdown();
        shadowOf(app).grantPermissions(PERMISSIONS);
        splash.onRequestPermissionsResult(0, PERMISSIONS, new int[]{GRANTED, GRANTED, GRANTED});
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash finishes itself once it has opened the game.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedPhonePermissionAsksThroughTheDialog() {
        DyLibSplashActivity splash = splashAfterCountdown();
        // Only READ_PHONE_STATE, the third entry, is denied; the splash shows a dialog and starts
        // nothing.
        splash.onRequestPermissionsResult(0, PERMISSIONS, new int[]{GRANTED, GRANTED, DENIED});
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Uri.fromParts("package", name, null) gives this "package:<name>" form.
        assertEquals("package:com.melvilia.game.library", settings.getDataString());
    }

    @Test
    public void splashGoesStraightOnWhenComingBack() {
        // With permissions already granted, the first setup starts nothing because no idle lets
        // the splash ad load; coming back through restart and resume opens the game at once.
        shadowOf(app).grantPermissions(PERMISSIONS);
        ActivityController<DyLibSplashActivity> controller = Robolectric.buildActivity(DyLibSplashActivity.class).setup();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.pause().stop().restart().start().resume();
        assertEquals(AppActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rewardedVideoRewardsReloadsAndAnswersZeroWhenNoneLoaded() throws InterruptedException {
        startGame();
        AndroidHelper.setTTVideo("player-1", "945600000");
        // Lets the rewarded ad load before the first show.
        idle();
        AndroidHelper.jsShowRewardVideo(0);
        idle();
        assertEquals(List.of("1"), js());
        AndroidHelper.jsShowRewardVideo(0); // the ad loaded after the reward
        AndroidHelper.jsShowRewardVideo(0); // nothing loaded yet
        idle();
        assertEquals(List.of("1", "0", "1"), js());

        // Calls from another thread are answered only after the main looper runs. They repeat the
        // pattern: the first call plays the ad reloaded after the last reward and the second finds
        // none, so JS gets 0 and then 1.
        Thread gl = new Thread(() -> { // two calls from the GL thread before the UI thread runs
            AndroidHelper.jsShowRewardVideo(0);
            AndroidHelper.jsShowRewardVideo(0);
        });
        gl.start();
        gl.join();
        idle();
        assertEquals(List.of("1", "0", "1", "0", "1"), js());
    }

    @Test
    public void fullScreenVideoAnswersTwoWhenClosed() {
        startGame();
        AndroidHelper.PlayTTFullScreenVideoAd();
        // Nothing reaches JS before idle, because the stub posts the playback.
        assertEquals(List.of(), js());
        idle();
        assertEquals(List.of("2"), js());
    }

    @Test
    public void interstitialAnswersThreeWhenClosed() {
        startGame();
        AndroidHelper.PlayInteractionExpressAd();
        idle();
        assertEquals(List.of("3"), js());
    }

    @Test
    public void bannerShowsAtTheBottomAndHides() {
        startGame();
        AndroidHelper.jsShowBanner();
        idle();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup banner = (ViewGroup) popup.getContentView();
        float density = app.getResources().getDisplayMetrics().density;
        // The banner is asked for at 720 by 120 dp; the stub renders at that size times density,
        // rounded, so at density 2 it is 1440 by 240 pixels.
        assertEquals(Math.round(720 * density), banner.getChildAt(0).getLayoutParams().width);
        assertEquals(Math.round(120 * density), banner.getChildAt(0).getLayoutParams().height);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) banner.getRootView().getLayoutParams();
        // The mask keeps only the vertical part of the gravity.
        assertEquals(Gravity.BOTTOM, params.gravity & Gravity.VERTICAL_GRAVITY_MASK);

        AndroidHelper.jsHideBanner();
        // Hiding takes effect at once, with no idle.
        assertFalse(popup.isShowing());

        AndroidHelper.jsShowBanner();
        // A hide while the banner loads must stop it from showing later, so after idle no newer
        // popup has appeared.
        AndroidHelper.jsHideBanner(); // while it loads
        idle();
        assertSame(popup, shadowOf(app).getLatestPopupWindow());

        // Two shows before the first renders, then one hide, must leave the window count where it
        // started.
        int windows = WindowManagerGlobal.getInstance().getViewRootNames().length;
        AndroidHelper.jsShowBanner();
        AndroidHelper.jsShowBanner(); // before the first has rendered
        idle();
        AndroidHelper.jsHideBanner();
        assertEquals(windows, WindowManagerGlobal.getInstance().getViewRootNames().length);
    }
}
