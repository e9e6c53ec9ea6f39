/*
 * A bottom sheet that lists checkbox items from a CheckboxSheetBuilder, with a title and a confirm
 * and cancel bar. The constructor inflates the layout, checks that the confirm bar, list and title
 * are present, then wires a CheckboxAdapter whose toggle callback is built from this sheet. The
 * builder's callback is kept for the outcome, and checkedItems is emptied on each dismiss. If a
 * required view is missing, the constructor throws with that view's id.
 */
package com.welveno.android.rocketbrowser.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.rocketbrowser.databinding.LayoutBottomSheetConfirmBinding;
import com.welveno.yysecretbrowser.R;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import app.dialog.CheckboxSheetBuilder;
import dialogs.CheckboxSheetClickListener;

import callbacks.CheckedChangeCallback;

import java.util.LinkedHashSet;

import extensions.ViewExtensions;

import com.qmuiteam.qmui.skin.QMUISkinManager;

import app.callback.ActionLambda;

public final class CheckboxBottomSheet extends BaseBottomSheet {
    public final CheckedChangeCallback callback;
    /**
     * A LinkedHashSet keeps items in the order they were first added and ignores duplicates. It is
     * empty at construction and cleared on every dismiss, so a reused sheet starts with nothing
     * checked.
     */
    public final LinkedHashSet checkedItems;

    public CheckboxBottomSheet(Context context, CheckboxSheetBuilder builder) {
        super(context, 0);
        View view = this.getLayoutInflater().inflate(R.layout.layout_checkbox_bottom_sheet, null, false);
        // i follows the id being looked up so the throw can name the missing view, for example
        // R.id.title when only the title is absent.
        int i = R.id.confirm_action_bar;
        View confirmActionBar = ViewBindings.findChildViewById(view, R.id.confirm_action_bar);
        if (confirmActionBar != null) {
            LayoutBottomSheetConfirmBinding confirmBinding = LayoutBottomSheetConfirmBinding.bind(confirmActionBar);
            i = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                i = R.id.title;
                AppCompatTextView title = ViewBindings.findChildViewById(view, R.id.title);
                if (title != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    // Both final fields are assigned only on this path; on every other path the
                    // constructor throws instead of returning a half-built sheet.
                    this.checkedItems = new LinkedHashSet<>();
                    this.callback = builder.callback;
                    this.addContentView(root);

                    // The adapter's toggle callback is built from this sheet, so row toggles come
                    // back to this instance.
                    ListAdapter adapter = new CheckboxAdapter(new ActionLambda(this, 1));

                    // The skin manager is set before the list and title are filled, so the skinned
                    // colours apply to the sheet's content.
                    this.setSkinManager(QMUISkinManager.defaultInstance(context));
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    String titleText = builder.title;
                    // A null or empty title hides the title view instead of leaving a blank line.
                    // Any other title shows it.
                    if (titleText == null || titleText.length() == 0) {
                        title.setVisibility(View.GONE);
                    } else {
                        title.setVisibility(View.VISIBLE);
                        title.setText(builder.title);
                    }

                    // submitList diffs the list in the background with
                    // CheckboxAdapter.diffCallback, so rows can appear after the constructor
                    // returns.
                    adapter.submitList(builder.items);
                    // Both confirm-bar buttons use the same listener class, told apart by 0 for
                    // confirm and 1 for cancel.
                    ViewExtensions.setOnClick(confirmBinding.btnSure, new CheckboxSheetClickListener(this, 0));
                    ViewExtensions.setOnClick(confirmBinding.btnCancel, new CheckboxSheetClickListener(this, 1));
                    // The sheet closes on a tap outside it and can be dragged.
                    this.setCanceledOnTouchOutside(true);
                    this.getBehavior().setAllowDrag(true);
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void dismiss() {
        // The set is cleared after super.dismiss returns, so it still holds its contents while the
        // base dismiss runs.
        super.dismiss();
        this.checkedItems.clear();
    }
}
