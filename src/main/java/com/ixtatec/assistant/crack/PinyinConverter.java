package com.ixtatec.assistant.crack;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Converts text to lowercase pinyin without tones, with ü written as v, through pinyin4j. toPinyin
 * tests each char against the range U+4E00 to U+9FA5; a matching char becomes its first reading
 * and any other char passes through unchanged, so "中a" becomes "zhonga".
 */
public class PinyinConverter {
    // The dictionary and the formatting are pinyin4j's.
    public static String[] toPinyinArray(char ch, HanyuPinyinOutputFormat format)
            throws BadHanyuPinyinOutputFormatCombination {
        return PinyinHelper.toHanyuPinyinStringArray(ch, format);
    }

    public static String toPinyin(String str) {
        // Null or empty input gives a single space, not an empty string.
        if ( str == null || str.length() == 0) {
            return " ";
        }

        char[] hanziList = str.toCharArray();
        int len = hanziList.length;

        HanyuPinyinOutputFormat hnp = new HanyuPinyinOutputFormat();
        hnp.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        hnp.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        hnp.setVCharType(HanyuPinyinVCharType.WITH_V);

        StringBuffer sb = new StringBuffer();
        try {
            for (int i = 0; i < len; i++) {
                // 判断是否为中文字符
                if (Character.toString(hanziList[i]).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] pinyinArray = PinyinConverter.toPinyinArray(hanziList[i], hnp);
                    // A char with no reading is dropped from the output.
                    if (pinyinArray != null && pinyinArray.length > 0) {
                        //只返回第一个获取到的拼音
                        sb.append(pinyinArray[0]);
                    }
                } else {
                    sb.append(Character.toString(hanziList[i]));
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
