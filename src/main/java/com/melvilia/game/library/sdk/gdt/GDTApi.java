package com.melvilia.game.library.sdk.gdt;

/**
 * 广点通. No member is called yet.
 */
public class GDTApi {
}
