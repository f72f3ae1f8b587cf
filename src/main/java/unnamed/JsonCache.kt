package unnamed

import com.tencent.mmkv.MMKV
import org.json.JSONObject

/**
 * JSON 缓存：读请求为 {名: 键}，写请求为 {名: 键, 名: 值}；值按键存入 MMKV。
 */
object JsonCache {
    private val store: MMKV by lazy { MMKV.mmkvWithID("drama_json_cache") }

    /**
     * The first name's value is the key; relies on Android's JSONObject keeping insertion order. A
     * non-string value falls back to an empty key.
     */
    private fun keyOf(request: JSONObject): String {
        val names = request.keys()
        if (!names.hasNext()) return ""
        val value = request.opt(names.next())
        return value as? String ?: ""
    }

    /**
     * The last name's value, as text; with a single name the key is stored as its own value.
     */
    private fun valueOf(request: JSONObject): String? {
        var last: Any? = null
        val names = request.keys()
        while (names.hasNext()) last = request.opt(names.next())
        return last?.toString()
    }

    @JvmStatic
    fun clearAll() = store.clearAll()

    @JvmStatic
    fun read(request: JSONObject): String? = store.decodeString(keyOf(request), null)

    @JvmStatic
    fun write(request: JSONObject) {
        // A request with no names stores nothing.
        val value = valueOf(request) ?: return
        store.encode(keyOf(request), value)
    }

    @JvmStatic
    fun load(request: JSONObject): String? = read(request)

    @JvmStatic
    fun get(request: JSONObject): String? = read(request)

    @JvmStatic
    fun toJsonString(request: JSONObject): String? = read(request)

    @JvmStatic
    fun save(request: JSONObject) = write(request)

    @JvmStatic
    fun put(request: JSONObject) = write(request)
}
