/*
 * Each method converts both doubles through BigDecimal and back to double.
 */
package com.bm.personaltailor.util;

import java.math.BigDecimal;

/**
 * Money sums and products without binary floating-point drift, e.g. 0.1 + 0.2 gives 0.3 and
 * 19.9 * 3 gives 59.7.
 */
public class DoubleUtil {

    public static double add(double v1, double v2) {
        // Double.toString gives the shortest decimal for the value, so 0.1 becomes exactly 0.1
        // rather than its binary expansion; the final doubleValue may still round.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }
}
