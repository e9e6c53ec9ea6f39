/*
 * Updates the search fragment's engine icon as a two-argument Kotlin suspend function. Each call
 * goes through invoke, which uses create to build a fresh instance holding the engine and then
 * runs that instance's body at once. The body reads only the engine and the fragment's binding.
 */
package app.search.click;

import app.dialog.UserAgentDialogs;
import com.welveno.android.rocketbrowser.databinding.FragmentSearchBinding;
import com.welveno.android.rocketbrowser.ui.search.SearchFragment;
import com.welveno.yysecretbrowser.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import entity.SearchEngine;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Suspend block taking a SearchEngine and showing that engine's icon on the fragment. It never
 * suspends, so it always completes with Unit.
 */
public final class SearchIconUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The argument for one run, filled in by create; an instance built directly by the constructor
     * keeps it null, and its body then does nothing.
     */
    public Object engine;
    public final SearchFragment fragment;

    public SearchIconUpdater(SearchFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result is a failure; invoke passes Unit, so the normal path
        // continues.
        ResultKt.throwOnFailure(obj);
        SearchEngine searchEngine = (SearchEngine) this.engine;
        if (searchEngine != null) {
            FragmentSearchBinding fragmentSearchBinding = this.fragment.binding;
            if (fragmentSearchBinding != null) {
                // The engine id selects the drawable from ENGINE_ICONS, with icon_search passed as
                // the fallback argument.
                fragmentSearchBinding.engineIcon.setImageResource(UserAgentDialogs.ENGINE_ICONS.get(searchEngine.engineId, R.drawable.icon_search));
            } else {
                // A binding that was never set fails with Kotlin's uninitialized-property error;
                // the throw null after it only ends the branch for the compiler.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SearchIconUpdater searchIconUpdater = new SearchIconUpdater(this.fragment, continuation);
        searchIconUpdater.engine = obj;
        return searchIconUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body synchronously on the new instance and returns Unit itself, not the body's
        // result, which is also Unit here.
        SearchIconUpdater searchIconUpdater = (SearchIconUpdater) create((SearchEngine) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        searchIconUpdater.invokeSuspend(unitValue);
        return unitValue;
    }
}
