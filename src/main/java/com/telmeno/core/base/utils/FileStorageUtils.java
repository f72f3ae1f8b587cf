package com.telmeno.core.base.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 应用私有目录下的文本文件读写
 */
public final class FileStorageUtils {
    private FileStorageUtils() {
    }

    public static String readFile(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        try {
            // A missing file, a directory and a read error all return "".
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            return "";
        }
    }

    public static void writeFile(Context context, String name, String content) {
        write(context, name, content, false);
    }

    public static void appendFile(Context context, String name, String content, String separator) {
        // separator follows content, so each call adds one separated record.
        write(context, name, content + separator, true);
    }

    private static void write(Context context, String name, String content, boolean append) {
        // append=false truncates the file. Write errors are only printed, never returned to the
        // caller.
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), name), append)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
