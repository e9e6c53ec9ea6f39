/*
 * Shows a full-screen pager of images taken from the companion's static list, one ImageView per
 * page loaded from the file path with Coil, and keeps the title on the current image's name and
 * position. The list is copied in onCreate, so later changes to imageFiles don't reach an open
 * screen, and the start page is found by equality with currentImage.
 */
package com.welveno.android.rocketbrowser.ui.explorer

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.action.DispatchLambda
import coil.load
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.welveno.yysecretbrowser.R
import model.FileItem
import java.io.File

/** Pages through [imageFiles], starting at [currentImage] (both set by AgreementUrls.openImagePreview). */
class ImagePreviewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_preview)
        val images = imageFiles.toList()
        val title = findViewById<TextView>(R.id.title)!!
        findViewById<TextView>(R.id.btn_back)!!.setOnClickListener { DispatchLambda(this, 13).invoke(it) }
        val pager = findViewById<ViewPager2>(R.id.view_pager)!!
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = images.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            ) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as ImageView).load(File(images[position].path))
            }
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Example: position 2 of 5 images shows the name followed by (3/5).
                title.text = "${images[position].name}  (${position + 1}/${images.size})"
            }
        })
        // indexOf gives -1 when currentImage is null or not in the list, which coerceAtLeast turns
        // into the first page; false skips the scroll animation.
        pager.setCurrentItem(images.indexOf(currentImage).coerceAtLeast(0), false)
    }

    companion object {
        /**
         * Static, so it outlives the activity; an empty list gives a pager with no pages.
         */
        val imageFiles = mutableListOf<FileItem>()
        var currentImage: FileItem? = null
    }
}
