/*
 * Shows the browsing history list with a search box and an edit bar whose delete button reflects
 * how many entries are checked. onCreateView builds the view binding. onViewCreated wires the
 * search field, select-all toggle, action buttons and list adapter, then starts the history load
 * in the view's lifecycle scope. Selection is held in two places, the view model's selectedIds and
 * the adapter's selectedIds. onItemChecked writes to both and then refreshes the delete button
 * from the view model's count, and syncSelection also writes to both. The adapter reports row taps
 * and checkbox changes back through the HistoryItemCallback methods here.
 */
package com.welveno.android.rocketbrowser.ui.favorites;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.rocketbrowser.databinding.FragmentHistoryBinding;
import com.welveno.android.rocketbrowser.databinding.LayoutEmptyBinding;
import com.welveno.android.rocketbrowser.ui.favorites.adapter.BrowserHistoryAdapter;
import com.welveno.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel;
import com.welveno.yysecretbrowser.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import java.util.List;
import java.util.Set;

import app.browser.action.OwnerProvider;
import app.browser.action.ViewModelInitializer;

import listeners.ActionClickListener;
import listeners.LoadHistoryCoroutine;
import listeners.SearchEditorListener;
import listeners.SearchTextWatcher;
import listeners.SelectAllListener;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import extensions.ViewExtensions;

import callbacks.HistoryItemCallback;
import kotlin.LazyKt;

import entities.BrowsingHistoryItem;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Serves as the adapter's HistoryItemCallback, so list rows call back into onItemClick and
 * onItemChecked on this fragment.
 */
public final class HistoryFragment extends Fragment implements HistoryItemCallback {

