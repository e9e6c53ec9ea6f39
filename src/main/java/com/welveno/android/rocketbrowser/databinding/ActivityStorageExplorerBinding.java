/*
 * Binds the explorer layout by looking up each required child by id in the constructor, in field
 * order. The first missing id aborts construction with a NullPointerException that names its
 * resource. The generic find infers T from the field being assigned, so the cast happens at each
 * assignment. A view of the wrong class fails there with ClassCastException, not inside find.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.yysecretbrowser.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binding for the explorer screens (storage browser and the editable file lists): top bar with the
 * edit bar over it, breadcrumb, list, paste bar and bottom edit bar. All views are required.
 */
public final class ActivityStorageExplorerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final QMUITopBarLayout topBar;
    /** Root of the included layout_explorer_edit_top. */
    public final View editTop;
    public final HorizontalScrollView breadcrumbBar;
    public final LinearLayout breadcrumb;
    public final RecyclerView recyclerView;
    public final AppCompatTextView textEmpty;
    public final LinearLayout moveActionContainer;
    public final AppCompatButton btnCancelPaste;
    public final AppCompatButton btnPaste;
    /** Root of the included layout_explorer_edit_bottom. */
    public final View editBottom;

    /**
     * The exception escapes the constructor, so a failed lookup never leaves a partly bound object
     * behind.
     */
    private ActivityStorageExplorerBinding(View root) {
        // The root is cast unchecked and must be a LinearLayout.
        this.rootView = (LinearLayout) root;
        this.topBar = find(root, R.id.top_bar);
        this.editTop = find(root, R.id.edit_top);
        this.breadcrumbBar = find(root, R.id.breadcrumb_bar);
        this.breadcrumb = find(root, R.id.breadcrumb);
        this.recyclerView = find(root, R.id.recycler_view);
        this.textEmpty = find(root, R.id.text_empty);
        this.moveActionContainer = find(root, R.id.move_action_container);
        this.btnCancelPaste = find(root, R.id.btn_cancel_paste);
        this.btnPaste = find(root, R.id.btn_paste);
        this.editBottom = find(root, R.id.edit_bottom);
    }

    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityStorageExplorerBinding inflate(LayoutInflater inflater) {
        // There is no bind method, so this class only wraps a layout it inflates itself, with a
        // null parent and unattached.
        return new ActivityStorageExplorerBinding(inflater.inflate(R.layout.activity_storage_explorer, null, false));
    }
}
