/*
 * Registers with ARouter as the web-business service and gives out a new DramaWebInterface on each
 * request. Its init step does nothing with the context.
 */
package com.syvetor.drama.router

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.basis.componentprovider.web.IWebBusinessService
import com.syvetor.basis.componentprovider.web.WebInterface
import com.syvetor.drama.web.DramaWebInterface

@Route(path = "/web_business/service/main")
class DramaWebBusinessService : IWebBusinessService {
    override fun createWebInterface(): WebInterface = DramaWebInterface()

    override fun init(context: Context?) {

    }
}
