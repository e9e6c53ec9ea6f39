package com.welveno.android.rocketbrowser.util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import org.koin.core.context.GlobalContext

/** The app's short toasts. */
object ToastUtils {
    @JvmStatic
    fun showMessageToast(context: Context, message: CharSequence) =
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun showSuccessToast(context: Context, @StringRes message: Int) = showMessageToast(context, context.getString(message))

    /**
     * Shows the same toast as showSuccessToast. Only the name differs.
     */
    @JvmStatic
    fun showErrorToast(context: Context, @StringRes message: Int) = showMessageToast(context, context.getString(message))

    /**
     * requireContext throws IllegalStateException if the fragment is not attached.
     */
    @JvmStatic
    fun showToast(fragment: Fragment, message: CharSequence) = showMessageToast(fragment.requireContext(), message)

    /** A toast where no context is at hand: shown on the application context that Koin holds. */
    @JvmStatic
    fun showToast(message: CharSequence) = showMessageToast(GlobalContext.get().get<Context>(), message)
}
