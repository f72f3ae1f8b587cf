/*
 * Loads the current user through the account service and refreshes a login before reloading.
 * fetchUser can answer from a JSON cache. On a cache miss, or when the cache is not used, it asks
 * the account service and writes the returned user back to the cache before invoking the callback.
 * authorize checks the login state, refreshes the login and requests play info, then on success
 * calls fetchUser with useLocal set to false. Its cancel and error paths show a toast and pass
 * null.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.account.AccountCallback
import com.syvetor.basis.componentprovider.account.UserInfo
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.ToastUtils2
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.JsonCache
import unnamed.LoginResult
import unnamed.UpdateCallback

class UserCenter {

    companion object {
        /**
         * Created on first access through instance, and Kotlin's default synchronized lazy builds
         * only one UserCenter.
         */
        private val userCenter by lazy { UserCenter() }

        val instance: UserCenter
            get() = userCenter

        const val MODE_LOCAL = 1
        const val MODE_REMOTE = 2

        private val cacheKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // 10mins
        private const val CACHE_TTL_MS = 10 * 60 * 1000L
        private const val MIN_TIME = Long.MIN_VALUE
        private const val TIME_FOREVER = Long.MAX_VALUE

        // 30s
        private const val TIMEOUT_MS = 30 * 1000L
    }

    fun fetchUser(
        useLocal: Boolean,
        callback: ((user: UserInfo?) -> Unit)?
    ) {
        // The cache lookup uses a query object with a single key/value pair and returns early only
        // when cached JSON is found.
        if (useLocal) {
            val jsonObject = JSONObject().apply {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }

            val json = JsonCache.read(jsonObject)
            // TextUtils.isEmpty treats null and "" alike, so both fall through to the remote
            // fetch.
            if (!TextUtils.isEmpty(json)) {
                val userInfo = JSON.parseObject(json, UserInfo::class.java)
                callback?.invoke(userInfo)
                return
            }
        }

        // useLocal is also forwarded as the last argument of fetchUserInfo.
        ComponentManager.getInstance().getAccountService()
            .fetchUserInfo(object : AccountCallback {
                override fun onUserInfo(userInfo: UserInfo?) {

                    // A null user is not cached, and the callback is not invoked in that case.
                    userInfo?.apply {

                        val jsonObject = JSONObject().apply {
                            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            // The user is serialized with fastjson and re-parsed into a
                            // JSONObject, so it is stored as a nested object and not as a string.
                            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(userInfo)))
                        }

                        // The cache is written before the callback runs, so a later
                        // fetchUser(true, ...) finds it.
                        JsonCache.write(jsonObject)

                        callback?.invoke(this)
                    }

                }

                override fun onToken(token: String?) {

                }

            }, useLocal)
    }

    fun authorize(callback: ((user: UserInfo?) -> Unit)?) {

        // When not logged in, it shows a toast and returns without invoking the callback.
        if (!AppContext.isLoggedIn(AppContext.get())) {
            ToastUtils2.showToast(AppContext.get(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }

        ComponentManager.getInstance().getAccountService()
            .refreshLogin(AppContext.get(), object : UpdateCallback {
                override fun onSuccess(result: LoginResult?) {
                    // A null result only shows a toast, and the callback is not invoked.
                    if (result == null) {
                        ToastUtils2.showToast(AppContext.get(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    } else {

                        ComponentManager.getInstance().getAccountService().requestPlayInfo(
                            result,
                            {
                                // success
                                fetchUser(false, callback)
                            },
                            {
                                // error
                                ToastUtils2.showToast(AppContext.get(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            })
                    }
                }

                override fun onCancel() {
                    ToastUtils2.showToast(AppContext.get(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    // Cancel and error both report null, so callers must handle a missing user.
                    callback?.invoke(null)
                }

                override fun onError(errorMessage: String?) {
                    ToastUtils2.showToast(AppContext.get(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    callback?.invoke(null)
                }

            })
    }

}
