/*
 * Finds a numeric channel ID for the running app and caches it in the static channelName.
 * getChannel returns the cached value when it is non-empty. Otherwise it asks illIIl.lIii1i. Only
 * if that gives nothing does it scan the installed APK's zip entries, at most once, for a name
 * starting with a decoded prefix. It then splits that entry name and keeps the second piece when
 * it parses as an integer.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 *读取APK渠道
 */

public class ApkChannelReader{

    private static final String marker = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Empty string counts as "no channel", so a later getChannel call repeats the lookup instead
     * of returning it.
     */
    public static String channelName;
    /**
     * Null until scanApkEntry has run. Afterwards it holds the matched entry name or "", which is
     * what limits the zip scan to once.
     */
    private static String apkEntryName;

    /**
     * Walks every entry of the APK at sourceDir. If several names start with the prefix, the last
     * one enumerated wins.
     */
    private synchronized static void scanApkEntry(Context context) {
        long t1 = System.currentTimeMillis();
        String filePath = context.getApplicationInfo().sourceDir; //获取读取到apk文件
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(filePath);//以zip格式打开apk文件
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                if (entryName.startsWith(prefix)) {
                    apkEntryName = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Ensures apkEntryName is non-null after a miss or an IOException, because getChannel
            // calls split on it directly.
            if (apkEntryName == null) {
                apkEntryName = "";
            }

            long t2 = System.currentTimeMillis();
            // Prints the elapsed milliseconds only when they exceed the fixed threshold.
            if (t2 - t1 > 1698044803892L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String getChannel(Context context) {
        long t1 = System.currentTimeMillis();
        if(!TextUtils.isEmpty(channelName)) {
            long t2 = System.currentTimeMillis();
            if(t2 - t1 > 1698044803892L){
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return channelName;
        }
        channelName = com.telmeno.core.channel.library.illIIl.lIii1i(context);
        if(TextUtils.isEmpty(channelName)) {
            if(apkEntryName == null){//只允许extract一次
                scanApkEntry(context);
            }
            // An empty entry name splits into a single piece, so the length check below leaves
            // channelName as "".
            String[] properties = apkEntryName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channelName = "";
            if(properties.length >= 2){
                channelName = properties[1];
            }
            try{
                // A non-numeric or out-of-int-range piece such as "abc" or "99999999999" throws
                // here and is reset to "".
                Integer.parseInt(channelName);//校验分隔后的内容，如果不是整数则认为无效的渠道ID
            }catch(Exception e){
                channelName = "";
            }
        }
        long t2 = System.currentTimeMillis();
        if(t2 - t1 > 1698044803892L){
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channelName;
    }
}
