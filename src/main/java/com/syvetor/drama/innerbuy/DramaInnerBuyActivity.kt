package com.syvetor.drama.innerbuy

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * 会员购买页：承载 DramaInnerBuyFragment，返回键交给它，页面关闭时结束
 */
class DramaInnerBuyActivity : AppCompatActivity() {
    private lateinit var fragment: DramaInnerBuyFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment already in the content container is reused instead of
        // adding a second one.
        fragment = supportFragmentManager.findFragmentById(android.R.id.content) as? DramaInnerBuyFragment
            ?: DramaInnerBuyFragment().also {
                // commitAllowingStateLoss does not throw after state is saved, but the transaction
                // may then be lost.
                supportFragmentManager.beginTransaction().replace(android.R.id.content, it).commitAllowingStateLoss()
            }
        // Set on every onCreate because the callback is not restored. Any change, shown or hidden,
        // closes the page.
        fragment.mInnerBuyCallback = object : AbDramaInnerBuyFragment.InnerBuyCallback {
            override fun onFragmentChanged(fragment: Fragment, show: Boolean) {
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // The fragment returns true when it consumed the back press.
        if (!fragment.onBackPressed()) {
            super.onBackPressed()
        }
    }
}
