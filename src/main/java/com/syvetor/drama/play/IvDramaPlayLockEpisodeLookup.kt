/*
 * Returns the iv_drama_play_lock_episode view from the play activity, looked up by id on each
 * call.
 */
package com.syvetor.drama.play

import android.view.View

import com.syvetor.drama.R

import unnamed.Function0

class IvDramaPlayLockEpisodeLookup(private val activity: DramaPlayActivity) : Function0<View> {
    override fun invoke(): View {
        return activity.findViewById(R.id.iv_drama_play_lock_episode)
    }
}
