/*
 * Binds the hot-search layout by searching the given root for three required children by id. Its
 * package-private find helper is also used by the v2 and search bindings. bind casts the root to
 * LinearLayout, so any other root type fails with ClassCastException before any lookup.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.welveno.yysecretbrowser.R;

/** fragment_hot_search: the source label, the title (tapped to close) and the grid. */
public final class FragmentHotSearchBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ShapeTextView titleStv;
    public final AppCompatTextView title;
    public final RecyclerView recyclerView;

    private FragmentHotSearchBinding(LinearLayout root) {
        rootView = root;
        // Lookups run in field order, so when several ids are absent the exception names title_stv
        // first.
        titleStv = find(root, R.id.title_stv);
        title = find(root, R.id.title);
        recyclerView = find(root, R.id.recyclerView);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentHotSearchBinding bind(View rootView) {
        return new FragmentHotSearchBinding((LinearLayout) rootView);
    }

    /** The child with [id]; a missing one throws, naming it. */
    static <T extends View> T find(View root, int id) {
        // T is inferred from the assigned field, so a view of another class passes here and fails
        // with ClassCastException at the caller's assignment.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
