/*
 * Static Android file helpers. They write text, bytes and bitmaps, read files, assets and possibly
 * GZIP-compressed byte arrays as line-joined text, and delete directories recursively. The writers
 * call ensureFile first so that parent directories and the target exist, and every stream is
 * released through closeQuietly in a finally block. Errors are printed, not thrown, so callers
 * learn of a failure only through a false, null or partial result.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public class FileUtils2 {
    /**
     * Returns false without touching the disk for an empty path or content, and true only once
     * write() completes. The text is encoded in the platform default charset, because FileWriter
     * is given no charset.
     */
    public static boolean writeText(String path, String content, boolean append) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(content))
            return false;
        boolean written = false;
        FileWriter filewriter = null;
        try {
            ensureFile(path);
            filewriter = new FileWriter(path, append);
            filewriter.write(content);
            written = true;
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            closeQuietly(filewriter);
        }
        return written;
    }

    /**
     * Data must be non-null and hold at least two bytes, because the header is read before the try
     * block. Line breaks are dropped by readLine, so "a\nb" comes back as "ab".
     */
    public static String decompressToString(byte data[]) {
        byte header[] = new byte[2];
        header[0] = data[0];
        header[1] = data[1];
        // header[0] is sign-extended, so only a first byte in 0..127 can match. For bytes 0x1f and
        // 0x8b: 0x1f<<8 is 7936, 0x8b&0xff is 139, and 7936|139 is 8075.
        int magicHigh = header[0] << 8;
        // 0x1f8b is the GZIP magic number
        boolean gzipped = (header[1] & 0xff | magicHigh) == 8075;
        InputStream inputstream = null;
        StringBuilder stringbuilder = new StringBuilder();
        try {
            ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(data);
            if (gzipped) {
                inputstream = new GZIPInputStream(bytearrayinputstream);
            } else {
                inputstream = bytearrayinputstream;
            }
            // The reader uses a 1000-character buffer and a charset named by a decoded string. On
            // an exception, the text read so far is still returned.
            BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(inputstream,
                    StringDecoder.decode(new byte[]{}, new byte[]{})), 1000);
            String line;
            while ((line = bufferedreader.readLine()) != null) {
                stringbuilder.append(line);
            }
            inputstream.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            closeQuietly(inputstream);
        }
        return stringbuilder.toString();
    }

    /**
     * Creates missing parent directories and an empty file, and leaves an existing file untouched.
     * Returns null for an empty path or on any exception, and ignores whether mkdirs or
     * createNewFile succeeded.
     */
    public static File ensureFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        } else {
            try {
                File file = new File(path);
                File parent = file.getParentFile();
                if (!parent.exists())
                    parent.mkdirs();
                if (!file.exists())
                    file.createNewFile();
                return file;
            } catch (Exception exception) {
                exception.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Reads like readFileText, but from the app's assets. Returns null only for a null context or
     * an empty name; otherwise it returns a string, which may be empty even when the asset cannot
     * be opened.
     */
    public static String readAssetText(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return null;
        } else {
            StringBuilder stringbuilder = new StringBuilder();
            InputStreamReader inputstreamreader = null;
            BufferedReader bufferedreader = null;
            try {
                inputstreamreader = new InputStreamReader(context.getResources().getAssets().open(fileName));
                bufferedreader = new BufferedReader(inputstreamreader);
                String line;
                while ((line = bufferedreader.readLine()) != null) {
                    stringbuilder.append(line);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                closeQuietly(inputstreamreader);
                closeQuietly(bufferedreader);
            }
            return stringbuilder.toString();
        }
    }

    /**
     * The directory is emptied first because File.delete fails on a non-empty directory. For a
     * plain file, clearDirectory returns false and does nothing, so only the file itself is
     * deleted.
     */
    public static void deleteFile(String path) {
        try {
            clearDirectory(path);
            (new File(path)).delete();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns false for null data or an empty path. A null from ensureFile makes the
     * FileOutputStream constructor throw, which is caught and yields false.
     */
    public static boolean writeBytes(byte data[], String path, boolean append) {
        if (data != null && !TextUtils.isEmpty(path)) {
            File file = null;
            FileOutputStream fileoutputstream = null;
            try {
                file = ensureFile(path);
                fileoutputstream = new FileOutputStream(file, append);
                fileoutputstream.write(data);
                fileoutputstream.flush();
                return true;
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                closeQuietly(fileoutputstream);
            }
        }
        return false;
    }

    /**
     * Returns false for a missing path or a non-directory. Otherwise the result only tells whether
     * a subdirectory was met: a directory holding two files and no subdirectories has both files
     * deleted, yet returns false.
     */
    public static boolean clearDirectory(String filePath) {
        File file = new File(filePath);
        if (!file.exists())
            return false;
        if (!file.isDirectory())
            return false;
        String filelist[] = file.list();
        // true once a subdirectory has been cleared and deleted
        boolean hasSubDirectory = false;
        File temp = null;
        int size = filelist.length;
        for (int i = 0; i < size; i++) {
            // Avoids a doubled separator: both "/a/" and "/a" joined with "x" give "/a/x".
            if (filePath.endsWith(File.separator)) {
                temp = new File((new StringBuilder()).append(filePath).append(filelist[i]).toString());
            } else {
                temp = new File((new StringBuilder()).append(filePath).append(File.separator).append(filelist[i]).toString());
            }
            if (temp.isFile()) {
                temp.delete();
            }
            // Subdirectories are emptied recursively and then removed through deleteFile. Their
            // paths are joined with a decoded string instead of File.separator.
            if (temp.isDirectory()) {
                clearDirectory((new StringBuilder()).append(filePath)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(filelist[i]).toString());
                deleteFile((new StringBuilder()).append(filePath)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(filelist[i]).toString());
                hasSubDirectory = true;
            }
        }
        return hasSubDirectory;
    }

    /**
     * Returns false when the bitmap is null or recycled, the path is empty or the format is null.
     * Otherwise it returns compress()'s own result, written at quality 100. The stream is not
     * opened in append mode, so any existing file is overwritten.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, android.graphics.Bitmap.CompressFormat format) {
        if (bitmap != null && !bitmap.isRecycled() && !TextUtils.isEmpty(path) && format != null) {
            boolean saved = false;
            FileOutputStream fileoutputstream = null;
            try {
                ensureFile(path);
                fileoutputstream = new FileOutputStream(path);
                saved = bitmap.compress(format, 100, fileoutputstream);
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                closeQuietly(fileoutputstream);
            }
            return saved;
        } else {
            return false;
        }
    }

    /**
     * Prints close errors instead of throwing them, so a failed close in a finally block cannot
     * replace the caller's result.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null)
                closeable.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns null for an empty path or a missing file. Otherwise it returns the lines joined
     * without separators, decoded in the platform default charset, or the partial text if reading
     * fails.
     */
    public static String readFileText(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        } else {
            File file = new File(path);
            if (!file.exists()) {
                return null;
            } else {
                StringBuilder stringbuilder = new StringBuilder();
                InputStreamReader inputstreamreader = null;
                BufferedReader bufferedreader = null;
                try {
                    inputstreamreader = new InputStreamReader(new FileInputStream(file));
                    bufferedreader = new BufferedReader(inputstreamreader);
                    String line;
                    while ((line = bufferedreader.readLine()) != null) {
                        stringbuilder.append(line);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                } finally {
                    closeQuietly(inputstreamreader);
                    closeQuietly(bufferedreader);
                }
                return stringbuilder.toString();
            }
        }
    }
}
