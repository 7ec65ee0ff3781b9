/*
 * Streams a file through an MD5 digest in 8 KB chunks; any failure to open, read or hash the file
 * is printed and returns null.
 */
package com.ixnevex.matrixnum.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class FileUtils {

    /**
     * @return the file's MD5 as 32 lower-case hex digits, or null when it can't be read
     */
    public static String getFileMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            // Signum 1 keeps the digest positive, and %032x restores the leading zeros that
            // BigInteger drops.
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
