/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxActivity: it renders nothing, and in onCreate it gives
 * Cocos2dxHelper its activity, as the engine does.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.sActivity = this;
    }
}
