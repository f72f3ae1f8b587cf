/*
 * Drives the main screen by running asynchronous checks on DataCenter, UserUtil and related
 * helpers, then forwarding their results to a nullable MainView. requestTab builds the bottom tab
 * list: a home tab picked by version and source type, followed by the Fuli and Mine tabs.
 * checkTipShow picks either the inner buy page or the new-user tip, and receiveAward passes a
 * claimed asset to the view. Callbacks read the view through safe calls, so once destroy clears
 * it, any late results are dropped.
 */
package com.syvetor.drama.main

import android.app.Activity
import android.graphics.Color
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.PluginCallbacks
import com.syvetor.basis.utils.AppConfig
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.a.EcpmAdLoader
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.home.DramaHomeFragment
import com.syvetor.drama.home.DramaHomeFragmentB
import com.syvetor.drama.home.kuaishou.DramaKSHomeFragment
import com.syvetor.drama.mine.DramaMineFragment
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder
import unnamed.BasePresenter
import unnamed.DailyStateStore
import unnamed.DramaPopTracker

class DramaMainPresenter : BasePresenter {

    /**
     * Assigned from outside; it is null until attached and again after destroy, so every use goes
     * through ?. or let.
     */
    var view: MainView? = null

    override fun resume() {

    }

    override fun pause() {

    }

    override fun destroy() {
        // Clearing the reference makes any pending DataCenter or UserUtil callback a no-op instead
        // of touching a destroyed view.
        view = null
    }

    fun receiveAward() {
        // The view is notified right after checkWithdrawGuideGroup is started and does not depend
        // on its result; the failure branch only logs the message.
        DataCenter.getInstance().receiveAward({ userAsset ->
            UserUtil.checkWithdrawGuideGroup {
                if (it) {
                    // The redpacket report is posted through the main service, and only when the
                    // withdraw-guide group check returns true.
                    ComponentManager.getInstance().getMainService().post {
                        DramaPopTracker.reportRedpacket(userAsset.awardBalance)
                    }
                }
            }
            view?.receiveAwardSuccess(userAsset)
        }) { errMsg ->
            LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), errMsg);
        }

    }

    fun checkTipShow() {
        // Decision tree: no private flag, or private with today already recorded, leads to
        // checkNewUserTip; private, not recorded and not subscribed may open the buy page;
        // private, not recorded and subscribed shows nothing.
        DataCenter.getInstance().checkHasPrivate { hasPrivate ->
            if (hasPrivate) {
                if (!DailyStateStore.isTodayRecorded()) {
                    DataCenter.getInstance().checkSubscribe { subscribe->
                        if (!subscribe){
                            UserUtil.checkIsNewUser {newUser ->
                                if(UserGroupTestManager.getInstance().resolveCachedResult()){
                                    if(newUser){
                                        view?.goToInnerBuyPage(newUser)
                                    }
                                }else{
                                    view?.goToInnerBuyPage(newUser)
                                }
                            }
                        }
                    }
                } else {
                    checkNewUserTip()
                }
            } else {
                checkNewUserTip()
            }
        }
    }

    fun requestTab() {
        // The first callback argument is ignored. With version 2 and the primary source, the home
        // tab is DramaHomeFragmentB; with another version and the primary source, it is
        // DramaHomeFragment; any non-primary source uses DramaKSHomeFragment.
        DataCenter.getInstance().isLotteryAndLevelWithdrawVersion { _, version ->
            DataCenter.getInstance().dramaSourceType { homeType ->
                this.view?.let { view ->
                    val list = mutableListOf<MainTab>()

                    if(version == 2){
                        if(DataCenter.SOURCE_TYPE_PRIMARY == homeType){
                            list.add(MainTab(DramaHomeFragmentB()).apply {
                                title = StringDecoder.decode(byteArrayOf(), byteArrayOf());
                                // Only the home tab starts with isSelected true, so index 0 is
                                // highlighted on first display.
                                isSelected = true
                                // Color.parseColor throws IllegalArgumentException for a string it
                                // cannot parse, which would abort building the whole list.
                                selectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
                                textColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
                                selectedIconResId = R.drawable.drama_main_tab_icon_home_selected;
                                iconResId = R.drawable.drama_main_tab_icon_home_unselected;
                            })
                        }else{
                            list.add(MainTab(DramaKSHomeFragment()).apply {
                                title = StringDecoder.decode(byteArrayOf(), byteArrayOf());
                                isSelected = true
                                selectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
                                textColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
                                selectedIconResId = R.drawable.drama_main_tab_icon_home_selected;
                                iconResId = R.drawable.drama_main_tab_icon_home_unselected;
                            })
                        }
                    }else{
                        if(DataCenter.SOURCE_TYPE_PRIMARY == homeType){
                            list.add(MainTab(DramaHomeFragment()).apply {
                                title = StringDecoder.decode(byteArrayOf(), byteArrayOf());
                                isSelected = true
                                selectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
                                textColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
                                selectedIconResId = R.drawable.drama_main_tab_icon_home_selected;
                                iconResId = R.drawable.drama_main_tab_icon_home_unselected;
                            })
                        }else{
                            list.add(MainTab(DramaKSHomeFragment()).apply {
                                title = StringDecoder.decode(byteArrayOf(), byteArrayOf());
                                isSelected = true
                                selectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
                                textColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
                                selectedIconResId = R.drawable.drama_main_tab_icon_home_selected;
                                iconResId = R.drawable.drama_main_tab_icon_home_unselected;
                            })
                        }
                    }

                    // The Fuli and Mine tabs are always appended after home, giving the fixed
                    // order home at 0, Fuli at 1, Mine at 2.
                    list.add(MainTab(DramaFuliFragment()).apply {
                        title = StringDecoder.decode(byteArrayOf(), byteArrayOf());
                        selectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
                        textColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
                        selectedIconResId = R.drawable.drama_main_tab_icon_tixian_selected;
                        iconResId = R.drawable.drama_main_tab_icon_tixian_unselected;
                    })
                    list.add(MainTab(DramaMineFragment()).apply {
                        title = StringDecoder.decode(byteArrayOf(), byteArrayOf());
                        selectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
                        textColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()));
                        selectedIconResId = R.drawable.drama_main_tab_icon_mine_selected;
                        iconResId = R.drawable.drama_main_tab_icon_mine_unselected;
                    });
                    view.showTabPage(list)
                }
            }
        }
    }

    fun openPlugin(activity: Activity) {
        // The loader is created and asked to load only when ads are enabled; otherwise the call
        // does nothing.
        if (AppConfig.getInstance().isAdEnabled()) {
            EcpmAdLoader(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()), PluginCallbacks()).loadIfEnabled()
        }
    }

    fun checkNewUserTip() {
        // With version 2, the tip is always shown with false, whatever the user's status; any
        // other version passes the new-user result, e.g. version 1 with a new user shows it with
        // true.
        DataCenter.getInstance().isLotteryAndLevelWithdrawVersion { _, version ->
            if (version == 2) {
                view?.showNewUserTip(false)
            } else {
                UserUtil.checkIsNewUser {
                    if (it) {
                        view?.showNewUserTip(true)
                    } else {
                        view?.showNewUserTip(false)
                    }
                }
            }
        }
    }
}
