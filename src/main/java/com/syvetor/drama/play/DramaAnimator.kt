/*
 * Contract for a view that animates a balance between two window positions and can refresh it.
 */
package com.syvetor.drama.play

import android.view.ViewGroup
import com.syvetor.drama.model.UserProfile

interface DramaAnimator {

    fun setInteractive(interactive: Boolean)

    fun cancelAnimation()

    fun startAnimation(container: ViewGroup, fromPos: IntArray?, toPos: IntArray?, balanceInfo: UserProfile)

    /**
     * 刷新余额
     */
    fun refresh()

}
