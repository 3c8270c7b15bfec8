package com.renvetra.linRunShengPi.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

public class StringUtil {

    private static final Random RANDOM = new Random();
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static String StringMD5(String str) {
        return MD5Utils.getMD5(str);
    }

    /**
     * An 11-digit phone number in 3-4-4 groups: "13812345678" gives "138-1234-5678".
     */
    public static String phoneAddLine(String phone) {
        return phone.substring(0, 3) + "-" + phone.substring(3, 7) + "-" + phone.substring(7);
    }

    /**
     * time is in seconds (server timestamps, System.currentTimeMillis()/1000).
     */
    public static String formatTime(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time * 1000));
    }

    /**
     * The file's size in MB with two decimals, e.g. "12.34MB".
     */
    public static String getFileSize(String path) {
        File file = new File(path);
        return String.format("%.2fMB", file.length() / 1024f / 1024f);
    }

    /**
     * Resident ID card: 15 digits (old form), or 17 digits plus a check digit/X that matches the
     * ISO 7064 MOD 11-2 checksum, with a valid birth date in either.
     */
    public static boolean validateCard(String card) {
        if (card == null) {
            return false;
        }
        card = card.trim().toUpperCase();
        String birth;
        if (card.length() == 15) {
            if (!Pattern.matches("^\\d{15}$", card)) {
                return false;
            }
            birth = "19" + card.substring(6, 12);
        } else if (card.length() == 18) {
            if (!Pattern.matches("^\\d{17}[\\dX]$", card)) {
                return false;
            }
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (card.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            if (ID_CHECK_CODES[sum % 11] != card.charAt(17)) {
                return false;
            }
            birth = card.substring(6, 14);
        } else {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            return !date.after(new Date());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A random non-negative number, used to make file names.
     */
    public static int getRangeNumber() {
        return RANDOM.nextInt(Integer.MAX_VALUE);
    }

    /**
     * Appends the map as query parameters to url: "?k=v&k2=v2", or "&..." when url has a query.
     */
    public static String appendGetUrl(LinkedHashMap<String, Object> map, String url) {
        StringBuilder sb = new StringBuilder(url);
        boolean first = !url.contains("?");
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            sb.append(first ? "?" : "&").append(entry.getKey()).append("=").append(entry.getValue());
            first = false;
        }
        return sb.toString();
    }
}
