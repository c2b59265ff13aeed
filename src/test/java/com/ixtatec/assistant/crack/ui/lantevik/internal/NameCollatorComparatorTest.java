package com.ixtatec.assistant.crack.ui.lantevik.internal;

import static org.junit.Assert.assertEquals;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Job 20: installed games are listed in the pinyin order of their names. */
public class NameCollatorComparatorTest {

    private static GameEntry entry(String label) {
        GameEntry e = new GameEntry();
        e.label = label;
        return e;
    }

    @Test
    public void sortsChineseAndLatinNamesByPinyin() {
        List<GameEntry> games = new ArrayList<>();
        for (String name : new String[] {"植物大战僵尸", " 愤怒的小鸟", "Angry Cat", "保卫萝卜", "mine"}) {
            games.add(entry(name));
        }
        Collections.sort(games, new NameCollatorComparator());
        List<String> order = new ArrayList<>();
        for (GameEntry e : games) {
            order.add(e.label.trim());
        }
        assertEquals(Arrays.asList("Angry Cat", "保卫萝卜", "愤怒的小鸟", "mine", "植物大战僵尸"), order);
    }
}
