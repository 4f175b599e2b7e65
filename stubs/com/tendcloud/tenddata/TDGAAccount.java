/*
 * Stand-in for the TalkingData game analytics SDK's player account: it logs each level it gets.
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
    private final String accountId;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        return new TDGAAccount(accountId);
    }

    public void setLevel(int level) {
        Log.i(TalkingDataGA.TAG, "app " + TalkingDataGA.appId + " account " + accountId + " level " + level);
    }
}
