/*
 * Copies into desc each entry of source whose key desc lacks and leaves existing desc values
 * untouched. Date values, except under one decoded key, are first turned into strings by
 * TimeUtils.formatDate with Locale.CHINA.
 */
package com.syvetor.drama.util;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SALog;
import com.sensorsdata.analytics.android.sdk.util.TimeUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

public class JsonMerger {
    /**
     * 尝试将source 中的key  和 value 添加到 desc 中,仅添加desc中丢失的
     * source 中为 {a:1,b:2} desc 中为  {c:3} 则添加后返回为 {c:3,a:1,b:2} 丢失a，b被添加进去了
     * */
    public static void mergeMissingInto(JSONObject source, JSONObject desc) {
        try {
            Iterator<String> itr1 = source.keys();
            while (itr1.hasNext()) {
                String key = itr1.next();

                // has() is checked before get(), so a key already in desc keeps its value even
                // when source holds a different one.
                if (desc.has(key)) {
                    continue; // target中已有，跳过
                }

                Object value = source.get(key);

                if (value instanceof Date && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                    value = TimeUtils.formatDate((Date) value, Locale.CHINA);
                }

                desc.put(key, value);
            }
        } catch (Exception e) {
            // Any exception ends the loop and is only logged, so keys copied so far stay in desc
            // and the remaining keys are skipped.
            SALog.printStackTrace(e);
        }
    }
}
