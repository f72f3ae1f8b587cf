/*
 * Ignores the array it receives and runs the given endAni function.
 */
package com.syvetor.drama.play

import unnamed.Callback2
import unnamed.Function0

class TestEndAniCallback(private val endAni: Function0<Unit>): Callback2<IntArray?, Unit>{
    override fun invoke(p1: IntArray?) {
        endAni.invoke()
    }
}
