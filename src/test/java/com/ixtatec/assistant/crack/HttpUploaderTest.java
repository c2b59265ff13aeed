package com.ixtatec.assistant.crack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HttpUploaderTest {
    private StandInServer first;

    @After
    public void tearDown() {
        first.stop();
    }

    /** The parts arrive as named multipart parts; a refused connection gives an empty reply. */
    @Test
    public void postsEachPartUnderItsName() throws Exception {
        first = StandInServer.startForApp();
        HttpUploader uploader = new HttpUploader(RuntimeEnvironment.getApplication(),
                new URL(first.baseUrl() + "/api/feedback"));
        uploader.addPart("file", "file", new CompositeRecord().setContent("hello").toByteArray());
        uploader.addFile("upload", "upload", new byte[]{1, 2, 3});
        byte[] reply = uploader.post();

        assertEquals(0, RecordWrapper.parseFrom(reply).getItem().getErrorCode());
        StandInServer.Request received = first.receivedOn("/api/feedback").get(0);
        assertEquals("hello", ((CompositeRecord) new CompositeRecord().mergeFrom(received.parts.get("file"))).getContent());
        assertArrayEquals(new byte[]{1, 2, 3}, received.parts.get("upload"));

        first.stop();
        assertEquals(0, new HttpUploader(null, new URL(first.baseUrl() + "/api/feedback")).post().length);
    }
}
