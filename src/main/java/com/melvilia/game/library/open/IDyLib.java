/*
 * Contract that OpenApi implements and DyLib mirrors as static methods: init with the Application,
 * then one getter per ad, analytics or common wrapper.
 */
package com.melvilia.game.library.open;

import android.app.Application;

import com.melvilia.game.library.sdk.common.CommonApi;
import com.melvilia.game.library.sdk.csj.CSJApi;
import com.melvilia.game.library.sdk.gdt.GDTApi;
import com.melvilia.game.library.sdk.talkingdata.TalkingDataApi;
import com.melvilia.game.library.sdk.umeng.UmengApi;

public interface IDyLib {

    void init(Application app);

    CSJApi getCSJApi();

    GDTApi getGDTApi();

    TalkingDataApi getTalkingDataApi();

    UmengApi getUmengApi();

    CommonApi getCommonApi();
}
