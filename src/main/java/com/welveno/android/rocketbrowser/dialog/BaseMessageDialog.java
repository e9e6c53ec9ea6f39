package com.welveno.android.rocketbrowser.dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog;

/** QMUIBaseDialog with the default skin manager and a setter for the window width. */
public class BaseMessageDialog extends QMUIBaseDialog {

    public BaseMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Set after super(), so the dialog follows the app-wide default skin.
        setSkinManager(QMUISkinManager.defaultInstance(context));
    }

    /** Sets the window width in px; the height wraps the content. */
    public final void setWindowWidth(int width) {
        // Every call also resets the height to WRAP_CONTENT, replacing any height set earlier on
        // the window.
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
