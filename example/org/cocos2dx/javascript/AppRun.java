/*
 * Walks the app once from Application start to the game's ad and analytics calls, in one test. It
 * goes through the splash's ad, the countdown and the permission grant into the game activity,
 * then calls each AndroidHelper entry point in turn. step() runs the main looper dry and prints
 * only the log entries added since the last step, so each block shows what one call caused.
 * launch() turns a started Intent into an activity built by Robolectric.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.melvilia.game.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The README's start: Robolectric is the Android host. It creates the manifest's Application and
 * launches the launcher activity; the permissions are granted as a user would; the game's JS is
 * played by plain calls to AndroidHelper. Each step prints what was logged, JS's answers included
 * (tag Cocos2dxJavascriptJavaBridge).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    /**
     * Index of the first ShadowLog entry not yet printed; it only grows, because ShadowLog's list
     * keeps its entries for the whole test.
     */
    private int printed;

    private void step(String title) {
        // Runs pending main-looper tasks first, so answers the ad SDK posted there are logged
        // before the printing starts.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + title);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // With printed at 3 and 5 entries logged, only entries 3 and 4 are printed.
        for (ShadowLog.LogItem item : logs.subList(printed, logs.size())) {
            System.out.println("  " + item.tag + ": " + item.msg);
        }
        printed = logs.size();
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The Intent must name a component; the class is loaded by that name, and asSubclass
        // throws if the class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("== launching " + type.getName());
        // setup() takes the activity through create, start and resume, so it is visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        step("app start");

        // The launcher intent the manifest declares, which opens the splash.
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        step("splash started");
        ViewGroup container = splash.findViewById(R.id.splash_container);
        System.out.println("== splash_container holds the ad's view: " + (container.getChildCount() == 1));
        // Advances the main looper's clock by five seconds so the splash countdown ends and the
        // splash asks for permissions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        System.out.println("== countdown over; the splash asks for " + String.join(", ", asked));
        // Drops the permission-request intent the splash started, so the next read returns the
        // game's activity.
        shadowOf(splash).getNextStartedActivity();
        // Grants in the shadow application and also delivers an all-granted result for every
        // permission asked, as a user accepting would.
        shadowOf(app).grantPermissions(asked);
        int[] granted = new int[asked.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(0, asked, granted);
        launch(shadowOf(splash).getNextStartedActivity());
        step("game activity");

        AndroidHelper.setTTVideo("player-1", "945600000");
        step("setTTVideo");
        AndroidHelper.jsShowRewardVideo(0);
        step("jsShowRewardVideo");
        // The second show plays the ad reloaded after the first reward; the third finds none
        // loaded, so JS gets 0 before the second's 1.
        AndroidHelper.jsShowRewardVideo(0);
        AndroidHelper.jsShowRewardVideo(0);
        step("jsShowRewardVideo twice");
        AndroidHelper.PlayTTFullScreenVideoAd();
        step("PlayTTFullScreenVideoAd");
        AndroidHelper.PlayInteractionExpressAd();
        step("PlayInteractionExpressAd");
        AndroidHelper.jsShowBanner();
        step("jsShowBanner");
        System.out.println("== banner popup showing: " + shadowOf(app).getLatestPopupWindow().isShowing());
        AndroidHelper.jsHideBanner();
        step("jsHideBanner");
        System.out.println("== banner popup showing: " + shadowOf(app).getLatestPopupWindow().isShowing());
        String info = AndroidHelper.getDeviceInfo();
        step("getDeviceInfo returns " + info);
        AndroidHelper.talkingDataSetLevel(3);
        AndroidHelper.talkingDataOnEvent("stage_clear", "stage 3");
        step("talkingDataSetLevel(3), talkingDataOnEvent(\"stage_clear\", \"stage 3\")");
    }
}
