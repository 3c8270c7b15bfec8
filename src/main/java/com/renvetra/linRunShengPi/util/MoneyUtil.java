/*
 * Formats amounts with two fixed decimals and US symbols, so the separator is always '.', e.g. 3.5
 * gives "3.50" and 0.5 gives "0.50". There is no grouping, and DecimalFormat's default half-even
 * rounding applies: 0.125 gives "0.12".
 */
package com.renvetra.linRunShengPi.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MoneyUtil {
    public static String formatMoney(double money){
        DecimalFormat df =   new  DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // Also writes the result to standard output.
        System.out.println(df.format(money));
        return df.format(money);
    }

    /**
     * 格式化小数点，保留2位
     * @param money
     * @return
     */
    public static String formatMoney(String money){
        DecimalFormat df =   new  DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // A null or non-numeric string throws before formatting.
        return df.format(Double.parseDouble(money));
    }
}
