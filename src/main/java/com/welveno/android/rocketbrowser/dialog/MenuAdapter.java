/*
 * Shows menu items in a RecyclerView, rendering each one either as a plain icon-and-label cell or
 * as a toggle-button cell, chosen by the item's toggle flag. ListAdapter works out list changes
 * with diffCallback. Items are matched by id and compared by equality. When only the enabled state
 * or only the selected state differs, the callback emits payload 1 or 2. The payload overload of
 * onBindViewHolder then updates just that state on the existing holder, and any other change falls
 * back to a full bindItem. Each holder receives the owning bottom sheet and the item listener so
 * its click handlers can report back.
 */
package com.welveno.android.rocketbrowser.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.rocketbrowser.databinding.LayoutMenuItemNormalBinding;
import com.welveno.android.rocketbrowser.databinding.LayoutMenuItemToggleBinding;
import com.welveno.yysecretbrowser.R;

import app.dialog.OnMenuItemCheckedListener;
import app.dialog.MenuItem;
import dialogs.MenuToggleListener;

import com.qmuiteam.qmui.skin.QMUISkinManager;

import kotlin.jvm.internal.Intrinsics;
import com.qmuiteam.qmui.util.QMUIResHelper;

import extensions.ViewExtensions;

import java.util.List;

/**
 * The item list is held by ListAdapter: callers replace it through submitList, and
 * getItem(position) reads the current snapshot.
 */
public final class MenuAdapter extends ListAdapter<MenuItem, MenuAdapter.BaseMenuItemViewHolder> {
    /**
     * Passed into every bindItem call so that click and toggle handlers can reach the sheet that
     * hosts this list.
     */
    public final MenuBottomSheet bottomSheet;
    /**
     * Forwarded to each holder's click or toggle handler. Unlike the dialog, it is not checked for
     * null here.
     */
    public final OnMenuItemCheckedListener itemListener;

    public MenuAdapter(MenuBottomSheet dialog, OnMenuItemCheckedListener itemListener) {
        // diffCallback is a single static instance shared by every MenuAdapter.
        super(diffCallback);
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        this.bottomSheet = dialog;
        this.itemListener = itemListener;
    }

    /**
     * Must stay in step with onCreateViewHolder, which inflates the toggle layout for 2 and the
     * normal layout for any other value.
     */
    @Override
    public final int getItemViewType(int position) {
        var item = getItem(position);
        // toggle items use view type 2, plain items view type 1
        return item.toggle ? 2 : 1;
    }

    /**
     * Full bind: the holder resets its text, icon, states and click handler from the item. This
     * also runs when the payload overload below receives an empty payload list and delegates to
     * super.
     */
    @Override
    public final void onBindViewHolder(BaseMenuItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        var item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        holder.bindItem(bottomSheet, item, itemListener);
    }

