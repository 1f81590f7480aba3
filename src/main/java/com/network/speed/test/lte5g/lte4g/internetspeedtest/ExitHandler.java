/*
 * Holds no fields, so onExit() can run any number of times without effect.
 */
package com.network.speed.test.lte5g.lte4g.internetspeedtest;

/**
 * Called by Splash's back key before the task finishes. Nothing in the app holds state for it to
 * act on, so onExit() does nothing.
 */
public final class ExitHandler {
    public static void onExit() {
    }
}
