package com.melvilia.game.library.sdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.UUID;

public class CommonUtils {

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * Opens the system's app-details settings screen for the package, where its permissions can
     * be granted.
     */
    public static void launchAppDetailsSettings(Activity activity, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", packageName, null));
        activity.startActivity(intent);
    }
}
