/*
 * Styles drama list items, builds their progress records and hands one shared selection to waiting
 * callbacks. bindTypeTip and applyRankBadge choose a style for a tag or rank view, and the private
 * show and hide helpers apply it through ThreadUtils2.postToMain. buildItemList maps each
 * recommendation through buildDramaProgress, which fills one of two payloads depending on
 * sourceType. The selection is stored once by setPendingSelection. whenSelectionReady runs a
 * callback at once if the selection exists, or queues it until the selection is set; both paths
 * run under lock.
 */
package com.syvetor.drama.util

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaData
import com.syvetor.basis.utils.AppContext
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserInfo
import com.syvetor.vipgift.StringDecoder
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.BinaryFunction
import unnamed.CoverImage
import unnamed.ThreadUtils2

object DramaBadgeManager {
    /**
     * Nothing in this object clears it, and setPendingSelection ignores calls once it is non-null,
     * so the first non-null pair stays.
     */
    private var pendingSelection: Pair<DramaProgress, String>? = null

    // Callbacks registered before a selection was set; run once it arrives.
    private val pendingCallbacks = CopyOnWriteArrayList<BinaryFunction<in DramaProgress, in String, Unit>>()

    /**
     * Guards the check-then-queue in whenSelectionReady and the store-then-flush in
     * setPendingSelection, so a callback is not queued after the flush has run.
     */
    private val lock = Any()

    /**
     * Each showTypeTip helper sets a drawable and a decoded text color, then makes the tag
     * visible. The helpers differ in their drawable.
     */
    private fun showTypeTip3(typeTip: TextView) {
        typeTip.background = AppCompatResources.getDrawable(AppContext.getContext(), R.drawable.drama_type_tip_bg_3)
        // Color.parseColor throws IllegalArgumentException if the decoded text is not a color
        // format it accepts.
        typeTip.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        typeTip.visibility = View.VISIBLE
    }

    private fun showTypeTip1(typeTip: TextView) {
        typeTip.background = AppCompatResources.getDrawable(
            AppContext.getContext(),
            R.drawable.drama_type_tip_bg_1
        )
        typeTip.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        typeTip.visibility = View.VISIBLE
    }

    /**
     * The three rank helpers differ only in drawable. hideBadge uses GONE, so the hidden badge
     * takes no layout space.
     */
    private fun showNo1Badge(rankTip: View) {
        rankTip.visibility = View.VISIBLE
        rankTip.background = AppCompatResources.getDrawable(AppContext.getContext(), R.drawable.drama_no1_bg)
    }

    private fun showTypeTip2(typeTip: TextView) {
        typeTip.background = AppCompatResources.getDrawable(AppContext.getContext(), R.drawable.drama_type_tip_bg_2)
        typeTip.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        typeTip.visibility = View.VISIBLE
    }

    private fun hideTypeTip(typeTip: TextView) {
        typeTip.visibility = View.GONE
    }

    private fun showTypeTipDefault(typeTip: TextView) {
        typeTip.background = AppCompatResources.getDrawable(AppContext.getContext(), R.drawable.drama_type_tip_bg_default)
        typeTip.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        typeTip.visibility = View.VISIBLE
    }

    /**
     * Callers must hold lock and must have set pendingSelection first, because the !! throws when
     * it is null.
     */
    private fun flushPendingCallbacks() {
        if (pendingCallbacks.isNotEmpty()) {
            pendingCallbacks.forEach { cb ->
                val (progress, selCode) = pendingSelection!!
                cb.invoke(progress, selCode)
            }
            // Clearing the queue means each queued callback runs once. After this,
            // whenSelectionReady invokes callbacks directly because the selection is set.
            pendingCallbacks.clear()
        }
    }

    private fun showTypeTip4(typeTip: TextView) {
        typeTip.background = AppCompatResources.getDrawable(AppContext.getContext(), R.drawable.drama_type_tip_bg_4)
        typeTip.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        typeTip.visibility = View.VISIBLE
    }

    private fun hideBadge(rankTip: View) {
        rankTip.visibility = View.GONE
    }

    private fun showNo2Badge(rankTip: View) {
        rankTip.visibility = View.VISIBLE
        rankTip.background = AppCompatResources.getDrawable(AppContext.getContext(), R.drawable.drama_no2_bg)
    }

    private fun showNo3Badge(rankTip: View) {
        rankTip.visibility = View.VISIBLE
        rankTip.background = AppCompatResources.getDrawable(AppContext.getContext(), R.drawable.drama_no3_bg)
    }

    /**
     * Only the first non-null sel is stored. A null argument, or any pair after the first, is
     * ignored without effect.
     */
    fun setPendingSelection(sel: Pair<DramaProgress, String>?) {
        if (pendingSelection == null && sel != null) {
            synchronized(lock) {
                pendingSelection = sel
                flushPendingCallbacks()
            }
        }
    }

