/*
 * Holds one shared PinyinDictionary, built when this class is first initialized.
 */
package com.ixtatec.assistant.crack;

class DictionaryHolder {

    static final PinyinDictionary dictionary = new PinyinDictionary();
}
