/*
 * Stand-in for the CSJ ad SDK's entry point. There is no ad server: every ad is a plain coloured
 * View made here. Like the real SDK it answers later, posted on the main looper, never inside a call.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class TTAdSdk {
    private static TTAdManager manager;

    public static void init(Context context, TTAdConfig config) {
        Log.i("TTAdSdk", "init " + context.getPackageName() + " app " + config.getAppId());
        manager = new TTAdManager();
    }

    /** Null until init has run. */
    public static TTAdManager getAdManager() {
        return manager;
    }

    static void post(Runnable answer, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, delayMillis);
    }

    /** A solid placeholder of the given size in pixels. */
    static View adView(Context context, int width, int height, int color) {
        View view = new View(context);
        view.setBackgroundColor(color);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return view;
    }
}
