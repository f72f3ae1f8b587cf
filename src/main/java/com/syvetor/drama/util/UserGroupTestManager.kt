/*
 * Keeps one shared instance that caches ten string settings, loading each from DailyStateStore on
 * first read and writing non-null updates back to it, plus an enabled flag. Each matches method
 * takes one cached string, splits it into tokens and reports whether ConfigValidator.currentCode()
 * equals any token. isInTestGroup, isCustomerDialogEnabled and hasAnyMatch combine those checks.
 * resolveCachedResult scans the channel string for a segment whose first part is the current code,
 * caching true and the segment's second part as a count. getCachedCount returns that count, or 30
 * when resolveCachedResult has stored none.
 */
package com.syvetor.drama.util

import android.text.TextUtils
import com.syvetor.vipgift.StringDecoder
import unnamed.ConfigValidator
import unnamed.DailyStateStore

class UserGroupTestManager private constructor() {

    /**
     * Starts true and changes only through setEnabled; isActive and isTestEnabled both report it,
     * and none of the matches methods consult it.
     */
    private var isEnabled: Boolean = true
    /**
     * Each nullable string field is a lazy cache: null means not loaded, so its getter reads
     * DailyStateStore on the next call.
     */
    private var channelId: String? = null
    private var deviceId: String? = null
    private var userCode: String? = null
    private var regionTag: String? = null
    private var versionTag: String? = null
    private var primaryTag: String? = null
    private var secondaryTag: String? = null
    private var tertiaryTag: String? = null
    private var extraTag: String? = null
    private var sessionToken: String? = null
    /**
     * Null until resolveCachedResult runs; after that the method returns it without rescanning,
     * even if setChannelId later changes the channel string.
     */
    private var cachedResult: Boolean? = null
    private var cachedCount: Int? = null

    /**
     * If the store also returns null, the field stays null and the store is read again on every
     * later call.
     */
    fun getChannelId(): String? {
        return when {
            channelId == null -> {
                channelId = DailyStateStore.getAccount()
                channelId
            }
            else -> channelId
        }
    }

    fun getDeviceId(): String? {
        return when {
            deviceId == null -> {
                deviceId = DailyStateStore.getSessionToken()
                deviceId
            }
            else -> deviceId
        }
    }

    fun getUserCode(): String? {
        return when {
            userCode == null -> {
                userCode = DailyStateStore.getSource()
                userCode
            }
            else -> userCode
        }
    }

    fun getRegionTag(): String? {
        return when {
            regionTag == null -> {
                regionTag = DailyStateStore.getPendingToken()
                regionTag
            }
            else -> regionTag
        }
    }

    fun getVersionTag(): String? {
        return when {
            versionTag == null -> {
                versionTag = DailyStateStore.getVersion()
                versionTag
            }
            else -> versionTag
        }
    }

    fun getPrimaryTag(): String? {
        return when {
            primaryTag == null -> {
                primaryTag = DailyStateStore.getPendingId()
                primaryTag
            }
            else -> primaryTag
        }
    }

    fun getSecondaryTag(): String? {
        return when {
            secondaryTag == null -> {
                secondaryTag = DailyStateStore.getLastRead()
                secondaryTag
            }
            else -> secondaryTag
        }
    }

    fun getTertiaryTag(): String? {
        return when {
            tertiaryTag == null -> {
                tertiaryTag = DailyStateStore.getUserId()
                tertiaryTag
            }
            else -> tertiaryTag
        }
    }

    fun getExtraTag(): String? {
        return when {
            extraTag == null -> {
                extraTag = DailyStateStore.getDeviceId()
                extraTag
            }
            else -> extraTag
        }
    }

    fun getSessionToken(): String? {
        return when {
            sessionToken == null -> {
                sessionToken = DailyStateStore.getSignature()
                sessionToken
            }
            else -> sessionToken
        }
    }

    /**
     * A null argument clears only the in-memory value and leaves the store untouched, so the next
     * getChannelId call reloads the stored value.
     */
    fun setChannelId(value: String?) {
        channelId = value
        when {
            value != null -> DailyStateStore.setAccount(value)
            else -> Unit // 什么都不做
        }
    }

    fun setDeviceId(value: String?) {
        deviceId = value
        when {
            value != null -> DailyStateStore.setSessionToken(value)
            else -> Unit
        }
    }

    fun setUserCode(value: String?) {
        userCode = value
        when {
            value != null -> DailyStateStore.setSource(value)
            else -> Unit
        }
    }

    fun setRegionTag(value: String?) {
        regionTag = value
        when {
            value != null -> DailyStateStore.setPendingToken(value)
            else -> Unit
        }
    }

    fun setVersionTag(value: String?) {
        versionTag = value
        when {
            value != null -> DailyStateStore.setVersion(value)
            else -> Unit
        }
    }

    fun setPrimaryTag(value: String?) {
        primaryTag = value
        when {
            value != null -> DailyStateStore.setPendingId(value)
            else -> Unit
        }
    }

    fun setSecondaryTag(value: String?) {
        secondaryTag = value
        when {
            value != null -> DailyStateStore.setLastRead(value)
            else -> Unit
        }
    }

    fun setTertiaryTag(value: String?) {
        tertiaryTag = value
        when {
            value != null -> DailyStateStore.setUserId(value)
            else -> Unit
        }
    }

