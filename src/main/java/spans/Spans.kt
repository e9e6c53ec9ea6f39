package spans

import android.text.SpannableStringBuilder
import androidx.core.text.inSpans

/** This text with all [spans] over the whole of it (androidx `inSpans`). */
fun String.applySpans(vararg spans: Any): CharSequence =
    SpannableStringBuilder().inSpans(*spans) { append(this@applySpans) }
