/*
 * Computes MD5 digests as lowercase or uppercase hexadecimal text for strings, byte arrays, single
 * files, streams and whole directory trees. The file and directory variants funnel into
 * getFileMD5(InputStream), and every path ends in bytesToHexString. Failures in reading or hashing
 * are reported by a null return, with the stack trace printed for the file variants.
 */
package com.dalneno.base.android.mob.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * 字符串的MD5校验值生成
 *
 */
public class MD5Util {

    private final static String[] hexDigits = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

    public static String getFileMD5(String filePath) {
        File file = new File(filePath);
        // Missing paths and directories give null without opening anything.
        if ( !file.isFile() ) {
            return null;
        }
        return getFileMD5(file);
    }

    public static String getFileMD5(File file) {
        if ( file.isFile() ) {
            try {
                InputStream fin = new FileInputStream( file );
                String fileMd5 = getFileMD5(fin);
                return fileMd5;
            } catch (Exception e) {
            	e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reads in 1024-byte chunks until read returns -1, so the whole stream is consumed, and this
     * method closes the caller's stream once the digest is done.
     */
    public static String getFileMD5(InputStream inputStream) {
        String ret = null;
        byte[] buffer = new byte[1024];
        MessageDigest digest = null;
        int readed = 0;
        try {
            digest = MessageDigest.getInstance( "MD5" );

            while ( (readed = inputStream.read( buffer, 0, buffer.length )) != -1 ) {
                digest.update( buffer, 0, readed );
            }

            byte[] bytes = digest.digest();
            ret = bytesToHexString( bytes );
            
            //可能抛出异常，放在try里面
            inputStream.close();
            inputStream = null;
        } catch (Exception e) {
        	e.printStackTrace();
        	// Any read or digest error yields null.
        	return null;
        }

        // 补齐
		if ( ret.length() < 32 ) {
			StringBuffer sb = new StringBuffer();
			for ( int i = 0; i < 32 - ret.length(); i++ ) {
				sb.append( "0" );
			}
			sb.append( ret );
			ret = sb.toString();
		}

        return ret;
    }

    /**
     * Returns null when dir is not a directory. Keys are each file's getPath(), so they keep the
     * form of the dir argument, relative or absolute.
     */
    public static Map getDirMD5( File dir, boolean deepSearch ) {
        Map ret = null;
        if ( dir.isDirectory() ) {
            ret = new HashMap();
            File[] files = dir.listFiles();
            for ( int i = 0; i < files.length; i++ ) {
                File f = files[i];
                // Subdirectory maps are merged into this one; with deepSearch false a subdirectory
                // falls to getFileMD5, which returns null for it, so it is left out.
                if ( f.isDirectory() && deepSearch ) {
                    ret.putAll( getDirMD5( f, deepSearch ) );
                } else {
                    String md5 = getFileMD5( f );
                    if ( md5 != null ) {
                        ret.put( f.getPath(), md5 );
                    }
                }
            }
        }
        return ret;
    }

    public static String bytesToHexString(byte[] content) {
        return bytesToHexString(content, false);
    }
    public static String bytesToHexString(byte[] content, boolean isUpperCase) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < content.length; i++) {
            // Masking with 0xFF maps the signed byte to 0–255: byte -1 gives "ff", and byte 10
            // gives "a", padded below to "0a" so every byte takes exactly two digits.
            String str = Integer.toHexString(content[i] & 0xFF);
            if (isUpperCase){
              str = str.toUpperCase();
            }
            if (str.length() == 1) {
                buffer.append('0');
            }
            buffer.append(str);
        }
        return buffer.toString();
    }

    public static String encode(String content) {
        return encode(content, false);
    }

    public static String encode(byte[] content) {
        return encode(content, false);
    }

    public static String encode(String content, boolean isUpperCase) {
        String ret = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, which is UTF-8 on Android, so
            // non-ASCII text hashes as its UTF-8 bytes.
            digest.update(content.getBytes());
            ret = bytesToHexString(digest.digest(), isUpperCase);
        } catch (Exception exception) {

        }
        // Null if the digest could not be made.
        return ret;
    }

    public static String encode(byte[] content, boolean isUpperCase) {
        String ret = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(content);
            ret = bytesToHexString(digest.digest(), isUpperCase);
        } catch (Exception exception) {

        }
        return ret;
    }
}
