/*
 * Checks what the Application does at start and how the game's activity and the DyLib facade are
 * wired. The stub SDKs log their calls, so the checks read those logs by tag. Robolectric creates
 * GameApplication before each test, so the start-up logs are already there.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melvilia.game.library.open.DyLib;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Robolectric creates the manifest's Application before each test, as a device would. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static String log(String tag) {
        return ShadowLog.getLogsForTag(tag).toString();
    }

    @Test
    public void applicationStartsTheAdSdkAndTalkingData() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        // The log is the failure message, so a failing run shows what was logged.
        assertTrue(log("TTAdSdk"), log("TTAdSdk").contains("init com.melvilia.game.library app YOUR_CSJ_APP_ID"));
        assertEquals("887399443", DyLib.getCSJApi().getSplashCode());
        assertTrue(log("TalkingDataGA").contains("app YOUR_TALKINGDATA_APP_KEY channel haoyoukuaibao"));
        // (?s) lets .* cross line breaks in the joined log; [0-9a-f-]{36} is the form of the
        // stub's random UUID.
        assertTrue(log("json"), log("json").matches("(?s).*dy oaid = [0-9a-f-]{36}.*"));
    }

    @Test
    public void appActivityIsTheEngineActivity() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Creating AppActivity makes it both the engine's activity and AndroidHelper's game
        // instance.
        assertSame(activity, Cocos2dxHelper.getActivity());
        assertSame(activity, AndroidHelper.gameInstance);
    }

    @Test
    public void facadeHandsOutOneObjectEach() {
        assertSame(DyLib.getCSJApi(), DyLib.getCSJApi());
        assertSame(DyLib.getGDTApi(), DyLib.getGDTApi());
        assertSame(DyLib.getTalkingDataApi(), DyLib.getTalkingDataApi());
        assertSame(DyLib.getUmengApi(), DyLib.getUmengApi());
        assertSame(DyLib.getCommonApi(), DyLib.getCommonApi());
    }
}
