/*
 * Clickable text span that, when tapped, navigates through DramaRouterPath.navigateToTask and then
 * reports the click to SensorsData analytics; DramaPlayTipDialog attaches it to its body text.
 */
package com.syvetor.drama.innerbuy

import android.text.style.ClickableSpan
import android.view.View

import com.syvetor.drama.constant.DramaRouterPath
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class SubscribeProtocolSpan : ClickableSpan() {
    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        DramaRouterPath.navigateToTask()
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
