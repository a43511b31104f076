/*
 * Holds two small numeric helpers: a float clamp against int bounds, and a division rounded
 * through BigDecimal.
 */
package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtils {

    public static float clamp(float value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** a / b rounded half up to scale decimals: divide(30, 120, 2) is 0.25. */
    public static double divide(double a, double b, int scale) {
        // A b of zero makes BigDecimal.divide throw ArithmeticException. valueOf uses the double's
        // shortest decimal form, so 0.1 stays 0.1.
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
