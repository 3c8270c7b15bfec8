package com.renvetra.linRunShengPi.util;

/**
 * Form checks: a mobile number and a resident ID card number.
 */
public class VerificationUtils {

    public static boolean checkCellphone(String cellphone) {
        return PatternUtils.isPhoneNumber(cellphone);
    }

    public static boolean isIDCard(String idCard) {
        return StringUtil.validateCard(idCard);
    }
}
