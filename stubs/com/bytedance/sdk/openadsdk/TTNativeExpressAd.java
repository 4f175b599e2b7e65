/*
 * Stand-in for the CSJ ad SDK's express ad (banner and interstitial). render() answers
 * onRenderSuccess with a plain View of the accepted size; an interstitial's show answers onAdShow
 * and then, as it closes, onAdDismiss.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private View view;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The stand-in ads download nothing. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void render() {
        TTAdSdk.post(() -> {
            float density = context.getResources().getDisplayMetrics().density;
            view = TTAdSdk.adView(context, Math.round(slot.getExpressWidth() * density),
                    Math.round(slot.getExpressHeight() * density), Color.rgb(0x1E, 0x88, 0xE5));
            listener.onRenderSuccess(view, slot.getExpressWidth(), slot.getExpressHeight());
        }, 0);
    }

    public void showInteractionExpressAd(Activity activity) {
        TTAdSdk.post(() -> {
            listener.onAdShow(view, 0);
            ((AdInteractionListener) listener).onAdDismiss();
        }, 0);
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
