/*
 * Receives DramaSearchPresenter results: two recommendation lists, stored search history, live
 * tips and final search results, each delivered as a list.
 */
package com.syvetor.drama.search

import com.syvetor.drama.datacenter.DramaProgress

interface SearchCallback {
    fun allSeeDramaListCallback(allSeeDramaList: List<DramaProgress>)
    fun guestYouLikeDramaListCallback(guestYouLikeDramaList: List<DramaProgress>)
    fun searchRecordListCallback(records: List<String>)
    fun searchDramaTipCallback(tips: List<DramaProgress>)
    fun searchDramaResultCallback(searchResult: List<DramaProgress>)
}
