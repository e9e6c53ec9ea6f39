/*
 * Binds the v2 hot-search layout through FragmentHotSearchBinding.find, so a missing child throws
 * NullPointerException naming its id, and the more button is checked before the list.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welveno.yysecretbrowser.R;

/** fragment_hot_search_v2: the "more" button and the list. */
public final class FragmentHotSearchV2Binding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatTextView more;
    public final RecyclerView recyclerView;

    private FragmentHotSearchV2Binding(LinearLayout root) {
        rootView = root;
        more = FragmentHotSearchBinding.find(root, R.id.more);
        recyclerView = FragmentHotSearchBinding.find(root, R.id.recyclerView);
    }

    /**
     * Returns the root as LinearLayout, narrower than ViewBinding requires, so callers can use it
     * without a cast.
     */
    @Override
    public final LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentHotSearchV2Binding bind(View rootView) {
        return new FragmentHotSearchV2Binding((LinearLayout) rootView);
    }
}
