package com.welveno.android.rocketbrowser.util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** The app's short toasts; the other toast helpers of the tree come here. */
object ToastUtils {
    @JvmStatic
    fun showMessageToast(context: Context, message: CharSequence) =
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun showSuccessToast(context: Context, @StringRes message: Int) = showMessageToast(context, context.getString(message))

    @JvmStatic
    fun showErrorToast(context: Context, @StringRes message: Int) = showMessageToast(context, context.getString(message))

    @JvmStatic
    fun showToast(fragment: Fragment, message: CharSequence) = showMessageToast(fragment.requireContext(), message)
}
