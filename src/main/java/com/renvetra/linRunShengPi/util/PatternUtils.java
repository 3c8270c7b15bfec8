package com.renvetra.linRunShengPi.util;

import java.util.regex.Pattern;

/**
 * Input checks of the login screens.
 */
public class PatternUtils {

    /** A mainland mobile number: 11 digits starting 13-19. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** An SMS code: 4 to 6 digits. */
    private static final Pattern SMS_CODE = Pattern.compile("^\\d{4,6}$");

    public static boolean isPhoneNumber(String phoneNumber) {
        return phoneNumber != null && PHONE.matcher(phoneNumber).matches();
    }

    /** At least 6 characters, as the password screens ask ("密码长度不能少于6位"). */
    public static boolean isPwdLegal(String password) {
        return password != null && password.length() >= 6;
    }

    public static boolean isSmsCodeLegal(String smsCode) {
        return smsCode != null && SMS_CODE.matcher(smsCode).matches();
    }
}
