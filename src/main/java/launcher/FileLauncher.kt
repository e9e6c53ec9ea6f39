package launcher

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesActivity
import com.welveno.android.rocketbrowser.ui.favorites.FavoritesActivity
import com.welveno.android.rocketbrowser.util.ToastUtils
import spans.applySpans
import model.FileItem
import app.bridge.AgreementUrls
import shared.ThemeUtils
import spans.LinkSpan
import java.io.File

/** Starts the screens and apps the explorer, the menu and the register screens open. */
object FileLauncher {

    /** Files in an app's folders, e.g. ("微信文件", ["WeiXin"]). */
    fun openApplicationFiles(context: Context, title: String, folders: Array<String>) {
        // The folder names travel as a String array extra under EXTRA_FOLDERS.
        context.startActivity(
            Intent(context, ApplicationFilesActivity::class.java)
                .putExtra(BaseExplorerEditableActivity.EXTRA_TITLE, title)
                .putExtra(ApplicationFilesActivity.EXTRA_FOLDERS, folders)
        )
    }

    /** Favourites (page 0) or history (page 1). */
    fun openFavorites(page: Int, context: Context) {
        // The page is passed as given; nothing here checks that it is 0 or 1.
        context.startActivity(Intent(context, FavoritesActivity::class.java).putExtra("page", page))
    }

    /** Opens a file in an app that can show it; a toast when there is none. */
    fun openFile(context: Context, item: FileItem) {
        // getUriForFile throws IllegalArgumentException when the path lies outside the provider's
        // configured roots.
        val uri = contentUri(context, item.path)
        // This uses the text after the last dot, lowercased, so "Photo.JPG" looks up "jpg"; a name
        // without a dot looks up "" and gets no type.
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(item.name.substringAfterLast('.', "").lowercase())
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(uri, mime ?: "*/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(view)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showMessageToast(context, "没有可以打开此文件的应用")
        }
    }

    /** The app's FileProvider address of the file at [path] (authority as in the manifest). */
    fun contentUri(context: Context, path: String): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(path))

    /** "我已阅读并同意《服务协议》和《隐私协议》" with both titles as links. */
    @JvmStatic
    fun buildPrivacyText(context: Context): SpannedString = SpannedString(SpannableStringBuilder().apply {
        append("我已阅读并同意")
        // Each title gets its own link span, so tapping one opens only its own agreement address.
        append("《服务协议》".applySpans(LinkSpan(AgreementUrls.getServiceUrl(context), ThemeUtils.linkColor(context), "服务协议")))
        append("和")
        append("《隐私协议》".applySpans(LinkSpan(AgreementUrls.getPolicyUrl(context), ThemeUtils.linkColor(context), "隐私协议")))
    })
}
