/*
 * Checks run in a fixed order, and the first failure returns its message at once. Success returns
 * the input string unchanged, so callers decide validity by comparing the result with the number
 * they passed.
 */
package com.ixdabex.moneygovernor.utils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * description: 身份证号校验（15/18 位：位数、出生日期、地区码、18 位校验码）
 */
public class IDCardValidate {

    private static final List<String> AREA_CODES = Arrays.asList("11", "12", "13", "14", "15",
            "21", "22", "23", "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46",
            "50", "51", "52", "53", "54", "61", "62", "63", "64", "65", "71", "81", "82", "91");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 有效时原样返回号码，无效时返回错误提示
     */
    public static String validate_effective(String idCard) {
        // A null or wrongly sized input stops here, before any substring call can throw.
        if (idCard == null || (idCard.length() != 15 && idCard.length() != 18)) {
            return "身份证号码长度应该为15位或18位";
        }
        // For 18 digits the last character is a check code that may be X, so only the first 17
        // must be digits.
        String body = idCard.length() == 18 ? idCard.substring(0, 17) : idCard;
        if (!body.matches("\\d+")) {
            return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字";
        }
        // 15-digit numbers carry a two-digit year, which is prefixed with 19. For example, digits
        // 850312 become 19850312: year 1985, month 3, day 12.
        String birth = idCard.length() == 18 ? idCard.substring(6, 14) : "19" + idCard.substring(6, 12);
        int year = Integer.parseInt(birth.substring(0, 4));
        int month = Integer.parseInt(birth.substring(4, 6));
        int day = Integer.parseInt(birth.substring(6, 8));
        Calendar now = Calendar.getInstance();
        if (year < 1900 || year > now.get(Calendar.YEAR)) {
            return "身份证生日不在有效范围";
        }
        if (month < 1 || month > 12) {
            return "身份证月份无效";
        }
        // Built on day 1 so getActualMaximum gives the real month length. February 2000 gives 29.
        GregorianCalendar date = new GregorianCalendar(year, month - 1, 1);
        if (day < 1 || day > date.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return "身份证日期无效";
        }
        date.set(Calendar.DAY_OF_MONTH, day);
        // Catches a future day inside the current year, which the year check allows.
        if (date.after(now)) {
            return "身份证生日不在有效范围";
        }
        if (!AREA_CODES.contains(idCard.substring(0, 2))) {
            return "身份证地区编码错误";
        }
        if (idCard.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // Weighted sum of the first 17 digits.
                sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
            }
            // sum mod 11 indexes CHECK_CODES. A sum of 189 gives 189 % 11 = 2, which expects 'X'.
            char expected = CHECK_CODES.charAt(sum % 11);
            // Upper-casing lets a lowercase x match.
            if (Character.toUpperCase(idCard.charAt(17)) != expected) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return idCard;
    }
}
