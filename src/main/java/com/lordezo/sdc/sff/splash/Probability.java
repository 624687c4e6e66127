/*
 * Returns true when a shared Random's draw from 0 to 99 falls below percent, so 0 never hits and
 * 100 always does.
 */
package com.lordezo.sdc.sff.splash;

import java.util.Random;

public class Probability {
    private static final Random random = new Random();

    /**
     * 以percent%的概率命中
     */
    public static boolean hit(int percent) {
        return random.nextInt(100) < percent;
    }
}
