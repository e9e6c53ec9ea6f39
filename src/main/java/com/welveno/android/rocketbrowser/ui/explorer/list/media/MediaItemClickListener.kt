package com.welveno.android.rocketbrowser.ui.explorer.list.media

import android.view.View
import model.MediaDirectoryItem

/** A tap on a media folder row hands the folder to the adapter's click block. */
class MediaItemClickListener(private val item: MediaDirectoryItem, private val block: (Any?) -> Any) : (View) -> Unit {
    /**
     * The view is ignored; the block gets the folder item, and whatever it returns is dropped.
     */
    override fun invoke(view: View) {
        block.invoke(item)
    }
}
