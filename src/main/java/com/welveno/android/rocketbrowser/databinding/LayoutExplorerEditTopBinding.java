/*
 * Binds the explorer's top edit bar, which holds a close image, a ConstraintLayout container and a
 * title text, by looking them up by id in an already inflated view. bind looks the three ids up in
 * order and builds the binding only when all three are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.yysecretbrowser.R;

public final class LayoutExplorerEditTopBinding implements ViewBinding {
    public final View root;
    public final AppCompatImageView btnEditModeClose;
    public final ConstraintLayout editActionBarTop;
    public final AppCompatTextView textEditTitle;

    public LayoutExplorerEditTopBinding(View view, AppCompatImageView appCompatImageView,
            ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView) {
        this.root = view;
        this.btnEditModeClose = appCompatImageView;
        this.editActionBarTop = constraintLayout;
        this.textEditTitle = appCompatTextView;
    }

    /**
     * i follows the current lookup. If the close image and the container are found but the title
     * is not, i is R.id.text_edit_title at the throw.
     */
    public static LayoutExplorerEditTopBinding bind(View view) {
        int i = R.id.btn_edit_mode_close;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.btn_edit_mode_close);
        if (appCompatImageView != null) {
            i = R.id.edit_action_bar_top;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.edit_action_bar_top);
            if (constraintLayout != null) {
                i = R.id.text_edit_title;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_edit_title);
                if (appCompatTextView != null) {
                    return new LayoutExplorerEditTopBinding(view, appCompatImageView, constraintLayout, appCompatTextView);
                }
            }
        }
        // Reached only when a lookup came back null. A view of the wrong class fails its cast
        // earlier, with ClassCastException.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
