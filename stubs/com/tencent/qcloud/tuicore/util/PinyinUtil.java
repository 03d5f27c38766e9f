/*
 * Stand-in for TUICore's PinyinUtil: whether a search keyword matches a name, as written, by its
 * full pinyin or by its pinyin initials (Chinese read through pinyin4j, com.belerweb:pinyin4j).
 */
package com.tencent.qcloud.tuicore.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Locale;

public class PinyinUtil {

    public static boolean match(String keyword, String text) {
        if (keyword == null || keyword.isEmpty() || text == null) {
            return false;
        }
        String key = keyword.toLowerCase(Locale.ROOT);
        if (text.toLowerCase(Locale.ROOT).contains(key)) {
            return true;
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder full = new StringBuilder();
        StringBuilder initials = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                readings = null;
            }
            if (readings != null && readings.length > 0) {
                full.append(readings[0]);
                initials.append(readings[0].charAt(0));
            } else {
                full.append(Character.toLowerCase(c));
                initials.append(Character.toLowerCase(c));
            }
        }
        return full.indexOf(key) >= 0 || initials.indexOf(key) >= 0;
    }
}
