/*
 * Fills a CSJDramaPlayFragment's routing fields through ARouter's ISyringe contract: inject casts
 * the target, then reads each field from the fragment's arguments Bundle under a key from
 * StringDecoder. If a key is missing, the field keeps its current value.
 */
package com.syvetor.drama.play.csj

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.vipgift.StringDecoder

class `CSJDramaPlayFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if target is null or is not a CSJDramaPlayFragment, before any field is
        // touched.
        val substitute = target as CSJDramaPlayFragment
        // Fill the autowired fields from the fragment arguments, keeping current values as defaults
        substitute.apply {
            // arguments!! throws if the fragment has no Bundle, so inject must run only after
            // arguments are set.
            dramaId =
                substitute.arguments!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaId)
            moduleName =
                substitute.arguments!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleName)
            // For getInt, a missing or non-int entry leaves moduleOrder as it was.
            moduleOrder =
                substitute.arguments!!.getInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleOrder)
            searchKeywords =
                substitute.arguments!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), searchKeywords)
            continueEntrance =
                substitute.arguments!!.getString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    continueEntrance
                )
        }
    }
}