    /**
     * Created on first use with LazyThreadSafetyMode.NONE, so the first read must happen on one thread, in
     * practice the main thread.
     */
    public final Lazy viewModel;
    /**
     * Assigned in onCreateView, so onViewCreated and updateDeleteButton, which both read it, must
     * run after that.
     */
    public FragmentHistoryBinding binding;
    /**
     * Created in onViewCreated; syncSelection and onItemChecked dereference it, so they must not
     * run before the view exists.
     */
    public BrowserHistoryAdapter adapter;
    /**
     * Built once in the constructor and attached to the select-all toggle each time a view is
     * created, so the same instance serves every view this fragment creates.
     */
    public final SelectAllListener selectAllListener;
    public List selectedItems;
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    /**
     * Only prepares the lazy view model and the select-all listener; no view exists until
     * onCreateView, so nothing here touches views.
     */
    public HistoryFragment() {
        OwnerProvider ownerProvider = new OwnerProvider(this, 14);
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, ownerProvider, 14));
        this.selectAllListener = new SelectAllListener(this, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching (attachToRoot false), because the fragment manager adds the
        // returned root to the container itself.
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        int i;
        // Each required child is looked up in turn, and the first one missing sets i to its ID and
        // skips the rest, so only that ID reaches the exception; for example, if btn_done is
        // absent, i becomes R.id.btn_done and the later lookups never run.
        View cancelSearchView = ViewBindings.findChildViewById(view, R.id.btn_cancel_search);
        if (cancelSearchView != null) {
            QMUIAlphaImageButton cancelSearchButton = (QMUIAlphaImageButton) cancelSearchView;
            View deleteView = ViewBindings.findChildViewById(view, R.id.btn_delete);
            if (deleteView != null) {
                AppCompatButton deleteButton = (AppCompatButton) deleteView;
                View doneView = ViewBindings.findChildViewById(view, R.id.btn_done);
                if (doneView != null) {
                    AppCompatButton doneButton = (AppCompatButton) doneView;
                    View selectAllView = ViewBindings.findChildViewById(view, R.id.btn_select_all);
                    if (selectAllView != null) {
                        AppCompatToggleButton selectAllButton = (AppCompatToggleButton) selectAllView;
                        View actionBarView = ViewBindings.findChildViewById(view, R.id.edit_action_bar);
                        if (actionBarView != null) {
                            Flow flow = (Flow) actionBarView;
                            View searchView = ViewBindings.findChildViewById(view, R.id.edit_search);
                            if (searchView != null) {
                                AppCompatEditText searchEdit = (AppCompatEditText) searchView;
                                View emptyView = ViewBindings.findChildViewById(view, R.id.empty_view);
                                if (emptyView != null) {
                                    LayoutEmptyBinding emptyBinding = LayoutEmptyBinding.bind(emptyView);
                                    View listView = ViewBindings.findChildViewById(view, R.id.recycler_view);
                                    if (listView != null) {
                                        RecyclerView recyclerView = (RecyclerView) listView;
                                        // All eight required children were found, so the binding
                                        // is stored and the inflated ConstraintLayout root is
                                        // returned.
                                        this.binding = new FragmentHistoryBinding((ConstraintLayout) view, cancelSearchButton, deleteButton, doneButton, selectAllButton, flow, searchEdit, emptyBinding, recyclerView);
                                        return this.binding.rootView;
                                    }
                                    i = R.id.recycler_view;
                                } else {
                                    i = R.id.empty_view;
                                }
                            } else {
                                i = R.id.edit_search;
                            }
                        } else {
                            i = R.id.edit_action_bar;
                        }
                    } else {
                        i = R.id.btn_select_all;
                    }
                } else {
                    i = R.id.btn_done;
                }
            } else {
                i = R.id.btn_delete;
            }
        } else {
            i = R.id.btn_cancel_search;
        }
        // Turns the missing ID into its full resource name for the message.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView editSearch = this.binding.editSearch;
        final SearchTextWatcher searchTextWatcher = new SearchTextWatcher(this, 1);
        editSearch.addTextChangedListener(searchTextWatcher);
        final SearchEditorListener searchEditorListener = new SearchEditorListener(this, 1);
        editSearch.setOnEditorActionListener(searchEditorListener);
        this.binding.btnSelectAll.setOnCheckedChangeListener(this.selectAllListener);
        QMUIAlphaImageButton cancelSearchButton = this.binding.btnCancelSearch;
        // The cancel, delete and done buttons share one listener class, told apart by the codes 0,
        // 1 and 2; the optional edit and clear buttons below use 3 and 4.
        final ActionClickListener actionClickListener = new ActionClickListener(this, 0);
        ViewExtensions.setOnClick(cancelSearchButton, actionClickListener);
        AppCompatButton deleteButton = this.binding.btnDelete;
        final ActionClickListener actionClickListener2 = new ActionClickListener(this, 1);
        ViewExtensions.setOnClick(deleteButton, actionClickListener2);
        AppCompatButton doneButton = this.binding.btnDone;
        final ActionClickListener actionClickListener3 = new ActionClickListener(this, 2);
        ViewExtensions.setOnClick(doneButton, actionClickListener3);
        // A fresh adapter is made for each new view, replacing any adapter from an earlier view
        // together with its selectedIds.
        this.adapter = new BrowserHistoryAdapter(this);
        RecyclerView recyclerView = this.binding.recyclerView;
        recyclerView.setAdapter(this.adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // These buttons are not present in every layout variant
        AppCompatButton btnEdit = this.binding.rootView.findViewById(R.id.btn_edit_k2);
        if (btnEdit != null) {
            ActionClickListener actionClickListener4 = new ActionClickListener(this, 3);
            ViewExtensions.setOnClick(btnEdit, actionClickListener4);
        }
        AppCompatButton btnClear = this.binding.rootView.findViewById(R.id.btn_clear_k2);
        if (btnClear != null) {
            ActionClickListener actionClickListener5 = new ActionClickListener(this, 4);
            ViewExtensions.setOnClick(btnClear, actionClickListener5);
        }
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Launched in the view's lifecycle scope rather than the fragment's, so the load is
        // cancelled when the view is destroyed even if the fragment lives on; by this point the
        // binding and adapter are already set.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadHistoryCoroutine(this, null));
    }

    public final void syncSelection() {
        // Replaces the adapter's selection with the view model's id set, then adds the same ids to
        // the view model's own selection; the adapter step does nothing unless the adapter is in
        // selection mode, the view model step always runs, and the delete button is not refreshed
        // here.
        Set ids = getViewModel().getAllIds();
        this.adapter.updateSelection(ids);
        getViewModel().selectedIds.addAll(ids);
    }

    public final void updateDeleteButton() {
        String label;
        // The button reads only the view model's selection count, not the adapter's set.
        boolean hasSelection = !getViewModel().selectedIds.isEmpty();
        if (hasSelection) {
            // With three ids selected the label is the fixed prefix followed by "(3)"; the closing
            // ')' is a char, which string concatenation turns into text.
            label = "删除(" + getViewModel().selectedIds.size() + ')';
        } else {
            // With nothing selected the plain text_delete string is shown instead.
            int stringResId = R.string.text_delete;
            Context context = getContext();
            Resources resources = context.getResources();
            label = resources.getString(stringResId);
        }
        AppCompatButton deleteButton = this.binding.btnDelete;
        // Selected and enabled follow the same flag, so an empty selection leaves the button both
        // unselected and disabled.
        deleteButton.setSelected(hasSelection);
        deleteButton.setEnabled(hasSelection);
        deleteButton.setText(label);
    }

    /** Opens the tapped entry in the browser. */
    @Override
    public final void onItemClick(BrowsingHistoryItem item) {
        FavoritesActivity.openUrl(requireActivity(), item.url);
    }

    /** Keeps the checked entry in the view model's and the adapter's selection. */
    @Override
    public final void onItemChecked(BrowsingHistoryItem item, boolean checked) {
        // The adapter's set is a HashSet, so re-adding an id it holds or removing one it lacks
        // changes nothing there; the delete button is refreshed on every call either way.
        if (checked) {
            getViewModel().selectedIds.add(item.id);
            this.adapter.selectedIds.add(item.id);
        } else {
            getViewModel().selectedIds.remove(item.id);
            this.adapter.selectedIds.remove(item.id);
        }
        updateDeleteButton();
    }

    public final BrowserHistoryViewModel getViewModel() {
        // The first call runs the lazy initializer and creates the view model; later calls return
        // the same instance, cast to the concrete type.
        return (BrowserHistoryViewModel) this.viewModel.getValue();
    }
}
