/*
 * Callbacks through which the main screen is told to show its tab pages, new-user tips, award
 * results and the in-app purchase page.
 */
package com.syvetor.drama.main

import com.syvetor.drama.model.UserAsset

interface MainView {

    /**
     * 显示界面
     */
    fun showTabPage(mainTabs: List<MainTab>)

    /**
     * 显示新用户提示
     */
    fun showNewUserTip(show: Boolean)

    /**
     * 显示是否领取成功提示
     */
    fun receiveAwardSuccess(info: UserAsset)

    /**
     * 跳转内购页面
     */
    fun goToInnerBuyPage(isNewUser: Boolean)

    /**
     * 显示新用户解锁成功提示
     */
    fun showNewUserUnLockSuccessTip()

}
