/*
 * Applies each edit-mode state emitted to it to the favorites screen. It is a coroutine lambda:
 * create makes a fresh instance holding the emitted value in state, and invokeSuspend then runs
 * the whole update without suspending. Leaving edit mode first clears the selection and the
 * select-all box. After that, the action bars and the adapter's edit flag are all set from the
 * same boolean. It reads the fragment's binding, view model and adapter, and throws if the binding
 * or adapter has not been set yet.
 */
package app.favorites;

import android.view.View;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welveno.android.rocketbrowser.databinding.FragmentFavoritesBinding;
import com.welveno.android.rocketbrowser.ui.favorites.FavoritesFragment;
import com.welveno.android.rocketbrowser.ui.favorites.adapter.FavoritesAdapter;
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

public final class FavoritesEditModeCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The emitted value for this run, set by create. Only equality with EditMode.INSTANCE matters,
     * so any other value, including null, counts as not in edit mode.
     */
    public Object state;
    public final FavoritesFragment fragment;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance bound to the emitted value and runs it at once with Unit
        // as the resume result. Because invokeSuspend never suspends, the screen is updated before
        // invoke returns.
        FavoritesEditModeCollector favoritesEditModeCollector = (FavoritesEditModeCollector) create((EditUiState) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        favoritesEditModeCollector.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean inEditMode = Intrinsics.areEqual(this.state, EditMode.INSTANCE);
        FavoritesFragment favoritesFragment = this.fragment;
        // The selection is reset only on leaving edit mode, and before the bars change, so
        // updateDeleteButton runs after selectedIds is already empty.
        if (!inEditMode) {
            FragmentFavoritesBinding fragmentFavoritesBinding = favoritesFragment.binding;
            if (fragmentFavoritesBinding == null) {
                // throwUninitializedPropertyAccessException always throws, so the throw null after
                // it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            fragmentFavoritesBinding.btnSelectAll.setChecked(false);
            favoritesFragment.getViewModel().selectedIds.clear();
            favoritesFragment.adapter.updateSelectedIds(java.util.Collections.emptySet());
            favoritesFragment.updateDeleteButton();
        }

        FragmentFavoritesBinding fragmentFavoritesBinding2 = favoritesFragment.binding;
        if (fragmentFavoritesBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Flow flow = fragmentFavoritesBinding2.editActionBar;
        Intrinsics.checkNotNullExpressionValue(flow, "editActionBar");
        // The edit action bar is shown exactly while in edit mode.
        ViewExtensions.setVisible(flow, inEditMode);
        FragmentFavoritesBinding fragmentFavoritesBinding3 = favoritesFragment.binding;
        if (fragmentFavoritesBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The second bar is the inverse: hidden in edit mode and shown otherwise. findViewById
        // returns null when the layout has no view with that id, and then this step is skipped.
        ConstraintLayout constraintLayout = fragmentFavoritesBinding3.getRoot().findViewById(R.id.edit_action_bar_k2);
        if (constraintLayout != null) {
            if (inEditMode) {
                constraintLayout.setVisibility(View.GONE);
            } else {
                constraintLayout.setVisibility(View.VISIBLE);
            }
        }
        FavoritesAdapter favoritesAdapter = favoritesFragment.adapter;
        if (favoritesAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Comparing first avoids touching every row when the mode has not changed, for example on
        // repeated non-edit emissions. When it has changed, payload 1 is passed for rows 0 through
        // getItemCount() minus one, so RecyclerView delivers it to the payload-aware bind call.
        if (inEditMode != favoritesAdapter.editMode) {
            favoritesAdapter.editMode = inEditMode;
            favoritesAdapter.notifyItemRangeChanged(0, favoritesAdapter.getItemCount(), Integer.valueOf(1));
        }
        return Unit.INSTANCE;
    }

    public FavoritesEditModeCollector(FavoritesFragment favoritesFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = favoritesFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the fragment reference is carried over. Each emission gets its own instance and its
        // own state, so instances never share an emitted value.
        FavoritesEditModeCollector favoritesEditModeCollector = new FavoritesEditModeCollector(this.fragment, continuation);
        favoritesEditModeCollector.state = obj;
        return favoritesEditModeCollector;
    }
}
