package com.telmeno.core.base.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;

/**
 * 文本追加写入
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean appendToFile(String path, String content) {
        // Appends content as given, with no separator. False for an empty path or a failed write.
        return !TextUtils.isEmpty(path) && FileIOUtils.writeFileFromString(path, content, true);
    }
}
