/*
 * Serializable configuration record whose public fields are filled directly, with fastjson mapping
 * five of them to differently named JSON keys. getChannelId turns the first channelIds entry into
 * an int, falling back to 1090, and the session id is created lazily on first read unless
 * setSessionId supplied one earlier.
 */
package com.telmeno.core.contentsdk.base.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.io.Serializable;
import java.util.List;

import unnamed.EventParams;

public class ContentConfig implements Serializable {

    public String platform;
    public String prdId;
    public List<String> channelIds;
    public String style;
    public String contentPosId;
    public String contentPosName;
    public String adPosId;
    public String audienceId;
    public String promoteId;
    public String stgId;
    public String sourceId;
    public String type;

    //穿山甲参数设置
    @JSONField(name = "incentiveAdvertisingId")
    public String csjAdCodeExciteId;

    /**
     * fastjson reads and writes this field under the JSON key in the annotation rather than the
     * field name, and the same holds for the three fields below.
     */
    @JSONField(name = "feedAdvertisingIdBeforeChapters")
    public String csjAdCodePreId;

    @JSONField(name = "feedAdvertisingIdBetweenChapters")
    public String csjAdCodeMidId;

    @JSONField(name = "baseBannerAdvertisingId")
    public String csjAdCodeBannerId;

    @JSONField(name = "homeScreenInsertAdvertisingId")
    public String csjAdCodeInsertId;

    /**
     * Only the first list entry counts, so ["205", "7"] yields 205; a null or empty list, an empty
     * first entry, or text parseInt rejects such as "abc" or " 12" all yield 1090.
     */
    public int getChannelId(){
        // elapsed-time trace, printed only past an unreachable threshold
        long start = System.currentTimeMillis();
        if(channelIds!=null && !channelIds.isEmpty()){
            String cid = channelIds.get(0);
            if(TextUtils.isEmpty(cid)){
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1698044810009L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 1090;
            }
            // This default survives a parse exception, so a malformed id falls back to the same
            // 1090 as the empty cases.
            int id = 1090;
            try{
                id = Integer.parseInt(cid);
            }catch (Exception e){
            }
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1698044810009L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return id;
        }
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1698044810009L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1090;
    }

    /**
     * Not transient, so it is kept when the object is serialized; null or empty means no id has
     * been assigned yet.
     */
    private String mSessionId;
    public String getSessionId(){
        long start = System.currentTimeMillis();
        // Generated once and cached, so repeated calls return the same id until setSessionId
        // replaces it.
        if(TextUtils.isEmpty(mSessionId)){
            mSessionId = EventParams.generateUniqueId();
        }
        String sessionId = mSessionId;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1698044810009L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sessionId;
    }

    /**
     * Passing null or an empty string makes the next getSessionId call generate a fresh id.
     */
    public void setSessionId(String sessionId){
        long start = System.currentTimeMillis();
        mSessionId = sessionId;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1698044810009L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
