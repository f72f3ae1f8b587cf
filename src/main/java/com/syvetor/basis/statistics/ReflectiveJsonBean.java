/*
 * Base class that lets any subclass serialize itself to a JSONObject through JsonReflectUtils,
 * passing its runtime class.
 */
package com.syvetor.basis.statistics;

import org.json.JSONObject;

public class ReflectiveJsonBean {

    /**
     * 将对象转换为JSONObject
     *
     * @return 对象对应的JSONObject
     */
    public JSONObject toJson() {
        return JsonReflectUtils.toJson(this, this.getClass());
    }

}
