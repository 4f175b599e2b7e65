/*
 * Stand-in for the Cocos2d-x engine's JS bridge. There is no JS engine here: evalString logs the
 * script under the tag "Cocos2dxJavascriptJavaBridge", so a run can read what reached JS.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
