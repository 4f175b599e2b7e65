/*
 * Asks the OAID SDK for the device's identifiers and passes only the OAID on to the updater. The
 * SDK calls OnSupport on this object, the listener given to InitSdk.
 */
package com.melvilia.game.library.sdk.utils;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Gets the device's OAID through the MSA OAID SDK and hands it to the AppIdsUpdater.
 */
public class DyMiitHelper implements IIdentifierListener {
    private final AppIdsUpdater listener;

    public DyMiitHelper(AppIdsUpdater callback) {
        listener = callback;
    }

    public void getDeviceIds(Context context) {
        MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // When the SDK reports no support, or no updater was given, nothing is called, so the
        // updater may never hear of an id.
        if (isSupport && listener != null) {
            listener.OnIdsAvailable(supplier.getOAID());
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvailable(String ids);
    }
}
