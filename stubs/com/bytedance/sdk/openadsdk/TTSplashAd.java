/*
 * Stand-in for the CSJ ad SDK's splash ad: its view is a plain View of the accepted image size,
 * and its countdown ends with onAdTimeOver five seconds after its listener is set.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class TTSplashAd {
    public static final long COUNTDOWN_MILLIS = 5000;

    private final View view;

    TTSplashAd(Context context, AdSlot slot) {
        view = TTAdSdk.adView(context, slot.getImageWidth(), slot.getImageHeight(), Color.rgb(0xFB, 0x8C, 0x00));
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        TTAdSdk.post(listener::onAdTimeOver, COUNTDOWN_MILLIS);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
