/*
 * Maps a file item's type code to a storage icon drawable. FileItem.fallbackIcon uses this icon
 * when a row has no thumbnail.
 */
package icons

import com.welveno.yysecretbrowser.R
import model.FileItem
import util.FileTypes

/** The icon of a file type. */
object FileIcons {
    /**
     * Any type code not listed here, including unknown ones, gets the generic icon.
     */
    fun iconOf(item: FileItem): Int = when (item.type) {
        FileTypes.DIRECTORY -> R.drawable.icon_storage_dir
        FileTypes.IMAGE -> R.drawable.icon_storage_image
        FileTypes.VIDEO -> R.drawable.icon_storage_video
        FileTypes.AUDIO -> R.drawable.icon_storage_audio
        FileTypes.DOCUMENT -> R.drawable.icon_storage_doc
        FileTypes.APK -> R.drawable.icon_storage_apk
        FileTypes.ZIP -> R.drawable.icon_storage_zip
        else -> R.drawable.icon_storage_other
    }
}
