/*
 * Formats a point count for display.
 */
package com.pelnelix.ventures.tm_qing_news.common;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class UIUtils {

    /**
     * Points from ten thousand on read as "1.2万".
     */
    public static String getPointNumber(int point) {
        if (point < 10000) {
            return String.valueOf(point);
        }
        // Divides by 10000 to one decimal place, truncating: 12999 gives 1.2万, and 20000 gives
        // 2.0, which is stripped to 2万.
        return new BigDecimal(point).divide(new BigDecimal(10000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "万";
    }
}
