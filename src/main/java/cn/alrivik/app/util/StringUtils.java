/*
 * Text checks that all accept null without throwing.
 */
package cn.alrivik.app.util;

public class StringUtils {

    /**
     * A string of spaces is not empty here; only null and length 0 count.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** 手机号：11位，1开头，第二位3-9 */
    public static boolean isMobile(String text) {
        return text != null && text.matches("1[3-9]\\d{9}");
    }

    /** 身份证号：17位数字，末位数字或X */
    public static boolean isIdCard(String text) {
        // The last character may also be a lower-case x.
        return text != null && text.matches("\\d{17}[\\dXx]");
    }
}
