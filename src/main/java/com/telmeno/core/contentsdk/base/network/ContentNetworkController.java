/*
 * Builds and parses two network requests: one fetches a config for a position id, the other
 * fetches an encrypted list of platform keys. Each request comes from newContentRequest, is tagged
 * with a URL from getUrl, and gets a ResponseConverter through parse that turns the JSON response
 * into the typed result. The config path stamps the controller's session id onto the parsed
 * ContentConfig and reports success or failure through ContentActionRouter under that same id.
 * update posts work to the main thread that builds a fresh controller, sends the key request at
 * once and hands any parsed map to PlatformKeyStore.
 */
package com.telmeno.core.contentsdk.base.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.PlatformKeyStore;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.ContentPlatformKey;
import com.telmeno.core.contentsdk.base.model.ModelConstants;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ContentActionRouter;
import unnamed.DataDecryptor;
import unnamed.EventParams;
import unnamed.MainThreadPoster;

public final class ContentNetworkController extends BaseContentNetworkController{


    /**
     * Set by getContentConfig and read later by that request's debug log, so a second
     * getContentConfig call on the same controller changes the URL the first request logs.
     */
    private String mUrl;
    /**
     * Each controller starts with its own generated id, which tags the config and every config
     * event it sends.
     */
    private String mSessionId = EventParams.generateUniqueId();


    public ContentNetworkController(Context context){
        super(context);
    }

