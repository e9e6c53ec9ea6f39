/*
 * Shows a list of checkbox rows in a RecyclerView, one row per CheckboxItem, using ListAdapter's
 * diffing. onCreateViewHolder inflates each row and checks that it has a checkbox.
 * onBindViewHolder sets the row's checked state and text, then attaches a CheckboxCheckedListener
 * that reports later toggles to the callback given to the constructor. Every row uses the same
 * single view holder type.
 */
package com.welveno.android.rocketbrowser.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.rocketbrowser.databinding.ItemCheckboxBinding;
import com.welveno.yysecretbrowser.R;

import dialogs.CheckboxCheckedListener;
import dialogs.CheckboxItem;

import callbacks.CheckedChangeCallback;

import extensions.ViewExtensions;

import app.callback.ActionLambda;

import kotlin.jvm.internal.Intrinsics;

public final class CheckboxAdapter extends ListAdapter {
    /**
     * Rows are matched by text alone, so two items with equal text count as the same row. Contents
     * are compared with CheckboxItem's equals, and a difference rebinds the row.
     */
    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            return Intrinsics.areEqual(((CheckboxItem) oldItem).text, ((CheckboxItem) newItem).text);
        }

        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }
    };
    /**
     * Shared by every row's CheckboxCheckedListener, so all toggles reach this one callback.
     */
    public final CheckedChangeCallback onCheckedChange;

    public CheckboxAdapter(ActionLambda onCheckedChange) {
        super(diffCallback);
        this.onCheckedChange = onCheckedChange;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CheckBoxItemViewHolder holder = (CheckBoxItemViewHolder) viewHolder;
        CheckboxItem item = (CheckboxItem) this.getItem(position);
        ItemCheckboxBinding binding = holder.binding;
        // The click handler is set on the whole row root with the holder, not the position, so it
        // can read the holder's current state when clicked.
        ViewExtensions.setOnClick(binding.root, new ItemClickAction(holder));
        AppCompatCheckBox checkbox = binding.checkbox;
        // Must run before setChecked: a recycled checkbox still carries the listener of the item
        // it showed before.
        checkbox.setOnCheckedChangeListener(null);
        checkbox.setChecked(item.checked);
        checkbox.setText(item.text);
        // The old row's listener is cleared and the new one attached after setChecked, so restoring
        // the stored state is not reported as a change for either item.
        checkbox.setOnCheckedChangeListener(new CheckboxCheckedListener(0, this.onCheckedChange, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the row's layout params get resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkbox, parent, false);
        AppCompatCheckBox checkbox = ViewBindings.findChildViewById(view, R.id.checkbox);
        // A row layout without a checkbox fails here at creation, before any bind could reach
        // binding.checkbox.
        if (checkbox == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.checkbox)));
        }
        return new CheckBoxItemViewHolder(new ItemCheckboxBinding((ConstraintLayout) view, checkbox));
    }

    public static final class CheckBoxItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Always 0, because the adapter has a single kind of row.
         */
        public static final int viewType;
        public final ItemCheckboxBinding binding;

        static {
            viewType = 0;
        }

        public CheckBoxItemViewHolder(ItemCheckboxBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
