/*
 * Lets a presenter show or hide loading and read a top position.
 */
package com.syvetor.drama.home

/**
 * 短剧主页面接口
 */
interface DramaHomeView {

    fun showLoading()

    fun hideLoading()


    fun getDramaDataTop() : Int
}
