package com.telmeno.core.adcore.core.managers;

import android.util.ArrayMap;

import java.util.HashMap;
import java.util.Map;

/**
 * 各广告位类型最近一次竞价的记录，百度请求以自定义参数带上
 */
public class BidRecordManager {
    private static final BidRecordManager INSTANCE = new BidRecordManager();
    private final Map<String, ArrayMap<String, String>> records = new HashMap<>();

    public static BidRecordManager getInstance() {
        return INSTANCE;
    }

    public synchronized ArrayMap<String, String> getBaiduParams(int positionType, boolean bidding) {
        // Keys look like "type:bidding", so type 3 with bidding gives "3:true"; null when there is
        // no record.
        return records.get(positionType + ":" + bidding);
    }
}
