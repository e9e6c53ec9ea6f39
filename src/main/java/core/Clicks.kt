package core

import android.view.View
import extensions.setOnClick

/** The tree's debounced click helper under the name PrivacyDialog calls. */
fun View.setClickListener(block: (View) -> Unit) = setOnClick(block)
