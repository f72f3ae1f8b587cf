/*
 * Keeps small pieces of app state in key-value stores obtained from MmkvManager, spread across
 * three named stores: a per-user store (daily counters, the gift record, expiry times, a string
 * list, the last date and named counters), a settings store (identifiers, tokens, version, source,
 * flags and signatures) and a store of per-drama episode counts. Every accessor looks its store up
 * again by name. When that lookup returns null, reads fall back to a default such as null, 0, an
 * empty list, the current time or true, and writes are silently dropped. Records and lists are
 * written as JSON with fastjson, while plain values use the store's own string, long and boolean
 * encoders.
 */
package unnamed

import android.text.TextUtils
import android.text.format.DateUtils
import com.alibaba.fastjson.JSON
import com.syvetor.basis.net.NetConfig
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.MmkvManager
import com.syvetor.basis.utils.date.DateStyle
import com.syvetor.basis.utils.date.DateUtil
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.vipgift.StringDecoder
import java.util.Date

object DailyStateStore {
    /**
     * Names and keys are produced by StringDecoder when the object is first used. By their use,
     * userStore, settingsStore and itemCountStore are passed to getMmkv as store names and the
     * others serve as entry keys. counterKeyPrefix is prepended to caller-supplied counter keys.
     */
    private val userStore = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val giftRecordKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val dailyCountKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val settingsStore = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val deviceIdKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val sessionTokenKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val userIdKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val accountKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val versionKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val expireTimeKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val itemCountStore = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val counterKeyPrefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val stringListKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val lastDateKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val expiryTimeKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val pendingActionKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val pendingTokenKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val lastSignatureKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val pendingIdKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val sourceKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val lastReadKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val enabledFlagKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val signatureKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Reads the DailyCountRecord stored as JSON under dailyCountKey. A missing store, an empty
     * entry or a parse failure all give null, so incrementDailyCount then starts from a new
     * record.
     */
    private fun loadDailyCountRecord(): DailyCountRecord? {
        val mmkv = MmkvManager.getInstance().getMmkv(userStore)
        if (mmkv != null) {
            try {
                val json = mmkv.decodeString(dailyCountKey, "")
                if (!TextUtils.isEmpty(json)) {
                    return JSON.parseObject(json, DailyCountRecord::class.java)
                }
            } catch (e: Exception) {
                // Unreadable data is treated as missing
            }
        }
        return null
    }

