/*
 * Compresses and decompresses byte arrays in the zlib (Deflate) format from java.util.zip, and
 * returns null instead of throwing when the input is null or empty or an IOException occurs.
 * zipBytes and unzipBytes are inverses of each other. main runs four self-tests that round-trip a
 * string, a 1 MiB patterned buffer, an empty array and null, and prints each result.
 */
package com.ixtatec.assistant.crack.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class Zip {

    /**
     * Null or empty input returns null, so that null also flows through unzipBytes and comes back
     * as null in the empty and null tests.
     */
    public static byte[] zipBytes(byte[] data) {
        byte[] retVal = null;

        if ((data != null) && (data.length != 0)) {

            try{
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DeflaterOutputStream dos = new DeflaterOutputStream(baos);

                dos.write(data);
                baos.close();
                // Closing dos finishes the deflate stream and writes its trailer into baos, which
                // must happen before toByteArray or the output is truncated; closing a
                // ByteArrayOutputStream first has no effect.
                dos.close();
                retVal = baos.toByteArray();

            } catch (IOException e){
                e.printStackTrace();
            }
        }
        return retVal;
    }

    public static byte[] unzipBytes(byte[] data)
    {
        byte[] retVal = null;

        if ((data != null) && (data.length != 0)) {

            try{
                InflaterInputStream iis = new InflaterInputStream(new ByteArrayInputStream(data));
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                byte[] buf = new byte[1024];

                int rlen = -1;
                // The loop ends when read returns -1 at end of stream.
                while ((rlen = iis.read(buf)) > 0) {
                    baos.write(buf, 0, rlen);
                }
                iis.close();
                baos.close();
                // A corrupt stream makes read throw ZipException, an IOException, so the trace is
                // printed and null is returned.
                retVal = baos.toByteArray();

            } catch (IOException e){
                e.printStackTrace();
            }
        }
        return retVal;
    }


    // self-tests, run from main

    private static void generateRandomInput(byte[] b) {
        for (int i = 0; i < b.length; i++) {
            // i*777 % 333 stays in 0..332, and values above 127 wrap when cast, e.g. i=1 gives
            // 111, and 222 becomes -34.
            b[i] = (byte) ((i * 777) % 333);
        }
    }

    private static boolean compareResult(byte[] b1, byte[] b2) {
        boolean result = false;

        // Arrays of different lengths count as unequal without a scan.
        if (b1.length == b2.length) {
            result = true;
            for (int i = 0; i < b1.length; i++) {
                if (b1[i] != b2[i]) {
                    result = false;
                    break;
                }
            }
        }

        return result;
    }

    private static void stringTest() throws UnsupportedEncodingException {
        String a = "blahblahblahblahblahblahblahblahblahblahblahblahblahblahblah";
        byte[] tmp = a.getBytes("UTF-8");
        byte[] compress = zipBytes(tmp);
        tmp = unzipBytes(compress);
        String b = new String(tmp, 0, tmp.length, "UTF-8");
        System.out.println("string Test, result: " + b.equals(a) +", length diff: " +
                Integer.toString(a.getBytes("UTF-8").length) + " .vs. " + Integer.toString(compress.length));
    }

    private static void bytesTest() {
        byte[] bytes = new byte[1048576];
        generateRandomInput(bytes);
        byte[] compress = zipBytes(bytes);
        byte[] dupBytes = unzipBytes(compress);

        boolean b = compareResult(bytes, dupBytes);

        System.out.println("bytes Test, result: " + b +", length diff: " +
                Integer.toString(bytes.length) + " .vs. " + Integer.toString(compress.length));
    }

    private static void emptyTest() {
        String a = "";
        byte[] tmp = a.getBytes();
        byte[] compress = zipBytes(tmp);
        byte[] decomp = unzipBytes(compress);

        // True means the empty input came back as null, because zipBytes skips zero-length arrays.
        System.out.println("empty Test, result: " + (decomp == null));
    }
    private static void nullTest() {
        byte[] compress = zipBytes(null);
        byte[] decomp = unzipBytes(compress);
        System.out.println("null Test, result: " + (decomp == null));

    }

    public static void main(String[] args) {
        try {
            stringTest();
            bytesTest();
            emptyTest();
            nullTest();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
