package org.cocos2dx.javascript;

import android.app.Application;

/**
 * The app's Application: sets up DyLib, the ad SDK and TalkingData before the splash starts.
 */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AndroidHelper.onApplicationCreate(this);
    }
}