    /**
     * 更新信息key
     */
    public static void update(Context context){
        // The request is built and sent inside the posted Runnable, so update returns before any
        // network work starts.
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                new ContentNetworkController(context).getContentKeyConfig().setResponseListener(new Response.Listener() {
                    public void handleKeys(Map<String, ContentPlatformKey> keyMap) {

                        // A null map means a null response or an empty encrypted field, and it
                        // leaves the store as it is; an empty map is still passed to update.
                        if(keyMap != null){
                            PlatformKeyStore.getInstance().update(keyMap);
                        }

                    }

                    @Override
                    public void onResponse(Object o) {
                        // The cast expects the value built by parseKeys in getContentKeyConfig.
                        handleKeys((Map) o);
                    }
                }).requestNow();
            }
        });
    }

    @CallSuper
    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * 获取配置参数
     */
    public ContentRequest<ContentConfig> getContentConfig(@Nullable String posId){
        JSONObject requestJson = new JSONObject();
        try {
            // With org.json, putting a null posId removes the name, so the body is then sent
            // without that field.
            requestJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),posId);
        }catch (JSONException e){
            ContentLog.logQuietly(e);
        }
        mUrl = this.getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A network error sends a failure event with the session id; the converter below sends the
        // same kind of event for a null response or an unparsable config.
        ContentRequest<ContentConfig> request = newContentRequest().withTag(mUrl).withJsonBody(requestJson).withErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ContentActionRouter.create(StringDecoder.decode(new byte[]{}, new byte[]{})).put(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId).send();
            }
        }).typed();
        parse(request,new ResponseConverter(){
            public ContentConfig parseConfig(JSONObject response) {

                if(response == null) {
                    ContentActionRouter.create(StringDecoder.decode(new byte[]{}, new byte[]{})).put(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId).send();
                    return null;
                }

                String dataString = response.toString();
                // fastjson maps the whole response object onto ContentConfig, and a null result
                // counts as a failure like a null response.
                ContentConfig contentConfig = JSON.parseObject(dataString, ContentConfig.class);

                if(contentConfig == null){
                    ContentActionRouter.create(StringDecoder.decode(new byte[]{}, new byte[]{})).put(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId).send();
                    return null;
                }

                if(ContentLog.isDebug()){
                    ContentLog.logDebugMessage(StringDecoder.decode(new byte[]{}, new byte[]{})+mUrl+StringDecoder.decode(new byte[]{}, new byte[]{})+dataString);
                }
                // The id is set before the success event so that event and any failure events for
                // this controller carry the same session id.
                contentConfig.setSessionId(mSessionId);
                ContentActionRouter.create(StringDecoder.decode(new byte[]{}, new byte[]{})).withConfig(contentConfig).send();
                return contentConfig;
            }

            @Override
            public Object onResponse(Object o) {
                return parseConfig((JSONObject) o);
            }
        });
        return request;
    }


    /**
     * 获取key配置
     */
    public ContentRequest<Map<String,ContentPlatformKey>> getContentKeyConfig(){

        String url = this.getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The key request sends one parameter whose value comes from ModelConstants.MAX_INT_TEXT.
        ContentRequest<Map<String,ContentPlatformKey>> request = newContentRequest()
                .withTag(url)
                .withTimeout(1)
                .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), ModelConstants.MAX_INT_TEXT)
                .typed();

        parse(request,new ResponseConverter() {

            public Map<String, ContentPlatformKey> parseKeys(JSONObject response) {

                // Both early returns give null rather than an empty map, so update skips the store
                // entirely in these cases.
                if (response == null) return null;

                String dataAESString = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                if(TextUtils.isEmpty(dataAESString)) return null;

                // The field's text is decrypted with a decoded key, and the plain result is
                // expected to be a JSON array.
                String dataString = DataDecryptor.decrypt(dataAESString,StringDecoder.decode(new byte[]{}, new byte[]{}));

                if(ContentLog.isDebug()){
                    // the decrypted data holds platform keys, so only the url is logged
                    ContentLog.logDebugMessage(StringDecoder.decode(new byte[]{}, new byte[]{})+url);
                }

                // LinkedHashMap keeps the array order; a later entry with the same composite key
                // replaces the earlier value but keeps its original position.
                Map<String,ContentPlatformKey> platformKeyMap = new LinkedHashMap<>();

                JSONArray keyArray = null;
                try {
                    keyArray = new JSONArray(dataString);
                }catch (JSONException e){
                    ContentLog.logQuietly(e);
                }

                // Decrypted text that is not a JSON array yields an empty map, not null, so update
                // still calls the store.
                if(keyArray == null) return platformKeyMap;

                try {
                    // A JSONException inside the loop stops it, and the keys parsed before that
                    // entry are still returned.
                    for(int i = 0;i<keyArray.length();i++){
                        JSONObject keyJson = keyArray.optJSONObject(i);
                        ContentPlatformKey key = new ContentPlatformKey();
                        key.platform = keyJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        key.platformType = keyJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        key.appId = keyJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        key.appKey = keyJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        String appPartnerString = keyJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The partner field is itself a JSON string, so it is parsed a second time
                        // to read the nested values.
                        if(!TextUtils.isEmpty(appPartnerString)){
                            JSONObject appPartnerJson = new JSONObject(appPartnerString);
                            key.appPartner = appPartnerJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            key.appWebKey = appPartnerJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            key.appSecureKey = appPartnerJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // When the first secure-key field is empty, a second field is read as
                            // the fallback.
                            if(TextUtils.isEmpty(key.appSecureKey)){
                                key.appSecureKey = appPartnerJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            // For one platform the appId read from the outer object is replaced by
                            // the value from the partner JSON.
                            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key.platform)){
                                key.appId = appPartnerJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{})); //appid可能会被覆盖
                            }

                        }
                        // The map key joins platform and platformType, for example "a" and "1"
                        // give "a1".
                        platformKeyMap.put(key.platform+key.platformType,key);
                    }
                } catch (JSONException e) {
                    ContentLog.logQuietly(e);
                }


                return platformKeyMap;
            }

            @Override
            public Object onResponse(Object o) {
                return parseKeys((JSONObject) o);
            }

        });
        return request;
    }

    public Context getContext(){
        // Returns the application context rather than the stored context.
        return mContext.getApplicationContext();
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    protected String getHost() {
        // The host string comes from NetworkErrors.getNetStateLabel rather than from a fixed
        // value.
        return NetworkErrors.getNetStateLabel();
    }


    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        super.onStateChanged(source, event);

    }

    /**
     * 设置sessionId
     */
    public void setSessionId(String sessionId){
        // The converter and error callbacks read the field when they run, so this also changes the
        // id on events from requests created earlier.
        mSessionId = sessionId;
    }
}
