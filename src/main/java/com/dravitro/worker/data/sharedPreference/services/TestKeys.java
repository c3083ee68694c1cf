/*
 * Two key strings, "requests" and "startScreen", each exposed both as a constant and through a
 * getter returning it.
 */
package com.dravitro.worker.data.sharedPreference.services;

public final class TestKeys {
    public static final String REQUESTS = "requests";
    public static final String START_SCREEN = "startScreen";

    public static final String getREQUESTS() {
        return REQUESTS;
    }

    public static final String getSTART_SCREEN() {
        return START_SCREEN;
    }
}
