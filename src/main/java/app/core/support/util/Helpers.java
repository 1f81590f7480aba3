/*
 * Stateless static helpers: one fills DisplayMetrics from a Display, and the others build display
 * strings.
 */
package app.core.support.util;

import android.util.DisplayMetrics;
import android.view.Display;

import java.util.Random;

/**
 * Small shared helpers for the screens: display metrics and the speed texts.
 */
public final class Helpers {

    /**
     * The metrics of the given display, e.g. for the banner width in dp.
     */
    public static DisplayMetrics getDisplayMetrics(Display display) {
        // getMetrics fills the new object in place, so each call returns its own instance.
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * Appends a random value from base up to base + bound - 1, then the unit, and returns the
     * text. For example, base 10 and bound 10 with " Mbps" gives "10 Mbps" to "19 Mbps".
     */
    public static String appendRandom(Random random, int base, int bound, StringBuilder builder, String unit) {
        // nextInt(bound) requires bound above 0. The builder is appended to in place, so earlier
        // text in it stays at the front of the result.
        return builder.append(random.nextInt(bound) + base).append(unit).toString();
    }
}
