package com.welveno.android.rocketbrowser.dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog;

/**
 * QMUIBaseDialog under the short member name the dialogs call: c(skin manager) = setSkinManager, c(px) sets the
 * window width.
 */
public class BaseMessageDialog extends QMUIBaseDialog {

    public BaseMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
        setSkinManager(QMUISkinManager.defaultInstance(context));
    }

    public final void c(QMUISkinManager skinManager) {
        setSkinManager(skinManager);
    }

    public final void c(int width) {
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
