/*
 * Loads data for the short-drama home screen and pushes each result to the attached
 * DramaHomeCallback. Avatar loading is a chain: loadUserBindInfo refreshes login, requestPlayInfo
 * sends the play-info request, and its success calls refreshUserInfo(false), which fetches the
 * account, writes it to JsonCache and passes it to updateUserBindInfo. The other request methods
 * forward DataCenter results directly. The hasBindInfo flag links loadUserBindInfo and
 * updateUserBindInfo so a bound avatar is reported once, and destroy clears callback so later
 * responses are dropped.
 */
package com.syvetor.drama.home

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.account.AccountCallback
import com.syvetor.basis.componentprovider.account.UserInfo
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.ToastUtils2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.BasePresenter
import unnamed.JsonCache
import unnamed.NetworkUtils2
import unnamed.LoginResult
import unnamed.UpdateCallback

/**
 * 短剧主页接口
 */
class DramaHomePresenter : BasePresenter {
    //用户头像是否绑定状态
    private var hasBindInfo = false
    /**
     * The screen sets this before making requests. Every delivery goes through a null-checked
     * call, so results that arrive while it is null are discarded.
     */
    var callback: DramaHomeCallback? = null

    override fun resume() {}

    override fun pause() {}

    override fun destroy() {
        // Responses that return after destroy then reach no view.
        callback = null
    }


    /**
     * 获取绑定的头像，查看当前用户是否绑定过
     */
    fun loadUserBindInfo() {
        // Once a bound avatar has been reported, the login refresh is skipped. Only
        // updateUserBindInfo resets the flag, and only when it sees no bind info.
        if (hasBindInfo) return
        // With no network, the method shows a toast and makes no request.
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getApplication())) {
            ToastUtils2.showToast(AppContext.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        ComponentManager.getInstance().getAccountService().refreshLogin(AppContext.getApplication(),
            object : UpdateCallback {
                override fun onSuccess(loginResult: LoginResult?) {
                    // A null login result ends the chain with a toast and leaves the avatar
                    // unchanged.
                    if (loginResult == null) {
                        ToastUtils2.showToast(AppContext.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        return
                    }

                    requestPlayInfo(AppContext.getApplication(), loginResult)
                }

                override fun onCancel() {
                    ToastUtils2.showToast(AppContext.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

                // Cancel and error only show a toast. hasBindInfo stays false, so a later call
                // tries again.
                override fun onError(errorMessage: String?) {
                    ToastUtils2.showToast(AppContext.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            })
    }

    /**
     * Sends the play-info request with the refreshed login. On success it moves on to
     * refreshUserInfo; a Volley error shows a toast.
     */
    private fun requestPlayInfo(context: Context, loginResult: LoginResult) {
        ComponentManager.getInstance().getAccountService().requestPlayInfo(loginResult,
            { response: JSONObject ->
                onRefreshSuccess(this, response)
            }, { error: VolleyError -> onPlayInfoError(context, error) })
    }

    /**
     * The response body is not read. Success only triggers a fresh account fetch through the given
     * presenter, with the cache turned off.
     */
    private fun onRefreshSuccess(presenter: DramaHomePresenter, response: JSONObject) {
        presenter.refreshUserInfo(false)
    }

    private fun onPlayInfoError(context: Context, error: VolleyError) {
        ToastUtils2.showToast(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }


    /**
     * 展示用户头像
     */
    fun refreshUserInfo(isShowCache: Boolean) {
        // When isShowCache is true, a cached account that parses is used, and the method returns
        // without any network call. Only an empty cache or a null parse result falls through to
        // fetchUserInfo.
        if (isShowCache) {
            val cacheObj = JSONObject()
            cacheObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val result = JsonCache.read(cacheObj)

            if (!TextUtils.isEmpty(result)) {
                val accountInfo: UserInfo? = JSON.parseObject(result, UserInfo::class.java)
                if (accountInfo != null) {
                    updateUserBindInfo(accountInfo)
                    return
                }
            }
        }

        // isShowCache is also passed to fetchUserInfo.
        ComponentManager.getInstance().getAccountService().fetchUserInfo(object : AccountCallback {
            override fun onUserInfo(accountInfo: UserInfo?) {
                // A null account writes nothing and sends no callback.
                if (accountInfo == null) {
                    return
                }

                // The record reuses the same decoded key pair as the cache read and adds the
                // account serialized to JSON, so a later refreshUserInfo(true) can find it.
                val cacheObj = JSONObject()
                cacheObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                cacheObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(accountInfo)))
                JsonCache.write(cacheObj)

                updateUserBindInfo(accountInfo)
            }

            override fun onToken(token: String?) {

            }
        }, isShowCache)
    }


    /**
     * 登录之后设置用户头像
     */
    private fun updateUserBindInfo(accountInfo: UserInfo) {
        // The avatar is reported only when the state changes. Empty bind info always sends an
        // empty string and clears the flag. Non-empty bind info sends an icon only if the flag was
        // false. For example, two fetches that both have bind info produce one callback.
        val bindInfo = accountInfo.bindInfo
        if (bindInfo.isNullOrEmpty()) {
            if (hasBindInfo) {
                hasBindInfo = false
            }

            callback?.userBindInfoCallback("") //设置默认头像

        } else if (!hasBindInfo) {
            hasBindInfo = true

            callback?.let {
                // A null or empty iconUrl falls back to defaultIconUrl.
                val iconUrl = accountInfo.iconUrl
                it.userBindInfoCallback(
                    if (iconUrl.isNullOrEmpty()) accountInfo.defaultIconUrl else iconUrl
                )
            }
        }
    }


    /**
     * 获取用户的余额信息
     */
    fun requestBalanceInfo() {
        // The cached lottery info is passed straight through as the balance.
        DataCenter.getInstance().loadCachedLotteryInfo {
            callback?.balanceInfoCallback(it)
        }
    }

    fun checkAndRefreshUserLevel() {
        DataCenter.getInstance().userMode {
            // The level is fetched only when startsWithPrefix accepts the user mode; otherwise no
            // level callback fires. The first lambda value is ignored.
            if (DataCenter.getInstance().startsWithPrefix(it)) {
                DataCenter.getInstance().getUserExpAndLevel { _, userLevel ->
                    callback?.userLevelCallback(userLevel)
                }
            }
        }
    }

    fun requestUserMode() {
        DataCenter.getInstance().userMode {
            // The mode is forwarded as received.
            callback?.userModeCallback(it)
        }
    }

    /**
     * 首页历史记录
     */
    fun requestDramaListHistory() {
        // The history list reaches the callback unchanged.
        DataCenter.getInstance().requestDramaListHistory {
            callback?.dramaListHistoryCallback(it)
        }
    }

    /**
     * 热点类别
     */
    fun requestAllDramaListByHeatType() {
        // The list reaches the callback unchanged.
        DataCenter.getInstance().requestAllDramaListByHeatType {
            callback?.allDramaListByHeatTypeCallback(it)
        }
    }
}
