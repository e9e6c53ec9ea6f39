/*
 * Bundles many small callbacks into one function object, with the behavior picked by the integer
 * kind given at construction and with target holding whatever that branch acts on. Callers using
 * the one-argument function form reach invoke(Any?). That method handles the setup, formatting,
 * continuation and error-flag branches itself and forwards the click kinds to invoke(View). Each
 * branch casts target, and usually the argument, to a fixed type, so a kind paired with a target
 * of another type fails with a ClassCastException.
 */
package app.action

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import collections.mapEntryToString
import com.welveno.android.rocketbrowser.App
import com.welveno.android.rocketbrowser.dialog.CustomDialog
import com.welveno.android.rocketbrowser.dialog.DarkModeBottomSheet
import com.welveno.android.rocketbrowser.dialog.FileItemDetailBottomSheet
import com.welveno.android.rocketbrowser.dialog.LinkShortCutBottomSheet
import com.welveno.android.rocketbrowser.dialog.PrivacyBottomSheet
import com.welveno.android.rocketbrowser.dialog.UaBottomSheet
import com.welveno.android.rocketbrowser.ui.browser.HotSearchFragment
import com.welveno.android.rocketbrowser.ui.browser.HotSearchV2Fragment
import com.welveno.android.rocketbrowser.ui.explorer.ImagePreviewActivity
import com.welveno.android.rocketbrowser.ui.explorer.adapter.ExplorerItemDirectoryViewHolder
import com.welveno.android.rocketbrowser.ui.explorer.adapter.ExplorerItemFileViewHolder
import com.welveno.android.rocketbrowser.ui.explorer.adapter.ExplorerItemImageViewHolder
import com.welveno.android.rocketbrowser.ui.explorer.adapter.ExplorerItemVideoViewHolder
import com.welveno.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaFileActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.single.SingleTypeFilesActivity
import com.welveno.android.rocketbrowser.views.SkinCheckBox
import com.welveno.yysecretbrowser.R
import config.loadPropertyFile
import data.dataModule
import di.appModule
import di.featureModule
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CancellableContinuation
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import unnamed.CallbackHandler

/**
 * The kind must be created together with a matching target type, and the superclass arity of 1
 * matches the single argument of invoke(Any?).
 */
class DispatchLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Handles the click kinds. Only the kinds listed in the one-argument invoke are forwarded
     * here, and any other kind reaching this method directly falls through to the SkinCheckBox
     * toggle.
     */
    fun invoke(view: View) {
        when (kind) {
            3 -> (target as DarkModeBottomSheet).dismiss()
            4 -> {
                val activity = target as FragmentActivity
                val dialog = CustomDialog(activity)
                // Inflated with a null parent, so the layout root's own layout params are not
                // applied until setContentView attaches it to the dialog.
                val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_top_permission_tips, null)
                val nameView = contentView.findViewById<TextView>(R.id.must_permission_name_tv)!!
                val descView = contentView.findViewById<TextView>(R.id.must_permission_desc_tv)!!
                // Both texts are fixed literals set in code rather than taken from resources.
                nameView.text = "\u5b58\u50a8\u6743\u9650"
                descView.text = "\u4e3a\u8054\u7cfb\u5ba2\u670d\u63d0\u4f9b\u4fdd\u5b58\u4e8c\u7ef4\u7801\u5230\u76f8\u518c\u529f\u80fd"
                // The back key can dismiss the tip, but a touch outside it cannot.
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setContentView(contentView)
                // Showing a dialog for an activity that is finishing can fail with a window token
                // error, so nothing is shown or requested in that case.
                if (!activity.isFinishing) {
                    // The tip dialog stays visible while the storage permissions are requested
                    dialog.show()
                    // The request is built with the activity and the code 27 and is limited to the
                    // two storage permissions. Its result goes to a handler given the same dialog
                    // and activity.
                    permission.PermissionRequest(activity, 27)
                        .permissions(
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE",
                        ).start(CallbackHandler(dialog, activity))
                }
            }
            5 -> (target as CustomDialog).dismiss()
            6 -> (target as FileItemDetailBottomSheet).dismiss()
            7 -> (target as LinkShortCutBottomSheet).dismiss()
            8 -> (target as PrivacyBottomSheet).dismiss()
            9 -> (target as UaBottomSheet).dismiss()
            // Both hot-search fragments expose the same more-click callback, which takes no
            // arguments.
            11 -> (target as HotSearchFragment).mOnMoreClick.invoke()
            12 -> (target as HotSearchV2Fragment).mOnMoreClick.invoke()
            13 -> (target as ImagePreviewActivity).finish()
            // The four explorer view-holder kinds each toggle the checkbox in their own binding,
            // so a click routed here flips that item's selection.
            14 -> (target as ExplorerItemDirectoryViewHolder).binding.checkbox.toggle()
            15 -> (target as ExplorerItemFileViewHolder).binding.checkbox.toggle()
            16 -> (target as ExplorerItemImageViewHolder).binding.checkbox.toggle()
            17 -> (target as ExplorerItemVideoViewHolder).binding.checkbox.toggle()
            18 -> (target as ApplicationFilesActivity).finish()
            19 -> (target as DocumentFilesActivity).finish()
            20 -> (target as MediaFileActivity).finish()
            21 -> (target as SingleTypeFilesActivity).finish()
            else -> (target as SkinCheckBox).toggle()
        }
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Sets the holder's error flag and returns Unit, as every side-effect branch does.
            0 -> {
                (target as IoErrorHolder).hasErrors = true
                Unit
            }
            // Configures a Koin application in order: DEBUG logging, the App as Android context,
            // then three property files, and finally the app, data and feature modules.
            1 -> {
                val koinApplication = p1 as KoinApplication
                koinApplication.androidLogger(Level.DEBUG)
                koinApplication.androidContext(target as App)
                loadPropertyFile(koinApplication, "ad.properties")
                loadPropertyFile(koinApplication, "host.properties")
                loadPropertyFile(koinApplication, "app_config.properties")
                koinApplication.modules(appModule, dataModule, featureModule)
                Unit
            }
            // Click kinds are passed on to invoke(View), so p1 must be a View here.
            3, 4, 5, 6, 7, 8, 9, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21 -> {
                invoke(p1 as View)
                Unit
            }
            // Returns the marker text when the element is the collection itself, so formatting a
            // collection that contains itself does not recurse into its own toString.
            24 -> if (p1 === (target as AbstractCollection<*>)) "(this Collection)" else p1.toString()
            25 -> {
                val entry = p1 as Map.Entry<*, *>
                mapEntryToString(target as AbstractMap<*, *>, entry)
            }
            // Calls the stored no-argument function and returns its result unchanged.
            26 -> (target as () -> Any?).invoke()
            // Prefixes the line with target. For example, target "> " and line "abc" give "> abc".
            27 -> {
                val line = p1 as String
                (target as String) + line
            }
            // Both IntRange bounds are inclusive, so target "abcde" with range 1..3 yields "bcd".
            28 -> {
                val range = p1 as IntRange
                (target as CharSequence).substring(range)
            }
            else -> {
                (target as CancellableContinuation<Unit>).resumeWith(Result.success(Unit))
                Unit
            }
        }
    }
}