    /**
     * Sets the text first. For sourceType 0 it picks one of four styles by matching tagText,
     * falling back to the default style. Any other sourceType hides the tag.
     */
    fun bindTypeTip(
        typeTip: TextView,
        sourceType: Int,
        tagText: String
    ) {
        typeTip.text = tagText
        if (sourceType == 0) {
            when (tagText) {
                // when compares with equals and takes the first matching branch, so if two decoded
                // strings were equal, the later branch could never be chosen.
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> ThreadUtils2.postToMain {
                    showTypeTip1(typeTip)
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> ThreadUtils2.postToMain {
                    showTypeTip2(typeTip)
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> ThreadUtils2.postToMain {
                    showTypeTip3(typeTip)
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> ThreadUtils2.postToMain {
                    showTypeTip4(typeTip)
                }

                else -> ThreadUtils2.postToMain {
                    showTypeTipDefault(typeTip)
                }
            }
        } else {
            ThreadUtils2.postToMain {
                hideTypeTip(typeTip)
            }
        }
    }

    /**
     * Reads the field without taking lock. It returns null until setPendingSelection receives a
     * non-null pair.
     */
    fun getPendingSelection(): Pair<DramaProgress, String>? = pendingSelection

    /**
     * Keeps input order and size, with one record per recommendation. An empty list gives an empty
     * result.
     */
    fun buildItemList(
        sourceType: Int,
        recommendations: List<UserInfo.ConfigInfo.RecommendDrama>
    ): List<DramaProgress> = ArrayList<DramaProgress>().apply {
        recommendations.forEach { item ->
            add(buildDramaProgress(sourceType, item))
        }
    }

    /**
     * Positions 0, 1 and 2 get the first three rank drawables. Any other position hides the badge;
     * for example, 3 or -1 both go to hideBadge.
     */
    fun applyRankBadge(rankTip: View, position: Int) {
        when (position) {
            0 -> ThreadUtils2.postToMain {
                showNo1Badge(rankTip)
            }

            1 -> ThreadUtils2.postToMain {
                showNo2Badge(rankTip)
            }

            2 -> ThreadUtils2.postToMain {
                showNo3Badge(rankTip)
            }

            else -> ThreadUtils2.postToMain {
                hideBadge(rankTip)
            }
        }
    }

    /**
     * sourceType 1 sets dramaSourceType 1 and fills gzdpDrama. Any other value, 0 included, sets
     * dramaSourceType 2 and fills gzKsDrama. The payload field that is not chosen keeps whatever
     * DramaProgress() gave it.
     */
    fun buildDramaProgress(
        sourceType: Int,
        configInfoItem: UserInfo.ConfigInfo.RecommendDrama
    ): DramaProgress {
        val result = DramaProgress()
        if (sourceType == 1) {
            result.dramaSourceType = 1
            result.gzdpDrama = CoverImage()
                .let { dt ->
                    try {
                        // A null id falls back to a decoded string. If toLong throws
                        // NumberFormatException, the exception is swallowed and dramaId keeps the
                        // value CoverImage() gave it.
                        dt.dramaId = (configInfoItem.id ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())).toLong()
                    } catch (_: NumberFormatException) {
                    }
                    dt.coverImage = configInfoItem.coverUrl
                    dt.title = configInfoItem.dramaName
                    dt.description = configInfoItem.recommendation
                    // Without a heat number, the id is derived from the drama name.
                    result.heatNum = if (configInfoItem.heatNum == 0L) {
                        // A null title hashes 0 instead, so every untitled drama with heatNum 0
                        // gets the same value.
                        DramaProgress.shortHash(
                            dt.title?.hashCode() ?: 0
                        )
                    } else {
                        configInfoItem.heatNum
                    }
                    dt
                }
        } else {
            result.dramaSourceType = 2
            result.gzKsDrama = KsDramaData()
                .let { ksd ->
                    ksd.tubeInfo = KsDramaData.AdInfo2()
                        .let { tubeInfo ->
                            try {
                                // Uses the same id parsing as the other branch. A failed parse
                                // leaves tubeId at the value AdInfo2() gave it.
                                tubeInfo.tubeId = (configInfoItem.id ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())).toLong()
                            } catch (_: NumberFormatException) {
                            }
                            tubeInfo.coverUrl = configInfoItem.coverUrl
                            tubeInfo.tubeName = configInfoItem.dramaName
                            tubeInfo.recommendation = configInfoItem.recommendation
                            // Uses the same fallback as the other branch, keyed on tubeName. A
                            // heatNum of 0 becomes shortHash of the name's hashCode; any other
                            // value is copied.
                            result.heatNum =
                                if (configInfoItem.heatNum == 0L) DramaProgress.shortHash(
                                    tubeInfo.tubeName?.hashCode() ?: 0
                                ) else configInfoItem.heatNum
                            tubeInfo
                        }
                    ksd
                }

        }
        return result
    }

    /**
     * When the selection exists, cb runs on the caller's thread while lock is held. Since invoke
     * returns Unit, which is never null, the elvis adds cb to the queue only when pendingSelection
     * is null.
     */
    fun whenSelectionReady(cb: BinaryFunction<in DramaProgress, in String, Unit>) {
        synchronized(lock) {
            pendingSelection?.let {
                cb.invoke(it.first, it.second)
            } ?: pendingCallbacks.add(cb)
        }
    }
}
