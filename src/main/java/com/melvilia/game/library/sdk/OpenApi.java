/*
 * Process-wide singleton that holds the Application context and one lazily created wrapper per ad
 * or analytics library. init records the context first. On Android 10 and later it then asks
 * DyMiitHelper for device ids and passes the string it reports to DyIdApi.setOAID. Each getter
 * builds its wrapper on the first call and returns that same instance afterwards. getContext
 * returns null until init has run, and CommonApi and CSJApi.build both depend on it.
 */
package com.melvilia.game.library.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.melvilia.dyid.sdk.openapi.DyIdApi;
import com.melvilia.game.library.open.IDyLib;
import com.melvilia.game.library.sdk.common.CommonApi;
import com.melvilia.game.library.sdk.csj.CSJApi;
import com.melvilia.game.library.sdk.gdt.GDTApi;
import com.melvilia.game.library.sdk.talkingdata.TalkingDataApi;
import com.melvilia.game.library.sdk.umeng.UmengApi;
import com.melvilia.game.library.sdk.utils.DyMiitHelper;

public class OpenApi implements IDyLib {
    /**
     * Created on the first getInstance call and reused for the life of the process.
     */
    public static volatile OpenApi instance = null;

    private UmengApi     umengApi;
    private CSJApi       csjApi;
    private GDTApi       gdtApi;
    private TalkingDataApi talkingDataApi;
    private CommonApi    commonApi;
    private Handler handler;

    private OpenApi() {
        handler = new Handler(Looper.getMainLooper());
    }

    private Context context;

    public static OpenApi getInstance() {
        if (instance == null) {
            instance = new OpenApi();
        }
        return instance;
    }

    @Override
    public void init(final Application application) {
        // Assigned before the try block, so the context stays set even if the device-id lookup
        // throws.
        context = application;
        try{

            // The id lookup runs only when SDK_INT is 29 (Android 10) or higher; on older devices
            // init only stores the context.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                DyMiitHelper dyMiitHelper = new DyMiitHelper(new DyMiitHelper.AppIdsUpdater() {
                    @Override
                    public void OnIdsAvailable(String ids) {
                        Log.i("json","dy oaid = " + ids);
                        // The ids string from the helper goes to DyIdApi together with the
                        // Application passed to init.
                        DyIdApi.getApi().setOAID(application,ids);
                    }
                });

                dyMiitHelper.getDeviceIds(context);
            }

        }catch(Exception e){
            // Any exception from the id lookup stops here, and init returns normally.
            e.getMessage();
        }
    }

    @Override
    public CSJApi getCSJApi() {
        // The first call creates the wrapper. Later calls return the same object, so settings made
        // on it (such as setAppId) persist between calls.
        if (csjApi == null) {
            csjApi = new CSJApi();
        }
        return csjApi;
    }

    @Override
    public GDTApi getGDTApi() {
        if (gdtApi == null) {
            gdtApi = new GDTApi();
        }
        return gdtApi;
    }

    @Override
    public TalkingDataApi getTalkingDataApi() {
        if (talkingDataApi == null) {
            talkingDataApi = new TalkingDataApi();
        }
        return talkingDataApi;
    }

    @Override
    public UmengApi getUmengApi() {
        if (umengApi == null) {
            umengApi = new UmengApi();
        }
        return umengApi;
    }

    @Override
    public CommonApi getCommonApi() {
        if (commonApi == null) {
            commonApi = new CommonApi();
        }
        return commonApi;
    }

    public Context getContext() {
        // Returns the Application stored by init, or null if init has not run.
        return context;
    }
}
