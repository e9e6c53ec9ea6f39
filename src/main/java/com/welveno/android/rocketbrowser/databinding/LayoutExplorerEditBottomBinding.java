/*
 * Binds the explorer's bottom edit bar by finding five buttons and a Flow helper by id inside an
 * already inflated view and keeping them as final fields. bind looks the ids up in a fixed order,
 * each lookup running only if the one before it succeeded. The binding is built only when all six
 * views are found; otherwise bind throws and names the first id that is missing. After that,
 * callers read the fields directly or use getRoot and getPopupAnchor.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.yysecretbrowser.R;

public final class LayoutExplorerEditBottomBinding implements ViewBinding {
    /**
     * The view passed to bind, handed back unchanged by getRoot.
     */
    public final View root;
    public final AppCompatButton btnCopy;
    public final AppCompatButton btnDelete;
    public final AppCompatButton btnMore;
    public final AppCompatButton btnMove;
    public final AppCompatButton btnSend;
    public final Flow editActionBarBottom;

    /**
     * Stores the views exactly as given and checks none of them; only bind guarantees that every
     * field is non-null.
     */
    public LayoutExplorerEditBottomBinding(View view, AppCompatButton appCompatButton,
            AppCompatButton appCompatButton2, AppCompatButton appCompatButton3,
            AppCompatButton appCompatButton4, AppCompatButton appCompatButton5,
            Flow flow) {
        this.root = view;
        this.btnCopy = appCompatButton;
        this.btnDelete = appCompatButton2;
        this.btnMore = appCompatButton3;
        this.btnMove = appCompatButton4;
        this.btnSend = appCompatButton5;
        this.editActionBarBottom = flow;
    }

    public static LayoutExplorerEditBottomBinding bind(View view) {
        // i always holds the id being looked up, so the throw at the end names the view that
        // failed. For example, if btn_copy and btn_delete are found but btn_more is not, i is
        // R.id.btn_more when the exception is built.
        int i = R.id.btn_copy;
        // A view with this id but of another class fails the cast with ClassCastException rather
        // than the NullPointerException below.
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btn_copy);
        if (appCompatButton != null) {
            i = R.id.btn_delete;
            AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btn_delete);
            if (appCompatButton2 != null) {
                i = R.id.btn_more;
                AppCompatButton appCompatButton3 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btn_more);
                if (appCompatButton3 != null) {
                    i = R.id.btn_move;
                    AppCompatButton appCompatButton4 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btn_move);
                    if (appCompatButton4 != null) {
                        i = R.id.btn_send;
                        AppCompatButton appCompatButton5 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btn_send);
                        if (appCompatButton5 != null) {
                            i = R.id.edit_action_bar_bottom;
                            Flow flow = (Flow) ViewBindings.findChildViewById(view, R.id.edit_action_bar_bottom);
                            if (flow != null) {
                                return new LayoutExplorerEditBottomBinding(view, appCompatButton, appCompatButton2, appCompatButton3, appCompatButton4, appCompatButton5, flow);
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null, since every successful path returns from the
        // innermost branch.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /** The explorer's popup menu opens at the "more" button. */
    public View getPopupAnchor() {
        return btnMore;
    }
}
