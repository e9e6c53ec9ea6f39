/*
 * Reacts to each emitted edit-mode state on the history screen in the same way the favorites
 * collector does. create copies the fragment into a new instance that stores the value, and invoke
 * runs that instance straight away. When the state is not EditMode, the select-all box, the
 * view-model selection and the adapter selection are cleared first. Then the edit bar, the second
 * bar and the adapter's selectionMode are synced to the flag. The fragment's binding and adapter
 * must already be initialised, or an UninitializedPropertyAccessException is thrown.
 */
package app.favorites;

import android.view.View;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welveno.android.rocketbrowser.databinding.FragmentHistoryBinding;
import com.welveno.android.rocketbrowser.ui.favorites.HistoryFragment;
import com.welveno.android.rocketbrowser.ui.favorites.adapter.BrowserHistoryAdapter;
import com.welveno.yysecretbrowser.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import extensions.ViewExtensions;
import editstate.EditMode;
import editstate.EditUiState;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

public final class HistoryEditModeCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the value passed to create; any value other than EditMode.INSTANCE, null included,
     * means selection mode is off.
     */
    public Object state;
    public final HistoryFragment fragment;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a per-emission instance and runs it synchronously with Unit as the resume
        // result; nothing in invokeSuspend suspends.
        HistoryEditModeCollector historyEditModeCollector = (HistoryEditModeCollector) create((EditUiState) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        historyEditModeCollector.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean inEditMode = Intrinsics.areEqual(this.state, EditMode.INSTANCE);
        // Clearing happens before the bars and adapter change, so the delete button is refreshed
        // against an empty selection.
        if (!inEditMode) {
            FragmentHistoryBinding fragmentHistoryBinding = this.fragment.binding;
            if (fragmentHistoryBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                // The preceding call always throws; this throw null is never reached.
                throw null;
            }
            fragmentHistoryBinding.btnSelectAll.setChecked(false);
            this.fragment.getViewModel().selectedIds.clear();
            this.fragment.adapter.updateSelection(java.util.Collections.emptySet());
            this.fragment.updateDeleteButton();
        }

        FragmentHistoryBinding fragmentHistoryBinding2 = this.fragment.binding;
        if (fragmentHistoryBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Flow flow = fragmentHistoryBinding2.editActionBar;
        Intrinsics.checkNotNullExpressionValue(flow, "editActionBar");
        // The edit bar is visible only in selection mode.
        ViewExtensions.setVisible(flow, inEditMode);
        FragmentHistoryBinding fragmentHistoryBinding3 = this.fragment.binding;
        if (fragmentHistoryBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Shown exactly when the edit bar is hidden. A null result, meaning the layout has no such
        // id, leaves everything as it was.
        ConstraintLayout constraintLayout = fragmentHistoryBinding3.getRoot().findViewById(R.id.edit_action_bar_k2);
        if (constraintLayout != null) {
            if (inEditMode) {
                constraintLayout.setVisibility(View.GONE);
            } else {
                constraintLayout.setVisibility(View.VISIBLE);
            }
        }
        BrowserHistoryAdapter browserHistoryAdapter = this.fragment.adapter;
        if (browserHistoryAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Rows are notified only when selectionMode actually flips. Payload 1 reaches the payload
        // form of the bind call for every row.
        if (inEditMode != browserHistoryAdapter.selectionMode) {
            browserHistoryAdapter.selectionMode = inEditMode;
            browserHistoryAdapter.notifyItemRangeChanged(0, browserHistoryAdapter.getItemCount(), Integer.valueOf(1));
        }
        return Unit.INSTANCE;
    }

    public HistoryEditModeCollector(HistoryFragment historyFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = historyFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per emission keeps each run's state separate; only the fragment is
        // shared.
        HistoryEditModeCollector historyEditModeCollector = new HistoryEditModeCollector(this.fragment, continuation);
        historyEditModeCollector.state = obj;
        return historyEditModeCollector;
    }
}
