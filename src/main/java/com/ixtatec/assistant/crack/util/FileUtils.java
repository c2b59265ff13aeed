package com.ixtatec.assistant.crack.util;

import android.system.ErrnoException;
import android.system.Os;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * chmod with the given mode (e.g. 493 = 0755). Returns 0, or the errno on failure.
     */
    public static int setPermissions(String path, int mode) {
        try {
            Os.chmod(path, mode);
            return 0;
        } catch (ErrnoException e) {
            return e.errno;
        }
    }

    public static int setPermissions(File file, int mode) {
        return setPermissions(file.getAbsolutePath(), mode);
    }

    /**
     * Copies from into to (note the order: target first), replacing to. False on any failure.
     */
    public static boolean copyFile(File to, File from) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignore) {
            }
        }
    }
}