    @Override
    public final BaseMenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        var inflater = LayoutInflater.from(parent.getContext());
        // Type 2 gets the toggle layout. Type 1, or any other value, falls through to the normal
        // layout.
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.layout_menu_item_toggle, parent, false);
            // The inflated layout must contain a view with id text. If it does not, creation fails
            // here with a NullPointerException naming the missing resource, rather than failing
            // later on a null view.
            AppCompatToggleButton button = ViewBindings.findChildViewById(view, R.id.text);
            if (button == null) {
                var resourceName = view.getResources().getResourceName(R.id.text);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // The inflated root is cast to ConstraintLayout, so the layout's root element has to
            // be one.
            var binding = new LayoutMenuItemToggleBinding((ConstraintLayout) view, button);
            return new MenuItemToggleViewHolder(binding);
        } else {
            View view = inflater.inflate(R.layout.layout_menu_item_normal, parent, false);
            AppCompatTextView textView = ViewBindings.findChildViewById(view, R.id.text);
            if (textView == null) {
                var resourceName = view.getResources().getResourceName(R.id.text);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            var binding = new LayoutMenuItemNormalBinding((ConstraintLayout) view, textView);
            return new MenuItemNormalViewHolder(binding);
        }
    }

    /**
     * Partial bind. An empty list means no payload was supplied, so the full bind runs through
     * super. Otherwise, payloads from several coalesced changes are applied one after another: for
     * example, [1, 2] updates both enabled and selected. Any other payload value is ignored and
     * does not trigger a full rebind.
     */
    @Override
    public final void onBindViewHolder(BaseMenuItemViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            for (var payload : payloads) {
                // areEqual boxes 1 as an Integer and compares with equals, so only an Integer
                // payload of 1 matches; getChangePayload returns exactly that.
                if (Intrinsics.areEqual(payload, 1)) {
                    var item = getItem(position);
                    Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
                    holder.updateEnabled(item);
                } else if (Intrinsics.areEqual(payload, 2)) {
                    var item = getItem(position);
                    Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
                    holder.updateSelected(item);
                }
            }
        }
    }

    /**
     * Common base for both cell kinds, so the adapter can bind and partially update a holder
     * without knowing which layout it has.
     */
    public abstract static class BaseMenuItemViewHolder extends RecyclerView.ViewHolder {

        public BaseMenuItemViewHolder(ConstraintLayout constraintLayout) {
            super(constraintLayout);
        }

        public abstract void bindItem(MenuBottomSheet dialog, MenuItem item, OnMenuItemCheckedListener itemListener);

        /**
         * These defaults do nothing. A subclass that does not override them ignores payload
         * updates until its next full bind.
         */
        public void updateEnabled(MenuItem item) {
        }

        public void updateSelected(MenuItem item) {
        }
    }

    /**
     * A label with its icon drawn above it; the selected and enabled states are shown through the
     * text view's own state.
     */
    public static final class MenuItemNormalViewHolder extends BaseMenuItemViewHolder {
        public final LayoutMenuItemNormalBinding binding;

        public MenuItemNormalViewHolder(LayoutMenuItemNormalBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }

        @Override
        public final void bindItem(MenuBottomSheet dialog, MenuItem item, OnMenuItemCheckedListener itemListener) {
            Intrinsics.checkNotNullParameter(dialog, "dialog");
            var binding = this.binding;
            binding.text.setText(item.textRes);
            var context = itemView.getContext();
            var theme = QMUISkinManager.defaultInstance(context).getCurrentTheme();
            // iconRes is resolved as an attribute against the current QMUI skin theme, so the
            // drawable follows whichever skin is active.
            var drawable = QMUIResHelper.getAttrDrawable(context, theme, item.iconRes);
            // The drawable goes in the top slot, above the label.
            binding.text.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            binding.text.setSelected(item.selected);
            binding.text.setEnabled(item.enabled);
            var text = binding.text;
            Intrinsics.checkNotNullExpressionValue(text, "text");
            // A new click handler is attached on every full bind and captures this item, so a
            // recycled holder reports the item it was most recently bound to.
            ViewExtensions.setOnClick(text, new MenuItemClickHandler(itemListener, dialog, item, this));
        }

        /**
         * Touches only the enabled state. Text, icon and click handler stay as the last bindItem
         * set them.
         */
        @Override
        public final void updateEnabled(MenuItem item) {
            binding.text.setEnabled(item.enabled);
        }

        @Override
        public final void updateSelected(MenuItem item) {
            binding.text.setSelected(item.selected);
        }
    }

    /**
     * Toggle cell whose single button shows the textRes label when unchecked and the textOnRes
     * label when checked.
     */
    public static final class MenuItemToggleViewHolder extends BaseMenuItemViewHolder {
        public static final int DEFAULT_VALUE = 0;
        public final LayoutMenuItemToggleBinding binding;

        public MenuItemToggleViewHolder(LayoutMenuItemToggleBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }

        @Override
        public final void bindItem(MenuBottomSheet dialog, MenuItem item, OnMenuItemCheckedListener itemListener) {
            Intrinsics.checkNotNullParameter(dialog, "dialog");
            var binding = this.binding;
            // The old listener is removed first. Otherwise setChecked below, which applies the new
            // item's state, could fire a callback for the item this holder showed before.
            binding.text.setOnCheckedChangeListener(null);
            var toggleButton = binding.text;
            // Passing Typeface.NORMAL resets the typeface, which clears any bold or italic left
            // over from an earlier bind.
            toggleButton.setTypeface(null, Typeface.NORMAL);
            Context context = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            var label = context.getResources().getText(item.textRes);
            Intrinsics.checkNotNullExpressionValue(label, "resources.getText(stringResId)");
            toggleButton.setTextOff(label);
            toggleButton.setCompoundDrawablesWithIntrinsicBounds(null, QMUIResHelper.getAttrDrawable(
                    context, QMUISkinManager.defaultInstance(context).getCurrentTheme(), item.iconRes
            ), null, null);

            context = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            label = context.getResources().getText(item.textOnRes);
            Intrinsics.checkNotNullExpressionValue(label, "resources.getText(stringResId)");
            toggleButton.setTextOn(label);
            // setChecked comes after both labels because ToggleButton refreshes its shown text
            // from textOn or textOff when the checked state is applied. For example, checked true
            // shows the textOnRes label.
            toggleButton.setChecked(item.checked);
            toggleButton.setSelected(item.selected);
            toggleButton.setEnabled(item.enabled);
            var root = binding.rootView;
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            // Taps anywhere on the cell, not just on the button, go to a handler that is given
            // this holder.
            ViewExtensions.setOnClick(root, new ToggleCellClickAction(this));
            // Attached last, after all state has been applied, so only changes made from this
            // point on reach the listener.
            toggleButton.setOnCheckedChangeListener(new MenuToggleListener(itemListener, dialog, item, this));
        }

        @Override
        public final void updateEnabled(MenuItem item) {
            binding.text.setEnabled(item.enabled);
        }

        @Override
        public final void updateSelected(MenuItem item) {
            binding.text.setSelected(item.selected);
        }
    }

    /**
     * Lets DiffUtil match rows by id and choose between no change, a partial payload update, or a
     * full rebind.
     */
    public static final DiffUtil.ItemCallback<MenuItem> diffCallback = new DiffUtil.ItemCallback<MenuItem>() {
        @Override
        public final boolean areContentsTheSame(MenuItem oldItem, MenuItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Relies on MenuItem's equals, so a change to any field it compares makes DiffUtil
            // update the row.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public final boolean areItemsTheSame(MenuItem oldItem, MenuItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Same id means same row, so a changed item is updated in place instead of being
            // removed and inserted.
            return oldItem.id == newItem.id;
        }

        // DiffUtil calls this only for pairs that have the same id but unequal contents. Example:
        // id 5 goes from selected false to true with nothing else changed, so payload 2 is
        // returned and onBindViewHolder calls only updateSelected.
        @Override
        public final Object getChangePayload(MenuItem oldItem, MenuItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // 1: only the enabled state changed, 2: only the selected state changed; any other
            // change has no payload, so the row is rebound whole
            return Intrinsics.areEqual(MenuItem.copy(oldItem, newItem.enabled, false, false, 239), newItem) ? 1
                    : Intrinsics.areEqual(MenuItem.copy(oldItem, false, false, newItem.selected, 127), newItem) ? 2 : super.getChangePayload(oldItem, newItem);
        }
    };
}