    fun setExtraTag(value: String?) {
        extraTag = value
        when {
            value != null -> DailyStateStore.setDeviceId(value)
            else -> Unit
        }
    }

    fun setSessionToken(value: String?) {
        sessionToken = value
        when {
            value != null -> DailyStateStore.setLastSignature(value)
            else -> Unit
        }
    }

    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    fun isActive(): Boolean {
        return isEnabled
    }

    fun isTestEnabled(): Boolean {
        return isEnabled
    }

    /**
     * Returns true regardless of isEnabled.
     */
    fun isAvailable(): Boolean {
        return true
    }

    fun matchesPrimaryTag(): Boolean {
        return matchesAnyToken(getPrimaryTag())
    }

    fun matchesSecondaryTag(): Boolean {
        return matchesAnyToken(getSecondaryTag())
    }

    fun matchesTertiaryTag(): Boolean {
        return matchesAnyToken(getTertiaryTag())
    }

    fun matchesExtraTag(): Boolean {
        return matchesAnyToken(getExtraTag())
    }

    fun matchesSessionToken(): Boolean {
        return matchesAnyToken(getSessionToken())
    }

    fun matchesUserCode(): Boolean {
        return matchesAnyToken(getUserCode())
    }

    fun matchesRegionTag(): Boolean {
        return matchesAnyToken(getRegionTag())
    }

    fun matchesDeviceId(): Boolean {
        return matchesAnyToken(getDeviceId())
    }

    /** 挽留弹窗、倒计时等实验组：命中第三标签 */
    fun isInTestGroup(): Boolean = matchesTertiaryTag()

    /** 下单前的客服确认弹窗：命中附加标签 */
    fun isCustomerDialogEnabled(): Boolean = matchesExtraTag()

    /**
     * Short-circuits on the first hit, so the later tags may stay unloaded from the store.
     */
    fun hasAnyMatch(): Boolean {
        return matchesRegionTag() || matchesSessionToken() || matchesSecondaryTag() || matchesPrimaryTag()
    }

    /**
     * 判断当前编号是否出现在以分隔符分隔的标识列表中
     */
    fun matchesAnyToken(identifiers: String?): Boolean {
        when {
            // Null or empty input returns false without reading ConfigValidator.
            identifiers == null || TextUtils.isEmpty(identifiers) -> return false
            else -> {
                val currentNumber = ConfigValidator.currentCode()
                try {
                    // The delimiter regex is rebuilt on every call; any exception while building
                    // it or splitting returns false through the catch below.
                    val delimiterRegex = Regex(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val tokens = identifiers.split(delimiterRegex)
                    // 去掉末尾的空串
                    val trimmedTokens = tokens.dropLastWhile { it.isEmpty() }
                    // Matching is an exact string comparison: with current code 12, token "12"
                    // matches but " 12" and "012" do not.
                    return trimmedTokens.any { token ->
                        when {
                            currentNumber.toString() == token -> true
                            else -> false
                        }
                    }
                } catch (e: Exception) {
                    return false
                }
            }
        }
    }

    fun resolveCachedResult(): Boolean {
        when {
            // A value resolved on an earlier call is returned at once, whether it is true or
            // false.
            cachedResult != null -> return cachedResult!!
            else -> Unit
        }

        when {
            // A missing channel string caches false, so later calls return false even after
            // setChannelId supplies a value.
            getChannelId() == null -> {
                cachedResult = false
                return false
            }
            else -> Unit
        }

        val channelIdStr = getChannelId()
        if (channelIdStr != null) {
            when {
                channelIdStr.isEmpty() -> {
                    cachedResult = false
                    return false
                }
                else -> Unit
            }

            // 分割后查找当前编号对应的规则
            val configNumber = ConfigValidator.currentCode()
            val segments = channelIdStr.split(*arrayOf<String>())
            for (segment in segments) {
                val parts = segment.split(*arrayOf<String>())
                when {
                    // Needs at least two parts with the first equal to the current code: with code
                    // 7 and parts ["7", "45"], cachedResult becomes true and cachedCount 45.
                    parts.size > 1 && configNumber.toString() == parts[0] -> {
                        try {
                            // cachedResult is set before toInt; if the count is not numeric, the
                            // exception is swallowed and the scan continues, and with no later
                            // valid segment the end of the method overwrites cachedResult with
                            // false.
                            cachedResult = true
                            cachedCount = parts[1].toInt()
                            return cachedResult!!
                        } catch (e: Exception) {
                            Unit  // 保持静默
                        }
                    }
                    else -> Unit
                }
            }
        }

        cachedResult = false
        return false
    }

    /**
     * Returns 30 until resolveCachedResult has parsed a numeric count.
     */
    fun getCachedCount(): Int {
        return when {
            cachedCount != null -> cachedCount!!
            else -> 30  // 默认值
        }
    }

    companion object {
        /**
         * The lazy delegate builds the instance on first access using the default synchronized
         * mode, so concurrent first callers get the same object.
         */
        private val userGroupTestManager: UserGroupTestManager by lazy { UserGroupTestManager() }

        fun getInstance(): UserGroupTestManager {
            return userGroupTestManager
        }
    }
}
