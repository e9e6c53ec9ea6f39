package com.welveno.android.rocketbrowser.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a checkbox row (item_checkbox). The adapter looks the views up itself; the root is read as
 * {@code root}.
 */
public final class ItemCheckboxBinding implements ViewBinding {
    /**
     * Named root rather than rootView like most bindings here, so code reading it must use this
     * name.
     */
    public final ConstraintLayout root;

    public final AppCompatCheckBox checkbox;

    /**
     * Both views are stored as given, without checks.
     */
    public ItemCheckboxBinding(ConstraintLayout root, AppCompatCheckBox checkbox) {
        this.root = root;
        this.checkbox = checkbox;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
