/*
 * A bottom sheet for picking a font size, with decrease and increase buttons and a
 * SkinRangeSeekBar. The constructor inflates the layout, checks each of the three views by id and
 * stores them in a LayoutMenuFontSizeBinding, then applies the sheet settings. After that it wires
 * the two buttons through FontSizeClickListener, told apart by 0 and 1, and sends the seek bar's
 * range changes to the given listener. The bar starts at 100.
 */
package com.welveno.android.rocketbrowser.dialog;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.rocketbrowser.databinding.LayoutMenuFontSizeBinding;
import com.welveno.android.rocketbrowser.ui.BaseActivity;
import com.welveno.android.rocketbrowser.views.SkinRangeSeekBar;
import com.welveno.yysecretbrowser.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import dialogs.FontSizeClickListener;
import dialogs.SeekBarListener;

import kotlin.jvm.functions.Function1;

import extensions.ViewExtensions;

import com.qmuiteam.qmui.skin.QMUISkinManager;

public final class FontSizeBottomSheet extends BaseBottomSheet {
    public final LayoutMenuFontSizeBinding binding;

    public FontSizeBottomSheet(BaseActivity context, Function1 listener) {
        super(context, 0);
        View view = this.getLayoutInflater().inflate(R.layout.layout_menu_font_size, null, false);
        // i follows the lookup in progress. If both buttons exist but the seek bar does not, the
        // throw names R.id.font_size_seek_bar.
        int i = R.id.btn_font_decrease;
        QMUIAlphaImageButton btnFontDecrease = ViewBindings.findChildViewById(view,
                R.id.btn_font_decrease);
        if (btnFontDecrease != null) {
            i = R.id.btn_font_increase;
            QMUIAlphaImageButton btnFontIncrease = ViewBindings.findChildViewById(view,
                    R.id.btn_font_increase);
            if (btnFontIncrease != null) {
                i = R.id.font_size_seek_bar;
                SkinRangeSeekBar fontSizeSeekBar = ViewBindings.findChildViewById(view, R.id.font_size_seek_bar);
                if (fontSizeSeekBar != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    this.binding = new LayoutMenuFontSizeBinding(root, btnFontDecrease, btnFontIncrease, fontSizeSeekBar);
                    // The binding is stored before the listeners are attached, so the click
                    // listeners can reach the views through this sheet.
                    this.addContentView(root);
                    this.setCanceledOnTouchOutside(true);
                    // A 24 dp corner radius is turned into pixels for the screen's density; on a
                    // density of 2.0 it becomes 48 px.
                    this.setRadius(QMUIDisplayHelper.dp2px(context, 24));
                    this.setSkinManager(QMUISkinManager.defaultInstance(context));
                    ViewExtensions.setOnClick(btnFontDecrease, new FontSizeClickListener(this, 0));
                    ViewExtensions.setOnClick(btnFontIncrease, new FontSizeClickListener(this, 1));
                    // The caller's Function1 receives the seek bar's changes through
                    // SeekBarListener with the tag 1.
                    fontSizeSeekBar.setOnRangeChangedListener(new SeekBarListener(listener, 1));
                    // The starting value is set last, after the listener is attached, so any
                    // change callback fired by setProgress reaches that listener.
                    fontSizeSeekBar.setProgress(100.0F);
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
