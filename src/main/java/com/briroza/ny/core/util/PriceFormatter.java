/*
 * Formats prices for display, reads server-sent numbers leniently and subtracts coupons. Each
 * float goes through its decimal text first, so binary float noise does not appear in the result.
 */
package com.briroza.ny.core.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Prices in yuan: two decimals at most, without trailing zeros ("12.5", "9").
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    public static String format(float price) {
        // Float.toString gives the shortest decimal text: 12.50f shows as "12.5" and 1.005f rounds
        // half up to "1.01". toPlainString keeps 10f as "10" rather than "1E+1" after the zeros
        // are stripped.
        return new BigDecimal(Float.toString(price)).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /** A price or number the server sends as text; empty or unreadable counts as 0. */
    public static float num(String s) {
        try {
            return TextUtils.isEmpty(s) ? 0f : Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public static float subtract(float price, float coupon) {
        // Example: 19.9 minus 5 is 14.90, returned as the float 14.9. A coupon larger than the
        // price gives a negative result.
        return new BigDecimal(Float.toString(price)).subtract(new BigDecimal(Float.toString(coupon)))
                .setScale(2, RoundingMode.HALF_UP).floatValue();
    }
}
