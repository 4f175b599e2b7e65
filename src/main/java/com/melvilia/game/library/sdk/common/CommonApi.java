/*
 * Returns DyIdApi's device info string for the Application context stored by DyLib.init, which
 * must run first.
 */
package com.melvilia.game.library.sdk.common;

import android.content.Context;

import com.melvilia.dyid.sdk.openapi.DyIdApi;
import com.melvilia.game.library.sdk.OpenApi;

public class CommonApi {

    public String getDeviceInfoString(){
        Context context = OpenApi.getInstance().getContext();
        return DyIdApi.getApi().getDeviceInfoString(context);
    }
}
