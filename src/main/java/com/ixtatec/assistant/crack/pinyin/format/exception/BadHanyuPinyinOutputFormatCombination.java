package com.ixtatec.assistant.crack.pinyin.format.exception;

/** There were bad combination for output format of hanyu pinyin */
public class BadHanyuPinyinOutputFormatCombination extends Exception {
    /**
     * Fixed value keeps serialized instances of this exception readable across rebuilds as long as
     * it is left unchanged.
     */
    private static final long serialVersionUID = -8500822088036526862L;

    /**
     * To construct a Bad Combination Excpetion
     * 
     * @param message
     *            message of this exception
     */
    public BadHanyuPinyinOutputFormatCombination(String message) {
        super(message);
    }
}
