package com.ixtatec.assistant.crack;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A message's round trip through the protobuf-micro runtime: scalars, repeated and nested fields. */
public class AppInfoMessageTest {

    @Test
    public void parsesWhatItWrote() {
        AppInfo info = new AppInfo().setPackageName("com.standin.starminer").setVersionCode(12)
                .setFileSize(1L << 33).addPermission("a").addPermission("b")
                .addCertificate(new Label().setValue("cert"));
        AppInfo back = AppInfo.parseFrom(info.toByteArray());
        assertEquals("com.standin.starminer", back.getPackageName());
        assertEquals(12, back.getVersionCode());
        assertEquals(1L << 33, back.getFileSize());
        assertEquals(2, back.getPermissions().size());
        assertEquals("cert", back.getCertificates().get(0).getValue());
    }
}
