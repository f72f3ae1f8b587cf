/*
 * Ignores the array it receives and only runs the given endNoAni function.
 */
package com.syvetor.drama.play

import unnamed.Callback2
import unnamed.Function0

class TestEndNoAniCallback(private val endNoAni: Function0<Unit>): Callback2<IntArray?, Unit>{
    override fun invoke(p1: IntArray?) {
        endNoAni.invoke()
    }

}
