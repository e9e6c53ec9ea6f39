/*
 * Gathers several two-argument callbacks into one function object, choosing the behavior by the
 * kind fixed at construction and using target as the object each branch works on. The branches
 * cover file-copy error handling, checkbox selection bookkeeping, explorer path trimming, the
 * settings clear-data action and shortcut editing. One more branch checks that a flow emission
 * comes from the collector's own coroutine context. Each branch casts target, p1 and p2 to fixed
 * types, so a kind and its target must be created together.
 */
package app.callback

import android.util.Log
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.WebStorage
import android.webkit.WebViewDatabase
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import callbacks.CallbackLambda
import com.welveno.android.rocketbrowser.dialog.CheckboxBottomSheet
import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import com.welveno.android.rocketbrowser.ui.setting.SettingActivity
import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutNewFragment
import com.welveno.yysecretbrowser.R
import editor.ShortcutEditTask
import fileops.CopyTerminatedException
import flowcheck.CheckedFlowCollector
import history.ClearFormDataTask
import history.ClearHistoryTask
import java.io.File
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dialogs.CheckboxItem
import scopes.ScopedCoroutine
import model.ShortcutItem
import com.welveno.android.rocketbrowser.util.ToastUtils

/**
 * The superclass arity of 2 matches invoke(p1, p2).
 */
class ActionLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(2), callbacks.CheckedChangeCallback {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // Logs the failed copy from target to the destination file and returns SKIP, so this
            // handler never stops a copy.
            0 -> {
                val file = p1 as File
                val exception = p2 as IOException
                Log.e("FileExt", "file copy " + (target as File).path + " to " + file.path + " failed.", exception)
                OnErrorAction.SKIP
            }
            1 -> {
                // A checked item is added to the sheet's checked items, and an unchecked one is
                // removed.
                val item = p1 as CheckboxItem
                val checked = p2 as Boolean
                if (checked) {
                    (target as CheckboxBottomSheet).checkedItems.add(item)
                } else {
                    (target as CheckboxBottomSheet).checkedItems.remove(item)
                }
                Unit
            }
            2 -> {
                // p2 is the index of the tapped path segment, and p1 is not used.
                val index = (p2 as Number).toInt()
                val activity = target as StorageExplorerActivity
                // Keeps the path segments up to and including the selected one
                activity.explorerViewModel.pathSegments.update { segments ->
                    if (segments.isEmpty()) segments else segments.slice(IntRange(0, index))
                }
                Unit
            }
            3 -> {
                // p1 is the sheet that made the selection, and p2 holds the selected items.
                val sheet = p1 as CheckboxBottomSheet
                val items = p2 as List<*>
                // With nothing selected, only a prompt toast is shown and the sheet stays open.
                if (items.isEmpty()) {
                    ToastUtils.showMessageToast(target as SettingActivity, "\u8bf7\u9009\u62e9\u6e05\u7406\u9879")
                } else {
                    val activity = target as SettingActivity
                    // Each selected id runs its own clear step, and ids matching none of the
                    // checks are skipped.
                    for (item in items) {
                        val id = (item as CheckboxItem).id
                        if (id == R.id.action_clear_history) {
                            val viewModel = activity.browserViewModel
                            // History and form-data clearing are launched on the view model scope
                            // and run asynchronously, so they may still be running when the toast
                            // below appears.
                            viewModel.viewModelScope.launch(block = ClearHistoryTask(viewModel, null))
                            continue
                        }
                        if (id == R.id.action_clear_storage) {
                            WebStorage.getInstance().deleteAllData()
                            continue
                        }
                        if (id == R.id.action_clear_account) {
                            WebViewDatabase.getInstance(activity).clearHttpAuthUsernamePassword()
                            WebViewDatabase.getInstance(activity).clearUsernamePassword()
                            continue
                        }
                        if (id == R.id.action_clear_cookie) {
                            // Passing null means no callback is run for the removal result.
                            CookieManager.getInstance().removeAllCookies(null)
                            continue
                        }
                        if (id == R.id.action_clear_form) {
                            WebViewDatabase.getInstance(activity).clearFormData()
                            val viewModel = activity.browserViewModel
                            viewModel.viewModelScope.launch(block = ClearFormDataTask(viewModel, null))
                            continue
                        }
                        if (id == R.id.action_clear_geo_permission) {
                            GeolocationPermissions.getInstance().clearAll()
                        }
                    }
                    // The done toast and the dismissal come after the loop, once for the whole
                    // selection.
                    ToastUtils.showMessageToast(activity, "\u5df2\u6e05\u9664")
                    sheet.dismiss()
                }
                Unit
            }
            4 -> {
                val bean = p1 as ShortcutItem
                val callback = p2 as () -> Any?
                if (!bean.isFixed) {
                    val fragment = target as LinkShortCutNewFragment
                    val wrappedCallback = CallbackLambda(callback, 7)
                    // The task runs in the view lifecycle scope, so it is cancelled when the
                    // fragment's view is destroyed.
                    fragment.viewLifecycleOwner.lifecycleScope.launch(
                        block = ShortcutEditTask(fragment, bean, wrappedCallback, null),
                    )
                }
                Unit
            }
            // Wraps another error handler held in target. A TERMINATE answer aborts the copy by
            // throwing CopyTerminatedException for the file, and any other answer lets the copy go
            // on.
            5 -> {
                val file = p1 as File
                val exception = p2 as IOException
                // The wrapped error handler decides whether the copy goes on
                if ((target as (Any?, Any?) -> Any?).invoke(file, exception) == OnErrorAction.TERMINATE) {
                    throw CopyTerminatedException(file)
                }
                Unit
            }
            else -> {
                // Counts context elements shared with the collector; a Job must be the collector's own or its child
                var count = (p1 as Number).toInt()
                // p1 is the running count and p2 the element of the emission context, in the
                // manner of a fold over that context.
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val collectElement = (target as CheckedFlowCollector).collectContext[key]
                // Walks up from the emitting Job past ScopedCoroutine levels until it meets the
                // collector's Job or a job of another kind. For example, a scoped job whose parent
                // is the collector's Job ends the walk at that Job and passes.
                if (key === Job) {
                    val collectJob = collectElement as Job?
                    var emissionParentJob: Job? = null
                    var job: Job? = element as Job?
                    while (job != null) {
                        if (job === collectJob || job !is ScopedCoroutine<*>) {
                            emissionParentJob = job
                            break
                        }
                        job = job.parent
                    }
                    // Reaching a different job, or the top of the chain with no match, means the
                    // emission came from another coroutine, so it throws.
                    if (emissionParentJob !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionParentJob + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'",
                        )
                    }
                    // The Job counts toward the total only when the collector's context has one.
                    return if (collectJob != null) count + 1 else count
                }
                // Any other element must be the same instance as the collector's. On a mismatch
                // the count becomes Int.MIN_VALUE, and later increments in the fold keep it
                // negative.
                if (element !== collectElement) {
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                count
            }
        }
    }
}
