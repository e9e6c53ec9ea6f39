/*
 * Handles clicks on the file manager home screen, either closing it or opening a screen for one
 * storage category. Kind 0 finishes the activity and ignores the argument. Any other kind treats
 * the argument as a StorageStatisticsItem and picks a destination from its view id. Some
 * categories open a screen directly, while others pass a numeric type code or folder names along.
 */
package app.explorer

import android.content.Intent
import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import com.welveno.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.single.SingleTypeFilesActivity
import com.welveno.yysecretbrowser.R
import kotlin.jvm.internal.Lambda
import launcher.FileLauncher
import app.storage.StorageStatisticsItem

/**
 * 文件管理首页的点击处理：kind 为 0 时关闭页面，否则按存储分类打开对应页面
 */
class StorageTypeClickHandler(val activity: ExplorerMainActivity, val kind: Int) :
    Lambda<Any>(1), (Any?) -> Any {

    /**
     * The return value is always Unit. The Any return type exists only to satisfy the declared
     * function type.
     */
    override fun invoke(p1: Any?): Any {
        if (kind==0){
            activity.finish()
        }else{
            // For non-zero kinds, the argument must be a StorageStatisticsItem; null or any other
            // type makes the cast throw.
            val item = p1 as StorageStatisticsItem
            // An id that matches no branch does nothing.
            when (val id = item.id) {
                R.id.storage_type_video -> {
                    val intent = Intent(activity, MediaDirectoryActivity::class.java)
                    // Media categories share one screen, told apart by mediaType: 1 for video and
                    // 2 for image.
                    intent.putExtra("mediaType", 1)
                    activity.startActivity(intent)
                }

                R.id.storage_type_image -> {
                    val intent = Intent(activity, MediaDirectoryActivity::class.java)
                    intent.putExtra("mediaType", 2)
                    activity.startActivity(intent)
                }

                R.id.storage_type_document -> {
                    activity.startActivity(Intent(activity, DocumentFilesActivity::class.java))
                }

                R.id.storage_type_wechat, R.id.storage_type_tencent -> {
                    FileLauncher.openApplicationFiles(
                        activity,
                        item.displayName,
                        when (id) {
                            R.id.storage_type_wechat -> arrayOf("WeiXin")
                            R.id.storage_type_tencent -> arrayOf("Tencent")
                            else -> arrayOf()
                        }
                    )
                }

                R.id.storage_type_audio, R.id.storage_type_apk, R.id.storage_type_zip, R.id.storage_type_download, R.id.storage_type_other -> {
                    // The single-type screen receives a code: apk 1, zip 2, audio 3, download 4,
                    // other 5. The label comes from the item's displayName.
                    SingleTypeFilesActivity.Companion.start(
                        activity,
                        when (id) {
                            R.id.storage_type_audio -> 3
                            R.id.storage_type_apk -> 1
                            R.id.storage_type_zip -> 2
                            R.id.storage_type_download -> 4
                            R.id.storage_type_other -> 5
                            else -> 0
                        },
                        item.displayName
                    )
                }

                R.id.storage_type_external -> {
                    activity.startActivity(Intent(activity, StorageExplorerActivity::class.java))
                }
            }
        }
        return Unit
    }
}
