/*
 * Static entry point that forwards every call to the OpenApi singleton. init stores the
 * Application and starts the device-id lookup. Each getter returns a wrapper that OpenApi creates
 * on first use and keeps, so repeated calls return the same object. Call init first, because
 * CommonApi and CSJApi.build read the context it stores.
 */
package com.melvilia.game.library.open;

import android.app.Application;

import com.melvilia.game.library.sdk.OpenApi;
import com.melvilia.game.library.sdk.common.CommonApi;
import com.melvilia.game.library.sdk.csj.CSJApi;
import com.melvilia.game.library.sdk.gdt.GDTApi;
import com.melvilia.game.library.sdk.talkingdata.TalkingDataApi;
import com.melvilia.game.library.sdk.umeng.UmengApi;

public final class DyLib {
    private DyLib() {
    }

    /**
     * 初始化SDK
     *
     * @param app 进程内Application对象实例
     */
    public static void init(Application app) {
        // Until this runs, OpenApi.getContext() returns null.
        OpenApi.getInstance().init(app);
    }

    /**
     * 穿山甲
     */
    public static CSJApi getCSJApi() {
        return OpenApi.getInstance().getCSJApi();
    }

    /**
     * 广点通
     */
    public static GDTApi getGDTApi() {
        return OpenApi.getInstance().getGDTApi();
    }

    /**
     * TalkingData
     */
    public static TalkingDataApi getTalkingDataApi() {
        return OpenApi.getInstance().getTalkingDataApi();
    }

    /**
     * 友盟
     */
    public static UmengApi getUmengApi() {
        return OpenApi.getInstance().getUmengApi();
    }

    /**
     * 公用
     */
    public static CommonApi getCommonApi() {
        return OpenApi.getInstance().getCommonApi();
    }
}
