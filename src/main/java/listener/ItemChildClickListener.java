/*
 * Redeclares BRVAH's child-view click callback with a nullable adapter. Implementers can then be
 * passed wherever the library's listener is expected.
 */
package listener;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/** BRVAH's OnItemChildClickListener under this tree's name. */
public interface ItemChildClickListener extends OnItemChildClickListener {

    @Override
    void onItemChildClick(@Nullable BaseQuickAdapter<?, ?> adapter, View view, int position);
}
