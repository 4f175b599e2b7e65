/*
 * Opens the game's activity before each test, then checks the device info string and the
 * TalkingData calls through the stub's logs.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTalkingDataTest {

    @Before
    public void startGame() {
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static String talkingData() {
        return ShadowLog.getLogsForTag("TalkingDataGA").toString();
    }

    @Test
    public void deviceInfoCarriesPackageAndOaidFromStart() {
        // The first "json" entry is the OAID logged at app start; stripping its prefix leaves the
        // bare id.
        String oaid = ShadowLog.getLogsForTag("json").get(0).msg.replace("dy oaid = ", "");
        String info = AndroidHelper.getDeviceInfo();
        assertTrue(info, info.contains("package=com.melvilia.game.library;"));
        // The OAID is the last field, so the string ends with ";oaid=" and the id.
        assertTrue(info, info.endsWith(";oaid=" + oaid));
    }

    @Test
    public void levelReachesTalkingData() {
        AndroidHelper.talkingDataSetLevel(7);
        // The account is the device id, which is not fixed here, so it is matched by .*.
        assertTrue(talkingData(), talkingData().matches("(?s).*app YOUR_TALKINGDATA_APP_KEY account .* level 7.*"));
    }

    @Test
    public void eventReachesTalkingDataWithItsLabel() {
        AndroidHelper.talkingDataOnEvent("stage_clear", "stage 3");
        assertTrue(talkingData(), talkingData().contains("app YOUR_TALKINGDATA_APP_KEY event stage_clear {label=stage 3}"));
    }
}
