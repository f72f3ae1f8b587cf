/*
 * Presenter that holds no state and whose lifecycle methods are all empty.
 */
package com.syvetor.drama.play.kuaishou

import unnamed.BasePresenter

class KsDramaPlayPresenter() : BasePresenter {

    override fun destroy() {

    }

    override fun pause() {
    }

    override fun resume() {
    }

}
