package kotlin.jvm.internal

import android.app.Activity
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.text.inSpans
import com.welveno.android.rocketbrowser.dialog.CustomDialog
import com.welveno.yysecretbrowser.R
import extensions.setOnClick
import java.util.Locale

// The first commit imports these helpers from this package. Robolectric loads every `kotlin.*` class outside
// its sandbox (apart from the Android classes), so every member here is `inline` and @JvmStatic: the code runs
// inside the caller's class and no class of this file is loaded at run time.

/** Grab-bag of helpers under the obfuscated names the callers use. */
object l_2 {
    /** Debounced click (see extensions.setOnClick). */
    @JvmStatic
    inline fun k(view: View, noinline block: (View) -> Unit) = view.setOnClick(block)

    /** Puts [value], of whatever type, into [bundle] under [key] (androidx `bundleOf`). */
    @JvmStatic
    inline fun S(bundle: Bundle, key: String, value: Any?) = bundle.putAll(bundleOf(key to value))

    /** [text] with [span] over all of it. */
    @JvmStatic
    inline fun N(text: String, span: Any): CharSequence = text.applySpans(span)

    /** The top permission-tip dialog (title and reason), not yet shown; unnamed.CallbackHandler dismisses it. */
    @JvmStatic
    inline fun l(activity: Activity, title: String, message: String): CustomDialog {
        val content = LayoutInflater.from(activity).inflate(R.layout.dialog_top_permission_tips, null)
        content.findViewById<TextView>(R.id.must_permission_name_tv)!!.text = title
        content.findViewById<TextView>(R.id.must_permission_desc_tv)!!.text = message
        return CustomDialog(activity).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            setContentView(content)
        }
    }

    /** A file size for people: 512B, 1.5KB, 1.2MB, 3.4GB … (binary units, one decimal). */
    @JvmStatic
    inline fun b0(size: Long): String {
        if (size < 1024) return "${size}B"
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = size / 1024.0
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit])
    }
}

/** Debounced click (see extensions.setOnClick) under the name DialogHelper imports. */
inline fun View.onClick(noinline block: (View) -> Unit) = setOnClick(block)

/** This text with all [spans] over the whole of it (androidx `inSpans`). */
inline fun String.applySpans(vararg spans: Any): CharSequence =
    SpannableStringBuilder().inSpans(*spans) { append(this@applySpans) }
