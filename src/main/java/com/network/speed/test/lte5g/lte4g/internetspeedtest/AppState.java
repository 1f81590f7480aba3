/*
 * Has no fields, so reset() can be called any number of times with no effect.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

/**
 * Called by HistoryOfSpeedtest's back key. Nothing in the app holds state for it to reset, so
 * reset() does nothing.
 */
public final class AppState {
    public static void reset() {
    }
}
