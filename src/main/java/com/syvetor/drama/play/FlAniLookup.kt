/*
 * Looks up the play screen's fl_drama_play_ani FrameLayout by id each time it is invoked.
 */
package com.syvetor.drama.play

import android.widget.FrameLayout

import com.syvetor.drama.R

import unnamed.Function0

class FlAniLookup(private val activity: DramaPlayActivity) : Function0<FrameLayout> {
    override fun invoke(): FrameLayout {
        return activity.findViewById(R.id.fl_drama_play_ani)
    }
}
