/*
 * Builds and sends the app's drama-related network requests, with results going back through
 * caller-supplied Volley listeners. Each public method follows the same pattern. It assembles an
 * endpoint with NetConfig.buildUrl for the host that AppInfo2.isTestEnv() selects. It starts from
 * NetConfig.getBaseParams(context), adds its own fields and wraps the result with
 * NetConfig.wrapParams. Most methods then hand off to sendRequest. Several methods put their
 * fields into an inner JSON object, and signParams encrypts that object with the current user id
 * and a timestamp; the same timestamp is also sent as its own field. One shared instance is
 * reached through the companion object.
 */
package com.syvetor.drama.model

import android.text.TextUtils
import com.android.volley.Response
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.net.BaseNetModel
import com.syvetor.basis.net.NetConfig
import com.syvetor.basis.net.NetRequest
import com.syvetor.basis.net.PostRequest
import com.syvetor.basis.utils.AppConfig
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.AppInfo2
import com.syvetor.basis.utils.EncryptUtils
import com.syvetor.basis.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import org.json.JSONArray
import org.json.JSONObject

class DramaNetModel : BaseNetModel(AppContext.getApplication()) {
    // Chooses the request channel by the endpoint URL
    private fun sendRequest(
        url: String,
        jsonParams: JSONObject,
        listener: Response.Listener<JSONObject>,
        errorListener: Response.ErrorListener
    ) {
        // URLs that start with the decoded prefix go through PostRequest, and every other URL goes
        // through NetRequest. Both get the same body and listeners, so callers see identical
        // callbacks whichever channel is taken.
        if (url.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            PostRequest.send(url, jsonParams, listener, errorListener)
        } else {
            NetRequest.send(url, jsonParams, listener, errorListener)
        }
    }

    /**
     * Overrides the BaseNetModel hook with a decoded constant.
     */
    override fun getBaseUrl(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first calls still construct
         * only one DramaNetModel.
         */
        private val dramaNetModel: Lazy<DramaNetModel> = lazy {
            DramaNetModel()
        }

        private fun getModel(): DramaNetModel {
            return dramaNetModel.value
        }

        /**
         * Delegates to getModel, so every caller shares the single lazily built instance and its
         * context.
         */
        fun getInstance(): DramaNetModel {
            return getModel()
        }
    }

    /**
     * Uses the four-argument buildUrl with two decoded path segments. It adds one top-level field
     * with the constant 7 and is not signed.
     */
    fun fetchConfig(
        listener: Response.Listener<JSONObject>,
        errorListener: Response.ErrorListener
    ) {
        // The same test-environment flag picks the host and is also passed to buildUrl and
        // wrapParams, so the URL and the body wrapping follow one environment.
        val endpoint = NetConfig.buildUrl(
            NetConfig.getHost(AppInfo2.isTestEnv()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            AppInfo2.isTestEnv()
        )
        val params = NetConfig.getBaseParams(context)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 7)
        val request = NetConfig.wrapParams(params, AppInfo2.isTestEnv())
        sendRequest(endpoint, request, listener, errorListener)
    }

