package com.syvetor.drama.innerbuy

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * 会员购买页：承载 DramaInnerBuyFragment，页面关闭时结束
 */
class DramaInnerBuyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = DramaInnerBuyFragment()
            fragment.mInnerBuyCallback = object : AbDramaInnerBuyFragment.InnerBuyCallback {
                override fun onFragmentChanged(fragment: Fragment, show: Boolean) {
                    finish()
                }
            }
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment).commitAllowingStateLoss()
        }
    }
}
