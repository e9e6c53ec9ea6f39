package com.welveno.android.rocketbrowser.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.welveno.yysecretbrowser.R;

/** Binding for fragment_hot_search: the source label, the title (tapped to close) and the grid. */
public final class FragmentHotSearchBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ShapeTextView titleStv;

    public final AppCompatTextView title;

    public final RecyclerView recyclerView;

    private FragmentHotSearchBinding(LinearLayout rootView, ShapeTextView titleStv,
            AppCompatTextView title, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleStv = titleStv;
        this.title = title;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentHotSearchBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.title_stv;
            ShapeTextView titleStv = ViewBindings.findChildViewById(rootView, id);
            if (titleStv == null) break missingId;
            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            return new FragmentHotSearchBinding((LinearLayout) rootView, titleStv, title, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
