/*
 * Orders GameEntry objects by label. Each trimmed label is converted to pinyin text by
 * PinyinConverter, and the two results are compared with a Collator for the China locale.
 * InstalledGameLoader uses it to sort its list.
 */
package com.ixtatec.assistant.crack.ui.lantevik.internal;

import com.ixtatec.assistant.crack.PinyinConverter;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class NameCollatorComparator implements Comparator{

    Collator collator;
    public NameCollatorComparator(){
        collator = Collator.getInstance(Locale.CHINA);
    }
    @Override
    public int compare(Object o1, Object o2) {
        GameEntry a =  (GameEntry)o1;
        GameEntry b =  (GameEntry)o2;
        return compareNames(a,b);
    }

    public int compareNames(GameEntry name1, GameEntry name2){
        // A null label throws here and aborts the whole sort; the collation keys are rebuilt on
        // every comparison.
        String p1 = PinyinConverter.toPinyin(name1.label.trim());
        String p2 = PinyinConverter.toPinyin(name2.label.trim());
        CollationKey key1=collator.getCollationKey(p1); 
        CollationKey key2=collator.getCollationKey(p2        ); 
        return key1.compareTo(key2);
    }
}
