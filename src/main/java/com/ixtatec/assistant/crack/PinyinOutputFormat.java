package com.ixtatec.assistant.crack;

/**
 * 汉语拼音的输出格式。
 *
 */
public final class PinyinOutputFormat {
    /**
     * All three fields start from reset(). The setters store whatever they get, null included,
     * without checks.
     */
    private VCharType vCharType;
    private CaseType caseType;
    private ToneType toneType;

    /**
     * A fresh format is lower case, with tone number, and ü as "u:" until changed.
     */
    public PinyinOutputFormat() {
        reset();
    }

    /**
     * 输出拼音的格式为：
     * <ul type="disc">
     * <li>VCharType.WITH_U_AND_COLON 拼音中的 ü 以"u:"代替；
     * <li>CaseType.LOWERCASE 小写；
     * <li>ToneType.WITH_TONE_NUMBER 以数字代表声调；
     * </ul>
     */
    public void reset() {
        vCharType = VCharType.withUAndColon;
        caseType = CaseType.lowerCase;
        toneType = ToneType.withToneNumber;
    }

    /**
     * 返回汉字拼音的输出大小写格式。
     *
     * @see CaseType
     */
    public CaseType getCaseType() {
        return caseType;
    }

    /**
     * 设置汉语拼音的输出大小写格式。
     *
     * @see CaseType
     */
    public void setCaseType(CaseType caseType) {
        this.caseType = caseType;
    }

    /**
     * 获取汉语拼音的声调输出格式。
     *
     * @see ToneType
     */
    public ToneType getToneType() {
        return toneType;
    }

    /**
     * 设置汉语拼音的声调输出格式。
     *
     * @see ToneType
     */
    public void setToneType(ToneType toneType) {
        this.toneType = toneType;
    }

    /**
     * 获取汉语拼音的 ü 音标的输出格式。
     *
     * @see VCharType
     */
    public VCharType getVCharType() {
        return vCharType;
    }

    /**
     * 设置汉语拼音的 ü 音标的输出格式。
     *
     * @see VCharType
     */
    public void setVCharType(VCharType vCharType) {
        this.vCharType = vCharType;
    }
}
