/*
 * Decides whether an ad source's data may pass and strips keys matching per-source rules from the
 * parsed JSON. Subclasses decide what counts as a blocked source and a matching key. Only an empty
 * source or a blocked source returns false; every other path returns true.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 过滤器
 */
public abstract   class ParamsFilter {

    /**
     * A null or empty set turns off all checks, including the key rules, because filterParams
     * returns before reaching them.
     */
    public HashSet<String> blockedIds;
    /**
     * Maps a source to the key patterns that matchesRule tests for that source.
     */
    public HashMap<String, HashSet<String>> keyRules;


    public ParamsFilter(HashSet<String> blockedIds, HashMap<String, HashSet<String>> keyRules) {
        this.blockedIds = blockedIds;
        this.keyRules = keyRules;
    }


    /**
     * 过滤内容
     *
     * @param adSource 广告源
     * @param jsonData json数据
     */
    public final boolean filterParams(String adSource, String jsonData) {
        if (TextUtils.isEmpty(adSource)) {
            return false;
        }
        if (blockedIds == null || blockedIds.size() <= 0) {
            //没有拦截的必要
            return true;
        }
        //默认广告渠道id过滤拦截
        if (isBlocked(adSource)) {
            return false;
        }

        if(TextUtils.isEmpty(jsonData)){
            return true;
        }

        JSONObject jsonObject = null;
        try {
            // Malformed JSON is caught and leaves jsonObject null, so such data passes.
            jsonObject = new JSONObject(jsonData);
        } catch (JSONException e) {
        }
        if (jsonObject == null) {
            //问题数据，放行
            return true;
        }
        //处理排除key规则

        if (keyRules == null || keyRules.size() <= 0) {
            //没有key级别的处理
            return true;
        }
        if (!keyRules.containsKey(adSource)) {
            //当前渠道不需要处理 key级别的阻止
            return true;
        }

        HashSet<String> keyTargetSet = keyRules.get(adSource);
        if(keyTargetSet == null || keyTargetSet.size() <=0){
            //不需要处理
            return true;
        }
        Iterator iterator = jsonObject.keys();
        while(iterator.hasNext()){
            //iterator.next()目标key
            if(matchesRule(keyTargetSet,(String)iterator.next())){

                try {
                    // Removal goes through the keys iterator, and any throwable is swallowed so
                    // one failed removal does not stop the loop.
                    iterator.remove();
                }catch (Throwable t){}

            }

        }
        return true;
    }



    public abstract boolean isBlocked(String vendorId);

    public abstract boolean matchesRule(HashSet<String> keyRules,String key);
}
