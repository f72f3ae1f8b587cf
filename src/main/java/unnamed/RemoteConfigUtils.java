/*
 * Decrypts RSA-encrypted configuration held in a JSON object whose values are ciphertext strings.
 * parseConfigMap walks every key, decrypts its value with decryptValue and turns the plaintext
 * JSON into a four-string list through parseItemFields. saveConfig runs only in debug mode: it
 * decrypts each value back into a nested JSON object and logs the assembled result. All decryption
 * uses the single private key read once when the class loads. Each method measures its own run
 * time and prints it only when it exceeds a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RSA 解密 配置参数
 */
public class RemoteConfigUtils {

    /**
     * 私钥
     */
    private static final String privateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns a map from every top-level key to its decoded fields. A key maps to an empty list
     * when its value is empty or decrypts to nothing; otherwise it maps to the four strings from
     * parseItemFields. Null or empty input gives an empty map. parseItemFields catches its own
     * parse errors, so a JSONException here comes from the top-level string, and malformed input
     * also returns an empty map.
     */
    public static Map<String, List<String>> parseConfigMap(String json){
        Map<String, List<String>> dataMap;
        long parseConfigMap_startTime = System.currentTimeMillis();
        dataMap = new HashMap<>();
        if (TextUtils.isEmpty(json)) {
            long parseConfigMap_endTime = System.currentTimeMillis();
            long parseConfigMap_costMillis = parseConfigMap_endTime - parseConfigMap_startTime;
            // Timing report, printed only when elapsed milliseconds exceed the fixed threshold;
            // the same check closes every method in this class.
            if (parseConfigMap_costMillis > 1698044803717L) {
                System.out.println(parseConfigMap_costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return dataMap;
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // optString gives non-string values in their string form, so nested objects or
                // numbers still reach decryption as text.
                String value = jsonObject.optString(key);
                // A fresh list per key keeps entries independent, and keys whose value cannot be
                // decoded still get an entry, mapped to an empty list.
                ArrayList<String> objectArray = new ArrayList<>();
                if (!TextUtils.isEmpty(value)) {
                    value = decryptValue(value);
                    // Checked again because decryption may give an empty or null result;
                    // TextUtils.isEmpty treats null as empty.
                    if (!TextUtils.isEmpty(value)) {
                        objectArray.addAll(parseItemFields(value));
                    }
                }
                dataMap.put(key, objectArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long parseConfigMap_endTime = System.currentTimeMillis();
        long parseConfigMap_costMillis = parseConfigMap_endTime - parseConfigMap_startTime;
        if (parseConfigMap_costMillis > 1698044803717L) {
            System.out.println(parseConfigMap_costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dataMap;
    }

    /**
     * Expands each encrypted value into its decrypted JSON object and logs the whole object.
     * Outside debug mode it returns at once, and empty input only logs a warning.
     */
    public static void saveConfig(String json){
        long saveConfig_startTime = System.currentTimeMillis();
        if (!AdConfigManager.isDebugMode()) {
            long saveConfig_endTime = System.currentTimeMillis();
            long saveConfig_costMillis = saveConfig_endTime - saveConfig_startTime;
            if (saveConfig_costMillis > 1698044803717L) {
                System.out.println(saveConfig_costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (TextUtils.isEmpty(json)) {
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long saveConfig_endTime = System.currentTimeMillis();
            long saveConfig_costMillis = saveConfig_endTime - saveConfig_startTime;
            if (saveConfig_costMillis > 1698044803717L) {
                System.out.println(saveConfig_costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = jsonObject.optString(key);
                if (!TextUtils.isEmpty(value)) {
                    value = decryptValue(value);
                    // Replaces the ciphertext under the same key with the parsed plaintext, so the
                    // logged JSON shows nested objects rather than encrypted strings.
                    jsonObject.put(key, new JSONObject(value));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure in the outer string or in any decrypted value discards all progress,
            // and an empty object is logged instead.
            jsonObject = new JSONObject();
        }
        json = jsonObject.toString();
        AppLogger.infoQuiet(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
        long saveConfig_endTime = System.currentTimeMillis();
        long saveConfig_costMillis = saveConfig_endTime - saveConfig_startTime;
        if (saveConfig_costMillis > 1698044803717L) {
            System.out.println(saveConfig_costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads four named fields from a decrypted item, each defaulting to an empty string when
     * absent, and returns them in fixed order. The list holds either four entries or none: invalid
     * JSON throws in the constructor before any add.
     */
    private static List<String> parseItemFields(String json){
        List<String> objectArray;
        long parseItemFields_startTime = System.currentTimeMillis();
        objectArray = new ArrayList<>();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            String firstValue = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String secondValue = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String thirdValue = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String fourthValue = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            // Callers get these by position, so indexes 0 to 3 always match the four field names
            // read above, in that order.
            objectArray.add(firstValue);
            objectArray.add(secondValue);
            objectArray.add(thirdValue);
            objectArray.add(fourthValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long parseItemFields_endTime = System.currentTimeMillis();
        long parseItemFields_costMillis = parseItemFields_endTime - parseItemFields_startTime;
        if (parseItemFields_costMillis > 1698044803717L) {
            System.out.println(parseItemFields_costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return objectArray;
    }

    /**
     * 配置 参数解密
     *
     */
    public static String decryptValue(String value) {
        // Decrypts one value with the class-wide private key and returns the RSAUtils result
        // unchanged.
        long decryptValue_startTime = System.currentTimeMillis();
        String decryptByPrivate = RSAUtils.decryptByPrivate(value, privateKey);
        long decryptValue_endTime = System.currentTimeMillis();
        long decryptValue_costMillis = decryptValue_endTime - decryptValue_startTime;
        if (decryptValue_costMillis > 1698044803717L) {
            System.out.println(decryptValue_costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decryptByPrivate;
    }

}
