package util

import android.content.Context
import com.welveno.android.rocketbrowser.util.ToastUtils

/** A short toast (the name ActionLambda imports). */
fun toast(context: Context, message: CharSequence) = ToastUtils.showMessageToast(context, message)
