/*
 * Callbacks that the movie-ticket flow reports to. They cover the host activity, whether an
 * episode can use a ticket, ticket-add success or failure, applying progress and radar red-pack
 * data, and award receipt.
 */
package com.syvetor.drama.play

import android.app.Activity

import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.ProgressRedpack
import com.syvetor.drama.model.RadarRedpack
import com.syvetor.drama.model.UserAsset
import com.syvetor.drama.model.UserProfile

/**
 * 电影票相关的回调
 */
interface MovieTicketCallback {
    fun getActivity(): Activity

    fun canNotUserMovieTicket(episode: DramaProgress.Episode)

    /**
     * userProfile may be null here, unlike in the add-success callbacks.
     */
    fun canUserMovieTicket(episode: DramaProgress.Episode, userProfile: UserProfile?)

    fun addMovieTicketByOverSuccess(userProfile: UserProfile, addCount: Int)

    fun addMovieTicketSuccess(
        userProfile: UserProfile,
        addCount: Int,
        episode: DramaProgress.Episode,
    )

    /**
     * 添加电影票失败提示
     */
    fun addMovieTicketError(msg: String, position: Int, episode: DramaProgress.Episode)

    fun applyProgressRedpackBean(progressRedpack: ProgressRedpack)

    fun applyRadarRedpackBean(radarRedpack: RadarRedpack)

    fun receiveAward1Success(index: Int, userAsset: UserAsset)
}
