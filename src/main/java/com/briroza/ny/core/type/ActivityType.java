/*
 * Numbers the target pages a template cell can name; each constant's value equals its position,
 * from 0 to 6.
 */
package com.briroza.ny.core.type;

/**
 * Pages a template cell can open, by the "activityType" number it carries.
 */
public enum ActivityType {
    /**
     * The order matters only through the numbers, which must match what the cells carry.
     */
    H5(0), BABY(1), NINE(2), DETAIL(3), MIAOSHA(4), VIDEOLIST(5), DTKRANKLIST(6);

    private final int value;

    ActivityType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
