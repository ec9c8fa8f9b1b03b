package com.briroza.ny.core.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Prices in yuan: two decimals at most, without trailing zeros ("12.5", "9").
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    public static String format(float price) {
        return new BigDecimal(Float.toString(price)).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    public static float subtract(float price, float coupon) {
        return new BigDecimal(Float.toString(price)).subtract(new BigDecimal(Float.toString(coupon)))
                .setScale(2, RoundingMode.HALF_UP).floatValue();
    }
}
