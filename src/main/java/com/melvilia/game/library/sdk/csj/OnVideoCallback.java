package com.melvilia.game.library.sdk.csj;

/**
 * Receives an ad's events as an event name, such as "onAdClose", and a message.
 */
public interface OnVideoCallback {
    void onVideoCallback(String type, String message);
}
