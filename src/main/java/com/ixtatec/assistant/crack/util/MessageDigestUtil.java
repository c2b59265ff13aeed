package com.ixtatec.assistant.crack.util;

import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class MessageDigestUtil {

    /**
     * MD5 (lower-case hex) of the certificate that signed the APK at apkPath, read from its
     * AndroidManifest.xml entry; null when the file is unsigned or unreadable.
     */
    public static String getApkSignatureMD5(String apkPath) {
        JarFile jar = null;
        try {
            jar = new JarFile(apkPath);
            JarEntry entry = jar.getJarEntry("AndroidManifest.xml");
            if (entry == null) {
                return null;
            }
            // The certificates are known only once the entry has been read to its end.
            InputStream in = jar.getInputStream(entry);
            byte[] buffer = new byte[8192];
            while (in.read(buffer) != -1) {
            }
            in.close();
            Certificate[] certs = entry.getCertificates();
            if (certs == null || certs.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("MD5").digest(certs[0].getEncoded());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (jar != null) {
                try {
                    jar.close();
                } catch (Exception ignore) {
                }
            }
        }
    }
}
