package com.xiaomi.youpin.tuishou.home.util;

import java.math.BigDecimal;

/**
 * Prices come in cents and are shown in yuan without trailing zeros: 1990 gives "19.9".
 */
public class PriceFormat {

    public static String format(int cents) {
        return BigDecimal.valueOf(cents, 2).stripTrailingZeros().toPlainString();
    }
}
