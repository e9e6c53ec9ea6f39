package d6

import android.widget.EditText
import com.qmuiteam.qmui.util.QMUIKeyboardHelper

object KeyboardHelper {
    /** Focuses [editText] and shows the soft keyboard after [delayMillis] (QMUIKeyboardHelper.showKeyboard). */
    @JvmStatic
    fun showSoftInput(editText: EditText, delayMillis: Int) = QMUIKeyboardHelper.showKeyboard(editText, delayMillis)
}
