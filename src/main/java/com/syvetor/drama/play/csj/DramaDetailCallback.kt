/*
 * Contract a caller implements to receive a fetched detail (which may be null) and a built widget,
 * to supply a DramaListener for an item, and to handle a close action.
 */
package com.syvetor.drama.play.csj

import com.syvetor.basis.componentprovider.thridggsdk.DramaDetailWidget
import com.syvetor.drama.datacenter.DramaProgress
import unnamed.DramaListener

interface DramaDetailCallback {
    fun requestDramaDetailResult(dramaItem: DramaProgress?)
    fun requestDramaDetailResultDpWidget(agent: DramaDetailWidget)
    fun requestDramaDetailOnIGZDPDramaListener(dramaItem: DramaProgress): DramaListener
    fun closeOnClick()
}
