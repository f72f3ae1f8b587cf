package com.telmeno.core.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.telmeno.core.encode.EncodeUtils;

import java.io.File;

/**
 * 文件读写小工具
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    public static long getFileLength(File file) {
        // 0 for null, missing or a directory, so an empty file and a missing one look the same.
        return file != null && file.isFile() ? file.length() : 0L;
    }

    public static boolean deleteFile(String path) {
        // False for an empty path, a missing file or a failed delete; a non-empty directory also
        // fails.
        return !TextUtils.isEmpty(path) && new File(path).delete();
    }

    public static boolean ensureDirectory(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        // True if the directory exists or was created with its missing parents; false if the path
        // is a file.
        return dir.isDirectory() || dir.mkdirs();
    }

    /** 文件名中不能用的字符换成下划线 */
    public static String sanitizeFileName(String name) {
        // Each of \ / : * ? " < > | becomes _, e.g. "a/b:c" gives "a_b_c". null stays null.
        return name == null ? null : name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    /** 读取应用私有目录下 name 文件的全部内容，没有时为空串 */
    public static String readContent(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        String content = file.exists() ? FileIOUtils.readFile2String(file) : null;
        // A missing file and a failed read both give "".
        return content == null ? "" : content;
    }

    /** 向应用私有目录下 name 文件追加一行 */
    public static boolean appendContent(Context context, String name, String content, String separator) {
        File file = new File(context.getFilesDir(), name);
        // separator follows content, e.g. ("x", "\n") appends "x\n".
        return FileIOUtils.writeFileFromString(file, content + separator, true);
    }

    public static String bytesToString(byte[] bytes) {
        return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** 按服务端协议编码请求体 */
    public static byte[] encode(byte[] body) {
        if (body == null) {
            return null;
        }
        // Decoded as UTF-8, passed through EncodeUtils, then encoded back to UTF-8. null passes
        // through.
        return EncodeUtils.encode(bytesToString(body)).getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}
