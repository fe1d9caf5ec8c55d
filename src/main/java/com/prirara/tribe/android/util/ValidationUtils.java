/*
 * Phone number checks built on libphonenumber, with China as the default region for numbers
 * written without a country prefix.
 */
package com.prirara.tribe.android.util;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class ValidationUtils {

    private static final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

    /**
     * 验证中国大陆手机号码
     *
     * @param phoneNumber 电话号码
     * @return 如果是中国大陆手机号码返回true,否则返回false
     */
    public static boolean isChineseMobile(final String phoneNumber) {
        try {
            // The "CN" region lets a plain national number parse as +86; a number with an explicit
            // "+" prefix keeps its own country code.
            final Phonenumber.PhoneNumber cnNumberProto = phoneUtil.parse(phoneNumber, "CN");
            // All three must hold: a valid number, country code 86 and the MOBILE type, so valid
            // landlines and foreign numbers give false.
            return phoneUtil.isValidNumber(cnNumberProto) && cnNumberProto.getCountryCode() == 86
                    && phoneUtil.getNumberType(cnNumberProto) == PhoneNumberUtil.PhoneNumberType.MOBILE;
        } catch (NumberParseException e) {
            // unparsable input is not a mobile number
        }
        return false;
    }

    public static String formatNumber(String rawNumber, PhoneNumberUtil.PhoneNumberFormat format){

        String formatString= "";

        try {
            // The parsed number isn't validated, so any input libphonenumber can parse is
            // formatted in the requested style.
            Phonenumber.PhoneNumber cnNumberProto = phoneUtil.parse(rawNumber, "CN");

            formatString= phoneUtil.format(cnNumberProto,format);
        } catch (NumberParseException e) {
            // unparsable input formats to an empty string
        }
        return formatString;
    }
}
