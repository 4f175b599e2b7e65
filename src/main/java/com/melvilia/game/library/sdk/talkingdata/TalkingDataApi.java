package com.melvilia.game.library.sdk.talkingdata;

import android.app.Activity;

import com.melvilia.game.library.sdk.OpenApi;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

/**
 * TalkingData game analytics. Set the app key and channel, then build() starts the SDK with them
 * and the context from OpenApi.init.
 */
public class TalkingDataApi {
    private String appKey;
    private String channel;

    public TalkingDataApi setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public TalkingDataApi setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public void build() {
        TalkingDataGA.init(OpenApi.getInstance().getContext(), appKey, channel);
    }

    /**
     * The level belongs to the account of this device.
     */
    public void setLevel(Activity activity, int level) {
        TDGAAccount.setAccount(TalkingDataGA.getDeviceId(activity)).setLevel(level);
    }

    public void onEvent(String eventId, String label) {
        Map<String, Object> params = new HashMap<>();
        params.put("label", label);
        TalkingDataGA.onEvent(eventId, params);
    }
}
