/*
 * Wallet animation view that picks one of two balance implementations when built and forwards
 * every DramaAnimator call to it. The choice comes from DataCenter's version check and is added as
 * the only child. While attached to a window, it listens on the default EventBus and refreshes on
 * each Placeholder event.
 */
package com.syvetor.drama.play

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.UserProfile
import kotlin.jvm.JvmOverloads
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Placeholder

/**
 * @description : 钱包动画
 */
class DramaBalanceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), DramaAnimator {

    /**
     * Until the version callback sets this, refresh, setInteractive, cancelAnimation and
     * startAnimation's delegated call do nothing.
     */
    private var delegate: DramaAnimator? = null

    init {
        DataCenter.getInstance().isLotteryAndLevelWithdrawVersion { actType1, actType2 ->
            if (actType1 && actType2 == 2) {
                val view = DramaBalanceView2(context)
                delegate = view
                addView(view)
            } else {
                val view = DramaBalanceView1(context)
                delegate = view
                addView(view)
            }
        }
    }

    override fun refresh() {
       delegate?.refresh()
    }

    override fun setInteractive(interactive: Boolean) {
        delegate?.setInteractive(interactive)
    }

    override fun cancelAnimation() {
        delegate?.cancelAnimation()
    }

    override fun startAnimation(
        groupView: ViewGroup,
        from: IntArray?,
        to: IntArray?,
        userProfile: UserProfile
    ) {
        // The wrapper is made visible even when no delegate exists yet.
        visibility = VISIBLE
        delegate?.startAnimation(groupView, from, to, userProfile)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration here and unregistration on detach keep the subscription tied to window
        // attachment.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread, since refresh updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalanceEvent(event: Placeholder) {
        refresh()
    }
}
