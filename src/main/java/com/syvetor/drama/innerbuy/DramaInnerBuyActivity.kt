package com.syvetor.drama.innerbuy

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * 会员购买页：承载 DramaInnerBuyFragment
 */
class DramaInnerBuyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, DramaInnerBuyFragment()).commitAllowingStateLoss()
        }
    }
}
