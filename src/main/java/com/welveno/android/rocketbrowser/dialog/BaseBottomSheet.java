package com.welveno.android.rocketbrowser.dialog;

import android.content.Context;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.welveno.yysecretbrowser.R;

/**
 * QMUIBottomSheet with the default skin manager. Theme 0 gives QMUI's bottom-sheet theme, as QMUI's 1-arg
 * constructor does (otherwise the sheet opens as a plain floating dialog).
 */
public class BaseBottomSheet extends QMUIBottomSheet {

    public BaseBottomSheet(Context context, int themeResId) {
        // 0 means no theme was given. Any other id is passed through unchanged.
        super(context, themeResId == 0 ? R.style.QMUI_BottomSheet : themeResId);
        // Set after super(), so the sheet follows the app-wide default skin.
        setSkinManager(QMUISkinManager.defaultInstance(context));
    }
}
