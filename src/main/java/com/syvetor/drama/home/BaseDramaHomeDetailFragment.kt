/*
 * Appends a placeholder DramaProgress to the drama list when the config shows a case number, then
 * treats the last position as a full-width case-number row for span sizing and view typing. The
 * holder for that row fills its text asynchronously and forwards taps to CaseNumberManager.
 */
package com.syvetor.drama.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.utils.CaseNumberManager
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.vipgift.StringDecoder

abstract class BaseDramaHomeDetailFragment : BasePresenterFragment<DramaHomeDetailPresenter>(),
    HeatTypeListCallback {
    val mDramaList: MutableList<DramaProgress> = ArrayList<DramaProgress>()
    val holderTypeDefault = 1
    val holderTypeCaseNumber = 2

    /**
     * Call only after the real items are added, because the span and type lookups treat whatever
     * sits last as the case-number row; a second call adds a second placeholder and only the last
     * one is special.
     */
    fun checkCaseNumberItemAdd() {
        if (ComponentManager.getInstance().getConfig().isShowCaseNumber()) {
            mDramaList.add(DramaProgress())
        }
    }

    fun getDramaCaseNumberHolder(parent: ViewGroup): BaseViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.gz_drama_holder_home_detail_case_number, parent, false)
        return DramaCaseNumberHolder(itemView)
    }

    inner class DramaCaseNumberHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * Resolved lazily on first access, and null if the inflated layout has no such view.
         */
        val caseNumberTv: TextView? by lazy {
            itemView?.findViewById(R.id.case_number_tv)
        }

        override fun onBind(progress: DramaProgress, position: Int) {
            super.onBind(progress, position)
            // The text and click listener are set only when requestCaseNumber invokes its
            // callback, with the returned value placed between two decoded strings.
            CaseNumberManager.getInstance().requestCaseNumber {
                caseNumberTv?.text = StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ) + it + StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                )
                caseNumberTv?.setOnClickListener {
                    CaseNumberManager.getInstance().handleCaseNumberClick()
                }
            }
        }
    }

    fun getGridLayoutManager(spanCount: Int): GridLayoutManager {
        val layoutManager = GridLayoutManager(context, spanCount)
        if (ComponentManager.getInstance().getConfig().isShowCaseNumber()) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // With spanCount 3 and 7 items, position 6 spans all 3 columns and positions 0
                    // to 5 take 1 each.
                    if (mDramaList.size > 0 && mDramaList.size - 1 == position) {
                        return layoutManager.spanCount
                    }
                    return 1
                }
            }
        }
        return layoutManager
    }

    fun getRecyclerViewItemViewType(position: Int): Int {
        return if (ComponentManager.getInstance().getConfig().isShowCaseNumber()) {
            // Mirrors the span lookup: with 7 items, position 6 yields holderTypeCaseNumber (2);
            // with the config off, every position is holderTypeDefault.
            if (mDramaList!!.size > 0 && mDramaList!!.size - 1 == position) {
                holderTypeCaseNumber
            } else holderTypeDefault
        } else {
            holderTypeDefault
        }
    }

    fun isHolderTypeCaseNumber(viewType: Int): Boolean {
        return viewType == holderTypeCaseNumber
    }
}
