package com.welveno.android.rocketbrowser.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog
import com.welveno.yysecretbrowser.R

/** The app's plain dialog: callers set its content view, cancel flags and show it. */
class CustomDialog(context: Context) : AppCompatDialog(context, R.style.CustomDialog)
