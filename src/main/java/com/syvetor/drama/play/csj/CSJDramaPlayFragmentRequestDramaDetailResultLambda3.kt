/*
 * Exit callback from the drama detail request: it logs a module exit event for the captured drama,
 * using the fragment's module name, order and keywords as read when it runs.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DramaProgress
import unnamed.DramaEventTracker
import unnamed.Function0

internal class CSJDramaPlayFragmentRequestDramaDetailResultLambda3(private val `$dramaItem`: DramaProgress,private val `$owner`: CSJDramaPlayFragment): Function0<Unit> {

  override fun invoke() {
    DramaEventTracker.trackModuleExitEvent(`$dramaItem`, `$owner`.moduleName,`$owner`.moduleOrder, `$owner`.searchKeywords)
  }
}
