/*
 * Copies two values from a DramaInnerBuyFragmentB's arguments Bundle into its activityPageEntry
 * and isNewUser fields, and each field keeps its current value as the default when its key is
 * absent.
 */
package com.syvetor.drama.innerbuy

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.vipgift.StringDecoder

/**
 * Fills the fragment's autowired fields from its arguments; ARouter finds this class by its name.
 */
class `DramaInnerBuyFragmentB$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // The cast throws ClassCastException for any target that is not a DramaInnerBuyFragmentB.
        target as DramaInnerBuyFragmentB
        // The fragment's arguments must be set before inject runs, or the !! throws; each key is
        // decoded at run time from its two byte arrays.
        target.activityPageEntry = target.arguments!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), target.activityPageEntry)

        target.isNewUser = target.arguments!!.getBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), target.isNewUser)

    }
}
