/*
 * Reports a quit-state tracking event for the play screen's current drama each time the app goes
 * to the background. Going to the foreground does nothing.
 */
package com.syvetor.drama.play

import android.app.Activity

import com.blankj.utilcode.util.Utils
import com.syvetor.vipgift.StringDecoder

import unnamed.DramaEventTracker

class AppStatusReporter(private val activity: DramaPlayActivity) : Utils.OnAppStatusChangedListener {
    override fun onForeground(activity: Activity?) {

    }

    override fun onBackground(activity: Activity?) {
        val dramaItem = this@AppStatusReporter.activity.dramaItem
        // The receiver is qualified with this@AppStatusReporter because the callback's own
        // activity parameter shadows the play-screen field.
        DramaEventTracker.trackQuitStateEvent(dramaItem, this@AppStatusReporter.activity.moduleName, this@AppStatusReporter.activity.moduleOrder, this@AppStatusReporter.activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
