package com.welveno.android.rocketbrowser.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.yysecretbrowser.R;

/** Binding for fragment_hot_search_v2: the "more" button and the list. */
public final class FragmentHotSearchV2Binding implements ViewBinding {
    public final LinearLayout rootView;

    public final AppCompatTextView more;

    public final RecyclerView recyclerView;

    private FragmentHotSearchV2Binding(LinearLayout rootView, AppCompatTextView more,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.more = more;
        this.recyclerView = recyclerView;
    }

    @Override
    public final LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentHotSearchV2Binding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.more;
            AppCompatTextView more = ViewBindings.findChildViewById(rootView, id);
            if (more == null) break missingId;
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            return new FragmentHotSearchV2Binding((LinearLayout) rootView, more, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