    /**
     * Writes under giftRecordKey, the entry getGiftRecord reads, so the gift record and the daily
     * count record stay under separate keys even though both use the DailyCountRecord type.
     */
    private fun saveGiftRecord(record: DailyCountRecord) {
        val mmkv = MmkvManager.getInstance().getMmkv(userStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(giftRecordKey, JSON.toJSONString(record))
    }

    private fun saveDailyCountRecord(record: DailyCountRecord) {
        val mmkv = MmkvManager.getInstance().getMmkv(userStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(dailyCountKey, JSON.toJSONString(record))
    }

    /**
     * Returns the count that saveStoredCount saved under the drama's id, but only while the drama
     * is still on the same episode. For example, a stored "5,120" gives 120 when currentEpisode is
     * 5 and 0 when it is 6. Null progress, a null drama, a missing store or an empty entry also
     * give 0.
     */
    fun getStoredCount(progress: DramaProgress?): Long {
        val mmkv = MmkvManager.getInstance().getMmkv(itemCountStore)
        if (mmkv != null && progress != null) {
            val drama = progress.gzdpDrama
            if (drama != null) {
                val stored = mmkv.decodeString(drama.dramaId.toString(), "")
                if (!TextUtils.isEmpty(stored) && stored != null) {
                    val parts = stored.split(",", ignoreCase = true, limit = 0)
                    // Stored as "<episode>,<count>"; the count only applies to the same episode
                    if (parts[0] == drama.currentEpisode.toString()) {
                        try {
                            // A second part that is not a number, or a value with no comma at all,
                            // throws here and is caught, giving 0.
                            return parts[1].toLong()
                        } catch (e: Exception) {
                            return 0L
                        }
                    }
                }
            }
        }
        return 0L
    }

    /**
     * Saves the current device signature under signatureKey, the value isDeviceChanged later
     * compares against.
     */
    fun saveDeviceSignature() {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(signatureKey, NetConfig.getDeviceSignature(AppContext.getContext()))
    }

    /**
     * Like the other settings getters, returns null both when nothing is stored and when the store
     * cannot be obtained.
     */
    fun getDeviceId(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        return if (mmkv != null) mmkv.decodeString(deviceIdKey, null) else null
    }

    fun getAccount(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        return if (mmkv != null) mmkv.decodeString(accountKey, null) else null
    }

    /**
     * Overwrites the entry for this drama id with "<episode>,<count>", so a count saved for an
     * earlier episode is replaced rather than kept alongside.
     */
    fun saveStoredCount(progress: DramaProgress?, count: Long) {
        val mmkv = MmkvManager.getInstance().getMmkv(itemCountStore)
        if (mmkv != null && progress != null) {
            val drama = progress.gzdpDrama
            if (drama != null) {
                mmkv.encode(drama.dramaId.toString(), "${drama.currentEpisode},$count")
            }
        }
    }

    /**
     * True only after saveLastDate has run on the same calendar day, because both sides use the
     * YYYY_MM_DD format. When no date is stored, the comparison with null gives false.
     */
    fun isTodayRecorded(): Boolean {
        val lastDate = getLastDate()
        return DateUtil.format(Date(), DateStyle.YYYY_MM_DD) == lastDate
    }

    fun getPendingId(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        return if (mmkv != null) mmkv.decodeString(pendingIdKey, null) else null
    }

    /**
     * Defaults to the current time when the value is unset or the store is missing, so an unset
     * value reads as the moment of the call.
     */
    fun getExpireTime(): Long {
        val mmkv = MmkvManager.getInstance().getMmkv(userStore)
        return if (mmkv != null) mmkv.decodeLong(expireTimeKey, System.currentTimeMillis()) else System.currentTimeMillis()
    }

    fun setLastRead(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(lastReadKey, value)
    }

    /**
     * Stored as a JSON array string, which getStringList parses back.
     */
    fun setStringList(list: List<String>) {
        val mmkv = MmkvManager.getInstance().getMmkv(userStore)
        if (mmkv != null) {
            mmkv.encode(stringListKey, JSON.toJSONString(list))
        }
    }

    fun setExpireTime(time: Long) {
        val mmkv = MmkvManager.getInstance().getMmkv(userStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(expireTimeKey, time)
    }

    fun getPendingAction(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        return if (mmkv != null) mmkv.decodeString(pendingActionKey, null) else null
    }

    fun setSource(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(sourceKey, value)
    }

    /**
     * Returns the stored todayAppStartCount without checking its date, so the count from the last
     * recorded day is returned until incrementDailyCount runs and resets it.
     */
    fun getDailyCount(): Int {
        val record = loadDailyCountRecord()
        return if (record != null) record.todayAppStartCount else 0
    }

    fun setPendingAction(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        if (mmkv != null) {
            mmkv.encode(pendingActionKey, value)
        }
    }

    fun setAccount(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(accountKey, value)
    }

    fun setExpiryTime(time: Long) {
        val mmkv = MmkvManager.getInstance().getMmkv(userStore)
        if (mmkv != null) {
            mmkv.encode(expiryTimeKey, time)
        }
    }

    fun setPendingId(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(pendingIdKey, value)
    }

    fun setVersion(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(versionKey, value)
    }

    /**
     * Uses a containment test rather than equality, so a stored value that includes the current
     * signature also counts as unchanged. A missing store counts as changed.
     */
    fun isDeviceChanged(): Boolean {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        if (mmkv != null) {
            val signature = NetConfig.getDeviceSignature(AppContext.getContext())
            return !mmkv.decodeString(signatureKey, "")!!.contains(signature)
        }
        return true
    }

    fun getSource(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        return if (mmkv != null) mmkv.decodeString(sourceKey, null) else null
    }

    /**
     * Reads lastSignatureKey, which setLastSignature writes. It is a separate entry from the
     * signatureKey used by saveDeviceSignature and isDeviceChanged.
     */
    fun getSignature(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        return if (mmkv != null) mmkv.decodeString(lastSignatureKey, null) else null
    }

    fun getPendingToken(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        return if (mmkv != null) mmkv.decodeString(pendingTokenKey, null) else null
    }

    /**
     * Writes the expiryTime entry, not expireTime, to one hour from now: 60 × 60 × 1000 =
     * 3,600,000 ms.
     */
    fun extendExpiry() {
        setExpiryTime(System.currentTimeMillis() + 60 * 60 * 1000L)
    }

    fun setPendingToken(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(pendingTokenKey, value)
    }

    /**
     * An unset flag reads as true, and null comes back only when the store cannot be obtained.
     * Once setEnabledFlag(false) has run, false is returned.
     */
    fun getEnabledFlag(): Boolean? {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        return if (mmkv != null) mmkv.decodeBool(enabledFlagKey, true) else null
    }

    /**
     * Records one view in the gift record. If none is stored, a new DailyCountRecord is used. For
     * example, today 3 and total 10 saved yesterday become 1 and 11, while the same values saved
     * earlier today become 4 and 11.
     */
    fun recordGiftView() {
        var record = getGiftRecord()
        if (record == null) {
            record = DailyCountRecord()
        }
        val count = record.todayAppStartCount
        val total = record.totalAppStartCount
        // The daily count restarts when the last view was not today
        if (DateUtils.isToday(record.insertTimeMiss)) {
            record.todayAppStartCount = count + 1
        } else {
            record.todayAppStartCount = 1
        }
        record.totalAppStartCount = total + 1
        // The timestamp is updated only after the isToday check, so that check sees the previous
        // view's time rather than the current one.
        record.insertTimeMiss = System.currentTimeMillis()
        saveGiftRecord(record)
    }

    fun setSessionToken(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        if (mmkv != null) {
            mmkv.encode(sessionTokenKey, value)
        }
    }

    fun getUserId(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        return if (mmkv != null) mmkv.decodeString(userIdKey, null) else null
    }

    fun setDeviceId(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        if (mmkv != null) {
            mmkv.encode(deviceIdKey, value)
        }
    }

    /**
     * Returns an empty list when the store is missing, the entry is empty, or the JSON cannot be
     * parsed as an array of strings.
     */
    fun getStringList(): List<String> {
        val mmkv = MmkvManager.getInstance().getMmkv(userStore)
        if (mmkv != null) {
            val json = mmkv.decodeString(stringListKey, "")
            if (!TextUtils.isEmpty(json)) {
                try {
                    return JSON.parseArray(json, String::class.java)
                } catch (e: Exception) {
                    // Unreadable data is treated as an empty list
                }
            }
        }
        return emptyList()
    }

    fun getSessionToken(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        return if (mmkv != null) mmkv.decodeString(sessionTokenKey, null) else null
    }

    fun getVersion(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        return if (mmkv != null) mmkv.decodeString(versionKey, null) else null
    }

    fun getGiftRecord(): DailyCountRecord? {
        val mmkv = MmkvManager.getInstance().getMmkv(userStore)
        if (mmkv != null) {
            try {
                val json = mmkv.decodeString(giftRecordKey, "")
                if (!TextUtils.isEmpty(json)) {
                    return JSON.parseObject(json, DailyCountRecord::class.java)
                }
            } catch (e: Exception) {
                // Unreadable data is treated as missing
            }
        }
        return null
    }

    /**
     * A stored 0 means no expiry has been set. In that case the method saves a new expiry as a
     * side effect and returns it.
     */
    fun getExpiryTime(): Long {
        val mmkv = MmkvManager.getInstance().getMmkv(userStore)
        var expiryTime = if (mmkv != null) mmkv.decodeLong(expiryTimeKey, 0L) else 0L
        // No expiry stored yet: start a new one an hour from now
        if (expiryTime == 0L) {
            extendExpiry()
            // The return value is recomputed rather than read back, so it may differ from the
            // saved value by a few milliseconds. It is still returned when the store is missing
            // and the write was dropped.
            expiryTime = System.currentTimeMillis() + 60 * 60 * 1000L
        }
        return expiryTime
    }

    /**
     * Uses the same day-rollover rule as recordGiftView, applied to the record under dailyCountKey
     * that getDailyCount reads. For example, a record last saved on an earlier day restarts
     * today's count at 1 while the total still grows by one.
     */
    fun incrementDailyCount() {
        var record = loadDailyCountRecord()
        if (record == null) {
            record = DailyCountRecord()
        }
        val count = record.todayAppStartCount
        val total = record.totalAppStartCount
        // The daily count restarts when the last update was not today
        if (DateUtils.isToday(record.insertTimeMiss)) {
            record.todayAppStartCount = count + 1
        } else {
            record.todayAppStartCount = 1
        }
        record.totalAppStartCount = total + 1
        record.insertTimeMiss = System.currentTimeMillis()
        saveDailyCountRecord(record)
    }

    /**
     * Stores today's date as a YYYY_MM_DD string, the value isTodayRecorded compares against.
     */
    fun saveLastDate() {
        val mmkv = MmkvManager.getInstance().getMmkv(userStore)
        if (mmkv != null) {
            mmkv.encode(lastDateKey, DateUtil.format(Date(), DateStyle.YYYY_MM_DD))
        }
    }

    /**
     * Counters live under counterKeyPrefix plus the caller's key, so distinct keys never collide
     * with the fixed entries. A key that was never incremented reads as 0.
     */
    fun getCounter(key: String): Long {
        val mmkv = MmkvManager.getInstance().getMmkv(userStore)
        return if (mmkv != null) mmkv.decodeLong(counterKeyPrefix + key, 0L) else 0L
    }

    /**
     * Reads the current value through getCounter, which looks the store up again, then writes one
     * more. A counter at 4 becomes 5, and the first call for a new key stores 1.
     */
    fun incrementCounter(key: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(userStore)
        if (mmkv != null) {
            val count = getCounter(key) + 1L
            mmkv.encode(counterKeyPrefix + key, count)
        }
    }

    fun setLastSignature(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(lastSignatureKey, value)
    }

    fun getLastDate(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(userStore)
        return if (mmkv != null) mmkv.decodeString(lastDateKey, null) else null
    }

    fun setEnabledFlag(enabled: Boolean) {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        if (mmkv == null) {
            return
        }
        mmkv.encode(enabledFlagKey, enabled)
    }

    fun setUserId(value: String) {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        if (mmkv != null) {
            mmkv.encode(userIdKey, value)
        }
    }

    fun getLastRead(): String? {
        val mmkv = MmkvManager.getInstance().getMmkv(settingsStore)
        return if (mmkv != null) mmkv.decodeString(lastReadKey, null) else null
    }
}
