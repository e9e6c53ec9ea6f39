/*
 * Shows up to six hot search entries in a two-column grid and starts loading them once the view is
 * ready. onCreateView inflates the layout and builds the binding. onViewCreated reads the source
 * type from the arguments, wires the adapter to the shared items list and launches
 * LoadHotSearchTask in the view's lifecycle scope. setHotSearchItems replaces the contents of that
 * same list in place and refreshes the adapter, so the adapter is never handed a new list.
 */
package com.welveno.android.rocketbrowser.ui.browser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.rocketbrowser.databinding.FragmentHotSearchK2Binding;
import com.welveno.android.rocketbrowser.ui.browser.adapter.HotSearchK2Adapter;
import com.welveno.yysecretbrowser.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.ArrayList;
import java.util.List;

import fragments.LoadHotSearchTask;
import app.browser.action.OwnerProvider;
import app.browser.action.ViewModelInitializer;

import entity.HotSearchItem;

import coroutine.CoroutineLauncher;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlin.LazyKt;

public final class HotSearchK2Fragment extends Fragment {
    /**
     * Built on first access; LazyThreadSafetyMode.NONE does no locking, so that first access must
     * come from a single thread.
     */
    public final Lazy viewModel;
    /**
     * Assigned in onCreateView, so it is null until the view exists; onViewCreated relies on that
     * order.
     */
    public FragmentHotSearchK2Binding binding;

    /**
     * Stays 4 unless the arguments carry a SourceType value.
     */
    public int sourceType = 4;
    public final ArrayList<HotSearchItem> items = new ArrayList<>();

    /**
     * The adapter holds the items list by reference, so setHotSearchItems can edit that list and
     * then only has to notify.
     */
    public final HotSearchK2Adapter adapter = new HotSearchK2Adapter(items);

    public HotSearchK2Fragment() {
        OwnerProvider ownerProvider = new OwnerProvider(this, 5);
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE,
                new ViewModelInitializer(this, ownerProvider, 5));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_search_k2, container,
                false);
        int i = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(
                view,
                i);
        // The layout must contain the recycler view; otherwise the exception message names the
        // missing resource.
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(
                    resourceName));
        }
        binding = new FragmentHotSearchK2Binding((QMUILinearLayout) view,
                recyclerView);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read the source type passed by the caller
        Bundle arguments = getArguments();
        // With no arguments, or with no SourceType key in them, sourceType keeps 4.
        if (arguments != null) {
            sourceType = arguments.getInt("SourceType", 4);
        }

        // Configure the RecyclerView
        GridLayoutManager layoutManager = new GridLayoutManager(
                requireContext(),
                2);
        RecyclerView recyclerView = this.binding.recyclerView;
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);

        // Item click listener for the adapter
        adapter.setOnItemClickListener(new HotSearchItemClickListener(this, 7));

        // The view's lifecycle scope ends when the view is destroyed, so the load task does not
        // outlive the views it fills.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner),
                new LoadHotSearchTask(this, null));
    }

    public static final void setHotSearchItems(HotSearchK2Fragment fragment,
                                               List<HotSearchItem> items) {
        // The old entries are dropped before the new ones are added, so the call replaces the list
        // rather than appending to it.
        fragment.items.clear();

        // Keep only the first six items
        int index = 0;
        // Every item is counted, but only indices 0 to 5 are added; ten items give six rows, and
        // an empty input leaves the grid empty.
        for (HotSearchItem item : items) {
            int _index = index++;
            if (_index < 6) {
                fragment.items.add(item);
            }
        }

        // A full refresh is used because any number of rows may have changed.
        fragment.adapter.notifyDataSetChanged();
    }
}
