/*
 * Turns a launch JSON into actions. handleLaunch first applies side effects from a nested object:
 * it stores extras, sets a pending statistics tag and may start the main activity. It then tries
 * two reflectively resolved static methods and falls back to LaunchChain when neither reports
 * success. The two Method fields are resolved once in the static initializer and stay null if
 * lookup fails, which handleLaunch checks before invoking them. The other helpers copy strings
 * into an Intent or build a small JSON payload.
 */
package com.telmeno.core.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.statistics.StatisticsReporter;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchUtils {
    // 通过反射查找的启动处理方法，找不到时为 null
    private static Method primaryMethod;
    /**
     * A second lookup with the same (Context, String) signature. It is tried only when
     * primaryMethod is null, throws, or returns false.
     */
    private static Method fallbackMethod;
    static {
        // Each lookup has its own try, so if the first class or method is missing the second can
        // still resolve. getMethod finds only public methods, and the later invoke with a null
        // receiver works only for static ones.
        try {
            primaryMethod = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception ignored) {
        }
        try {
            fallbackMethod = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception ignored) {}
    }

    /**
     * 向Intent中添加额外参数
     */
    public static void putLaunchExtras(Intent intent, String tag, String key){
        long allocid = System.currentTimeMillis();
        // Nothing is written when the intent is null or the tag is empty. The key is added only
        // alongside a non-empty tag.
        if(intent != null && !TextUtils.isEmpty(tag)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
            if(!TextUtils.isEmpty(key)){
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            }
        } else {
            long cost = (System.currentTimeMillis()-allocid);
            if(cost > 1698044803878L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long cost = (System.currentTimeMillis()-allocid);
        if(cost > 1698044803878L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The ecpm value is stored as given, and extras must parse as a JSON object. If parsing fails,
     * the JSONException is printed and the returned string holds only the fields put before the
     * failure, for example just the ecpm entry.
     */
    public static String buildPayload(String ecpm, String extras){
        long allocid = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(extras));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String response = json.toString();
        long cost = (System.currentTimeMillis()-allocid);
        if(cost > 1698044803878L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    /**
     * 判断 json 中的字段
     */
    public static void handleLaunch(Context act, String json){
        long allocid = System.currentTimeMillis();
        try {
            // An unparsable json throws here and skips every side effect below. The launch
            // attempts after this try still run with the raw string.
            JSONObject obj = new JSONObject(json);
            JSONObject res = obj.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(res != null){
                String extras = res.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A missing or empty extras field leaves the stored launch extras untouched,
                // because optString returns an empty string for an absent key.
                if(!TextUtils.isEmpty(extras)){
                    AdConfigManager.updateLaunchExtras(extras);
                }
                String predict = res.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The tag is set even when the field is absent; in that case an empty string is
                // passed.
                StatisticsReporter.setPendingTag(predict);

                boolean needNotifyPush = res.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                if(needNotifyPush){
                    // The main activity starts only when the config params and its class are both
                    // available. FLAG_ACTIVITY_NEW_TASK is added because act may be a non-Activity
                    // context.
                    if(AdConfigManager.getParams() != null && AdConfigManager.getParams().getMainActivityClass() != null) {
                        Intent intent = new Intent(act, AdConfigManager.getParams().getMainActivityClass());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        act.startActivity(intent);
                    }
                }
            }
        } catch (Exception ignore) {}

        boolean launched = false;
        try {
            // If invoke returns null or a non-boolean, the cast throws and the exception is
            // swallowed, leaving launched false.
            if(primaryMethod != null)
                launched = (boolean) primaryMethod.invoke(null, act, json);
        }catch (Exception ignore){
        }
        if(!launched){
            try {
                if(fallbackMethod != null)
                    launched = (boolean) fallbackMethod.invoke(null, act, json);
            } catch (Exception ignore) {
            }
        }
        // LaunchChain runs only when neither reflective method reported true, and its result is
        // not used.
        if(!launched){
            LaunchChain.launch(act, json);
        }
        long cost = (System.currentTimeMillis()-allocid);
        if(cost > 1698044803878L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 向intent中添加 json 中的字段
     */
    public static void putExtraFromObject(Intent intent, JSONObject object){
        long allocid = System.currentTimeMillis();
        // Copies one field of object into the intent as a string, where an absent field becomes an
        // empty string. A null intent or object writes nothing.
        if(intent != null && object != null){
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long cost = (System.currentTimeMillis()-allocid);
        if(cost > 1698044803878L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
