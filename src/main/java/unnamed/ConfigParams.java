/*
 * Pulls three string values out of a parameter map by comparing each entry's key with three
 * decoded key names, and exposes them through getters. A null map, or a map without a matching
 * key, leaves the matching value null.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

public class ConfigParams {
    private String firstValue;
    private String secondValue;
    private String thirdValue;

    public ConfigParams(Map<String, String> params) {
        if(params == null){
            return;
        }

        // Keys are compared with TextUtils.equals, so a null key does not throw, and entries that
        // match none of the three names are skipped.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if(TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))){
                firstValue = entry.getValue();
            }else if(TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))){
                secondValue = entry.getValue();
            }else if(TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))){
                thirdValue = entry.getValue();
            }
        }
    }

    public String getSecondValue() {
        return secondValue;
    }

    public String getFirstValue() {
        return firstValue;
    }

    public String getThirdValue() {
        return thirdValue;
    }

    @Override
    public String toString() {
        // The text lists the first value, then the third, then the second, which is not the order
        // of the getters.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + firstValue + StringDecoder.decode(new byte[]{}, new byte[]{}) + thirdValue + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondValue + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
