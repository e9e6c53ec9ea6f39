package com.welveno.android.rocketbrowser.dialog;

import android.content.Context;
import android.view.View;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.welveno.yysecretbrowser.R;

/**
 * QMUIBottomSheet under the short member names the sheets call: d = addContentView, c = setSkinManager,
 * f = setRadius, e = setCanceledOnTouchOutside. Theme 0 gives QMUI's bottom-sheet theme, as QMUI's 1-arg
 * constructor does (otherwise the sheet opens as a plain floating dialog).
 */
public class BaseBottomSheet extends QMUIBottomSheet {

    public BaseBottomSheet(Context context, int themeResId) {
        super(context, themeResId == 0 ? R.style.QMUI_BottomSheet : themeResId);
        setSkinManager(QMUISkinManager.defaultInstance(context));
    }

    public final void d(View view) {
        addContentView(view);
    }

    public final void c(QMUISkinManager skinManager) {
        setSkinManager(skinManager);
    }

    public final void f(int radius) {
        setRadius(radius);
    }

    public final void e(boolean cancelOnTouchOutside) {
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }
}
