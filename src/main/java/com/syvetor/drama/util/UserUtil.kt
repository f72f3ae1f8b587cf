/*
 * Caches new-user and new-user red-pocket answers in memory, asking DataCenter only when no cached
 * value exists and then reusing it. Each check returns through its callback, right away from the
 * cache or whenever DataCenter replies.
 */
package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DataCenter

object UserUtil {

    // 用户是否是新用户
    private var newUserFlag: Boolean? = null

    // 是否需要显示新人红包
    private var withdrawGuideFlag: Boolean? = null

    /**
     * -1 means no DataCenter reply has been stored yet; groups 1, 2 and 3 count as showing the
     * withdraw guide.
     */
    private var withdrawGuideGroup: Int = -1

    // 红包ab实验分组
    private var redPocketType: Int = 0

    fun getNewUserFlag(): Boolean? = newUserFlag
    fun setNewUserFlag(newUserFlag: Boolean?) {
        this.newUserFlag = newUserFlag
    }

    fun getWithdrawGuideFlag(): Boolean? = withdrawGuideFlag
    fun setWithdrawGuideFlag(withdrawGuideFlag: Boolean?) {
        this.withdrawGuideFlag = withdrawGuideFlag
    }

    fun getRedPocketType(): Int {
        return redPocketType
    }

    fun setRedPocketType(type: Int) {
        redPocketType = type
    }

    /**
     * Stores the group but not withdrawGuideFlag, so a later checkNeedShowRedPocket still queries
     * DataCenter.
     */
    fun checkWithdrawGuideGroup(callback: ((Boolean) -> Unit)) {
        if (withdrawGuideGroup != -1) {
            callback(withdrawGuideGroup == 1 || withdrawGuideGroup == 2 || withdrawGuideGroup == 3)
            return
        }
        DataCenter.getInstance().needShowNewUserRedPocket { needShowRedPocket, group ->
            withdrawGuideGroup = group
            callback.invoke(group == 1 || group == 2 || group == 3)
        }
    }

    fun checkIsNewUser(callback: (Boolean) -> Unit) {
        if (newUserFlag != null) {
            callback(newUserFlag!!)
            return
        }
        DataCenter.getInstance().isNewUser { isNew ->
            setNewUserFlag(isNew)
            callback(isNew)
        }
    }

    // 计算是否显示新人悬浮
    fun checkNeedShowRedPocket(callback: (Boolean, Int, Int) -> Unit) {
        // The cached path passes along the type and group from the earlier query; if the flag came
        // only from setWithdrawGuideFlag, the group can still be -1 and the type 0.
        if (withdrawGuideFlag != null) {
            callback(withdrawGuideFlag!!, getRedPocketType(), withdrawGuideGroup)
            return
        }
        DataCenter.getInstance().needShowNewUserRedPocket { needShowRedPocket, group ->
            setWithdrawGuideFlag(needShowRedPocket)
            withdrawGuideGroup = group
            // Type 2 when the current code appears in the user code list, otherwise type 1.
            if (UserGroupTestManager.getInstance().matchesUserCode()) {
                setRedPocketType(2)
            } else {
                setRedPocketType(1)
            }
            callback(needShowRedPocket, getRedPocketType(), group)
        }
    }
}
