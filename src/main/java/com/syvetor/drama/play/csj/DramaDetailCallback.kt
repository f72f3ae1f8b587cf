package com.syvetor.drama.play.csj

import com.syvetor.basis.componentprovider.thridggsdk.DpWidget
import com.syvetor.drama.datacenter.DramaProgress
import unnamed.IGZDPDramaListener

interface DramaDetailCallback {
    fun requestDramaDetailResult(dramaItem: DramaProgress?)
    fun requestDramaDetailResultDpWidget(agent: DpWidget)
    fun requestDramaDetailOnIGZDPDramaListener(dramaItem: DramaProgress): IGZDPDramaListener
    fun closeOnClick()
}
