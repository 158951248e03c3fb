/*
 * True only for a non-null string longer than zero; blank text counts as non-empty.
 */
package cn.rennevik.springo.core.base.core.util.string;

public class StringUtil {

    public static boolean isNotZeroEmpty(String str) {
        return str != null && !str.isEmpty();
    }
}
