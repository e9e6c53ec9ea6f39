package util

import android.content.Context
import android.content.res.Resources
import com.qmuiteam.qmui.util.QMUIResHelper

/** The drawable of theme attribute [attr] in [theme] (QMUIResHelper.getAttrDrawable). */
fun getDrawable(context: Context, attr: Int, theme: Resources.Theme?) = QMUIResHelper.getAttrDrawable(context, theme, attr)

/** The colour of theme attribute [attr] in [theme] (QMUIResHelper.getAttrColor). */
fun getColor(attr: Int, theme: Resources.Theme?) = QMUIResHelper.getAttrColor(theme, attr)
