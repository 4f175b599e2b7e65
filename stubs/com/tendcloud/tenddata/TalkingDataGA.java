/*
 * Stand-in for the TalkingData game analytics SDK. There is no server here: it logs under the tag
 * "TalkingDataGA" what it was started with and each level and event it gets, so a run can read them.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class TalkingDataGA {
    static final String TAG = "TalkingDataGA";
    static String appId;
    private static final String DEVICE_ID = UUID.randomUUID().toString();

    public static void init(Context context, String appId, String channelId) {
        TalkingDataGA.appId = appId;
        Log.i(TAG, "init " + context.getPackageName() + " app " + appId + " channel " + channelId);
    }

    /** The SDK's own id for this device, made once per process here. */
    public static String getDeviceId(Context context) {
        return DEVICE_ID;
    }

    public static void onEvent(String eventId, Map<String, Object> params) {
        Log.i(TAG, "app " + appId + " event " + eventId + " " + params);
    }
}
