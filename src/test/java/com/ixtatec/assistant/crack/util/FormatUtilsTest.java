package com.ixtatec.assistant.crack.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The download count a game tile shows (developer's games of the detail page). */
public class FormatUtilsTest {

    @Test
    public void downloadCountsAreShownInTenThousands() {
        assertEquals("9999", FormatUtils.formatDownloadCount(9999));
        assertEquals("12.3万", FormatUtils.formatDownloadCount(123456));
        assertEquals("2.5亿", FormatUtils.formatDownloadCount(250000000));
    }
}
