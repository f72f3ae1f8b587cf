/*
 * Schedules a finished-viewing report for an episode. It computes a delay in milliseconds from the
 * reported value, cancels the fragment's previous pending runnable and posts a new one on
 * ThreadUtils2. When that runnable runs, it fetches the drama list with the two callbacks below.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaProgress
import unnamed.Callback2
import unnamed.ThreadUtils2

internal class CSJDramaPlayFragmentOnDPVideoPlay4Lambda1(private val `$owner`: CSJDramaPlayFragment,private val `$videoDuration`: Int,private val `$dramaItem`: DramaProgress,private val `$current`: Int): Callback2<Double, Unit> {

  override fun invoke(it: Double) {
    // Example: it 0.8, videoDuration 60 and cumulativeViewsMiss 5000 give 48000 minus 5000, so the
    // delay is 43000 ms and viewTime is 43.
    `$owner`.currentViewFinishEpisode = (it * `$videoDuration` * 1000L).toLong() - `$owner`.cumulativeViewsMiss
    val viewTime: Long = `$owner`.currentViewFinishEpisode!! / 1000L
    val runnable = `$owner`.viewDramaFinishRunnable
    if (runnable != null) {
      // Removing the stored runnable first means only the newest schedule can fire.
      ThreadUtils2.removeCallbacks(runnable)
    }
    `$owner`.currentViewFinishEpisode?.let{delay ->
      // Runs once the remaining play time of the episode has elapsed
      `$owner`.viewDramaFinishRunnable = Runnable  {
        // Setting this to null marks that no report is pending any more.
        `$owner`.currentViewFinishEpisode = null
        // If the item has no gzdpDrama, nothing is fetched.
        `$dramaItem`.gzdpDrama?.let{drama ->
        DataCenter.getInstance().fetchDramaList(`$dramaItem`,drama.dramaId,`$current`,2,drama.title,drama.coverImage,1,
            CSJDramaPlayFragmentOnDPVideoPlay4Lambda11111Lambda1(`$dramaItem`, `$current`, `$owner`, viewTime),
            CSJDramaPlayFragmentOnDPVideoPlay4Lambda11111Lambda2)
      } }
      ThreadUtils2.postDelayed(`$owner`.viewDramaFinishRunnable!!, delay)
    }
  }
}
