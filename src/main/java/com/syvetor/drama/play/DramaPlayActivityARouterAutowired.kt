/*
 * ARouter injector that fills DramaPlayActivity's routed fields from the intent that launched it.
 * inject casts the target to the activity. For each field, it reads an extra under a decoded key
 * and keeps the field's current value as the default when the extra is absent.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.vipgift.StringDecoder

class `DramaPlayActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target that is null or not a DramaPlayActivity makes this cast throw before any
        // field is set.
        val host = target as DramaPlayActivity

        // String fields check extras for null first because getString is called on the Bundle
        // itself; the current value stays when there is no Bundle or no such key.
        host.dramaId = if (host.intent.extras == null) host.dramaId
        else host.intent.extras!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), host.dramaId)

        // Int fields use getIntExtra, which returns the supplied default when the extra is
        // missing, so they need no null check.
        host.from = host.intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), host.from)

        host.moduleName = if (host.intent.extras == null) host.moduleName
        else host.intent.extras!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), host.moduleName)

        host.moduleOrder = host.intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), host.moduleOrder)

        host.searchKeywords = if (host.intent.extras == null) host.searchKeywords
        else host.intent.extras!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), host.searchKeywords)

        host.continueEntrance = if (host.intent.extras == null) host.continueEntrance
        else host.intent.extras!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), host.continueEntrance)

        host.dramaSourceType = host.intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), host.dramaSourceType)
    }
}
