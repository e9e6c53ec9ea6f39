package com.welveno.android.rocketbrowser.dialog;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** BRVAH adapter under the short member names its subclasses use: b = convert, e = getContext. */
public abstract class BaseListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseListAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected final void convert(BaseViewHolder holder, T item) {
        b(holder, item);
    }

    public abstract void b(BaseViewHolder holder, T item);

    public final Context e() {
        return getContext();
    }
}
