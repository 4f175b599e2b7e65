package com.melvilia.game.library.sdk.umeng;

/**
 * 友盟. No member is called yet.
 */
public class UmengApi {
}
