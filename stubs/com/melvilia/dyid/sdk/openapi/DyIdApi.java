/*
 * Stand-in for the maker's separate device-id SDK: it keeps the OAID it is given and builds the
 * device info string from the context and the device.
 */
package com.melvilia.dyid.sdk.openapi;

import android.content.Context;
import android.os.Build;

public class DyIdApi {
    private static final DyIdApi API = new DyIdApi();
    private String oaid;

    public static DyIdApi getApi() {
        return API;
    }

    public void setOAID(Context context, String oaid) {
        this.oaid = oaid;
    }

    public String getDeviceInfoString(Context context) {
        return "package=" + context.getPackageName() + ";brand=" + Build.BRAND + ";model=" + Build.MODEL
                + ";release=" + Build.VERSION.RELEASE + ";oaid=" + oaid;
    }
}