    fun fetchHomeTabs(
        listener: Response.Listener<JSONObject>,
        errorListener: Response.ErrorListener
    ) {
        val endpoint = NetConfig.buildUrl(
            NetConfig.getHost(AppInfo2.isTestEnv()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getServiceName(),
            AppInfo2.isTestEnv()
        )
        // The field goes into a separate object that only travels in encrypted form, not as a
        // plain parameter.
        val inner = JSONObject()
        inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
        val params = NetConfig.getBaseParams(context)
        // The timestamp is read once so the value fed to signParams and the value sent beside it
        // are identical. Two separate currentTimeMillis calls could differ.
        val stamp = System.currentTimeMillis()
        // If the user has no id or encryption fails, signParams yields its empty result and this
        // field is still sent.
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), signParams(inner.toString(), stamp))
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), stamp)
        val request = NetConfig.wrapParams(params, AppInfo2.isTestEnv())
        sendRequest(endpoint, request, listener, errorListener)
    }

    /**
     * Mirrors fetchHomeTabs except that the inner field carries 1 instead of 2.
     */
    fun fetchFavorites(
        listener: Response.Listener<JSONObject>,
        errorListener: Response.ErrorListener
    ) {
        val endpoint = NetConfig.buildUrl(
            NetConfig.getHost(AppInfo2.isTestEnv()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getServiceName(),
            AppInfo2.isTestEnv()
        )
        val inner = JSONObject()
        inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
        val params = NetConfig.getBaseParams(context)
        val stamp = System.currentTimeMillis()
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), signParams(inner.toString(), stamp))
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), stamp)
        val request = NetConfig.wrapParams(params, AppInfo2.isTestEnv())
        sendRequest(endpoint, request, listener, errorListener)
    }

    /**
     * Unsigned. JSONArray(idList) copies the list's strings into an array, so an empty list sends
     * an empty array rather than omitting the field.
     */
    fun fetchByIds(
        idList: List<String>,
        listener: Response.Listener<JSONObject>,
        errorListener: Response.ErrorListener
    ) {
        val endpoint = NetConfig.buildUrl(
            NetConfig.getHost(AppInfo2.isTestEnv()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getServiceName(),
            AppInfo2.isTestEnv()
        )
        val params = NetConfig.getBaseParams(context)
        val arr = JSONArray(idList)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), arr)
        val request = NetConfig.wrapParams(params, AppInfo2.isTestEnv())
        sendRequest(endpoint, request, listener, errorListener)
    }

    /**
     * Always uses PostRequest and skips sendRequest's prefix check. It also uses its own decoded
     * service segment instead of getServiceName(). The caller's JSONArray is inserted as given.
     */
    fun fetchByIdArray(
        idList: JSONArray,
        listener: Response.Listener<JSONObject>,
        errorListener: Response.ErrorListener
    ) {
        val endpoint = NetConfig.buildUrl(
            NetConfig.getHost(AppInfo2.isTestEnv()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            AppInfo2.isTestEnv()
        )
        val params = NetConfig.getBaseParams(context)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), idList)
        val request = NetConfig.wrapParams(params, AppInfo2.isTestEnv())
        PostRequest.send(endpoint, request, listener, errorListener)
    }

    /**
     * All six values go only into the encrypted inner object. For example, jsonId 42, time 30 and
     * isVip 1 are serialized to a JSON string and encrypted together with the stamp.
     */
    fun submitRecord(
        jsonId: Long,
        time: Int,
        number: Int,
        title: String,
        poster: String,
        isVip: Int,
        listener: Response.Listener<JSONObject>,
        errorListener: Response.ErrorListener
    ) {
        val endpoint = NetConfig.buildUrl(
            NetConfig.getHost(AppInfo2.isTestEnv()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getServiceName(),
            AppInfo2.isTestEnv()
        )
        val inner = JSONObject()
        inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonId)
        inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), time)
        inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), number)
        inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), title)
        inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), poster)
        inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isVip)
        val params = NetConfig.getBaseParams(context)
        val stamp = System.currentTimeMillis()
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), signParams(inner.toString(), stamp))
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), stamp)
        val request = NetConfig.wrapParams(params, AppInfo2.isTestEnv())
        sendRequest(endpoint, request, listener, errorListener)
    }

    /**
     * Same signed pattern as submitRecord, with three progress values in the inner object.
     */
    fun reportPlayProgress(
        time: Long,
        position: Int,
        number: Int,
        listener: Response.Listener<JSONObject>,
        errorListener: Response.ErrorListener
    ) {
        val endpoint = NetConfig.buildUrl(
            NetConfig.getHost(AppInfo2.isTestEnv()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getServiceName(),
            AppInfo2.isTestEnv()
        )
        val inner = JSONObject()
        inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), time)
        inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), position)
        inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), number)
        val params = NetConfig.getBaseParams(context)
        val stamp = System.currentTimeMillis()
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), signParams(inner.toString(), stamp))
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), stamp)
        val request = NetConfig.wrapParams(params, AppInfo2.isTestEnv())
        sendRequest(endpoint, request, listener, errorListener)
    }

    /**
     * Unsigned. The values sit directly in the base params alongside the current time, which here
     * is sent without any signature.
     */
    fun reportStatus(
        id: Int,
        action: Int,
        category: Int,
        itemId: String?,
        listener: Response.Listener<JSONObject>,
        errorListener: Response.ErrorListener
    ) {
        val endpoint = NetConfig.buildUrl(
            NetConfig.getHost(AppInfo2.isTestEnv()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            AppInfo2.isTestEnv()
        )
        val params = NetConfig.getBaseParams(context)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), id)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), action)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), category)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), System.currentTimeMillis())
        // TextUtils.isEmpty is true for both null and a zero-length string, so in either case the
        // optional item field is left out entirely.
        if (!TextUtils.isEmpty(itemId)) {
            params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), itemId)
        }
        val request = NetConfig.wrapParams(params, AppInfo2.isTestEnv())
        sendRequest(endpoint, request, listener, errorListener)
    }

    fun reportUserState(
        useEvergreen: Boolean,
        listener: Response.Listener<JSONObject>,
        errorListener: Response.ErrorListener
    ) {
        val endpoint = NetConfig.buildUrl(
            NetConfig.getHost(AppInfo2.isTestEnv()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getServiceName(),
            AppInfo2.isTestEnv()
        )
        val params = NetConfig.getBaseParams(context)
        // Starts at 0.0 so that any failure below leaves a value that the positivity check
        // rejects.
        var amount = 0.0
        try {
            // Any exception while reading or converting the configured amount is swallowed,
            // leaving amount at 0.0.
            amount = AppConfig.getInstance().getAmount().toDouble()
        } catch (_: Exception) {
        }
        // Only positive amounts are sent. A zero, a negative value or a failed conversion all omit
        // the field.
        if (amount > 0) {
            params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), amount)
        }
        // The Boolean is sent as an integer flag: true becomes 1 and false becomes 0.
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), if (useEvergreen) 1 else 0)
        val request = NetConfig.wrapParams(params, AppInfo2.isTestEnv())
        // Logs the endpoint under a decoded tag just before the request goes out.
        LogUtils.logi(StringDecoder.decode(byteArrayOf(), byteArrayOf()), endpoint)
        sendRequest(endpoint, request, listener, errorListener)
    }

    /**
     * Uses the three-argument buildUrl overload with only the service name, and sends nothing
     * beyond the wrapped base params.
     */
    fun receiveAward(
        listener: Response.Listener<JSONObject>,
        errorListener: Response.ErrorListener
    ) {
        val endpoint = NetConfig.buildUrl(
            NetConfig.getHost(AppInfo2.isTestEnv()),
            getServiceName(),
            AppInfo2.isTestEnv()
        )
        val params = NetConfig.getBaseParams(context)
        val request = NetConfig.wrapParams(params, AppInfo2.isTestEnv())
        sendRequest(endpoint, request, listener, errorListener)
    }

    // Encrypts the payload with the user's key; empty when there is no payload or no user key
    private fun signParams(jsonStr: String, time: Long): String {
        // Blank input returns at once, before any user lookup or encryption.
        if (TextUtils.isEmpty(jsonStr)) return ""
        var result = ""
        // The current user's id acts as the key. Without a logged-in id the result stays empty and
        // no encryption is attempted.
        val uid = ComponentManager.getInstance().getUser().getUserId()
        if (!TextUtils.isEmpty(uid)) {
            try {
                // The timestamp is passed as its decimal string, for example 123L becomes "123".
                // Any exception from EncryptUtils is swallowed and the empty result is returned.
                result = EncryptUtils.encrypt(jsonStr, uid, time.toString())
            } catch (_: Exception) {
            }
        }
        return result
    }
}
