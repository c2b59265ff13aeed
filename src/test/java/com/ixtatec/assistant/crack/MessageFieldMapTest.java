package com.ixtatec.assistant.crack;

import static org.junit.Assert.assertEquals;


import org.junit.Test;

/**
 * The request messages carry the operations' names over their old wire numbers: each value is
 * written under the field number its message's map gives.
 */
public class MessageFieldMapTest {

    /** The field number of the first tag of a message that has one field set. */
    private static int field(byte[] wire) {
        return (wire[0] & 0xff) >>> 3;
    }

    @Test
    public void requestValuesGoToTheirMappedFields() {
        assertEquals(1, field(new CrackNamedStatus().setDeviceInfo(new AppHeader()).toByteArray()));
        assertEquals(2, field(new CrackNamedStatus().setAppInfo(new Entry()).toByteArray()));
        assertEquals(3, field(new CrackNamedStatus().setKeyword("star").toByteArray()));
        assertEquals(4, field(new CrackNamedStatus().setStartIndex(20).toByteArray()));
        assertEquals(3, field(new MessageRecord().setCategoryId(1000002L).toByteArray()));
        assertEquals(7, field(new MessageRecord().addColorLabel(5).toByteArray()));
        assertEquals(1, field(new MessageRecord().setDeviceInfo(new AppHeader()).toByteArray()));
        assertEquals(4, field(new DownloadTaskInfo().setTopicId(201L).toByteArray()));
        assertEquals(8, field(new DownloadTaskInfo().setFromInfo("banner").toByteArray()));
        assertEquals(5, field(new CrackTimedResult().setAddDisLikeCnt(1).toByteArray()));
        assertEquals(6, field(new CompositeRecord().setContent("text").toByteArray()));
        assertEquals(1, field(new ReportRequest().setDeviceInfo(new AppHeader()).toByteArray()));
        assertEquals(3, field(new NamedRecord().setGameId("3001").toByteArray()));
    }
}
