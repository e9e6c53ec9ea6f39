package com.welveno.android.rocketbrowser.ui.browser

import android.os.Bundle
import com.welveno.android.rocketbrowser.ui.BaseActivity

/** Shows the hot list (HotSearchFragment, whose 返回 finishes this activity) of the intent's "SourceType". */
class HotSearchActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first create. After recreation the FragmentManager restores the fragment, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(android.R.id.content, HotSearchFragment().apply { arguments = intent.extras }).commit()
    }
}
