package com.ixtatec.assistant.crack;

import com.ixtatec.assistant.crack.pinyin.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinConverter {
    public static String[] toPinyinArray(char ch, PinyinOutputFormat format)
            throws BadHanyuPinyinOutputFormatCombination {
        return toFormattedPinyinArray(ch, format);
    }

    private static String[] toFormattedPinyinArray(char ch, PinyinOutputFormat format)
            throws BadHanyuPinyinOutputFormatCombination {
        // This is null when the dictionary has no reading; null is then returned without
        // formatting.
        String[] pinyinArray = lookupPinyin(ch);
        if (pinyinArray != null) {
            for (int i = 0; i < pinyinArray.length; i++) {
                pinyinArray[i] = PinyinFormatter.format(pinyinArray[i], format);
            }
        }
        return pinyinArray;
    }

    private static String[] lookupPinyin(char ch) {
        return PinyinDictionary.getInstance().lookup(ch);
    }

    /**
     * Null or empty input returns a single space, not an empty string.
     */
    public static String toPinyin(String str) {
        if ( str == null || str.length() == 0) {
            return " ";
        }

        char[] hanziList = str.toCharArray();
        int len = hanziList.length;

        // Output is lower case, without tone, with ü written as v.
        PinyinOutputFormat hnp = new PinyinOutputFormat();
        hnp.setCaseType(CaseType.lowerCase);
        hnp.setToneType(ToneType.withoutTone);
        hnp.setVCharType(VCharType.withV);

        StringBuffer sb = new StringBuffer();
        // If formatting throws, the text built so far is returned.
        try {
            for (int i = 0; i < len; i++) {
                // 判断是否为中文字符
                if (Character.toString(hanziList[i]).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] pinyinArray = PinyinConverter.toPinyinArray(hanziList[i], hnp);
                    // A character with no reading is dropped. With several readings, only the
                    // first is used.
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
