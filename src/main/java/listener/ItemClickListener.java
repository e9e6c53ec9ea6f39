package listener;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * BRVAH's OnItemClickListener under this tree's name. unnamed.CallbackHandler implements the click under the
 * name onDarkModeItemClick, so onItemClick passes on to it.
 */
public interface ItemClickListener extends OnItemClickListener {

    /**
     * Implementers override onDarkModeItemClick; overriding onItemClick instead bypasses it.
     */
    @Override
    default void onItemClick(@Nullable BaseQuickAdapter<?, ?> adapter, View view, int position) {
        onDarkModeItemClick(adapter, view, position);
    }

    /**
     * Empty by default, so an implementer that overrides neither method ignores clicks.
     */
    default void onDarkModeItemClick(@Nullable BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }
}
