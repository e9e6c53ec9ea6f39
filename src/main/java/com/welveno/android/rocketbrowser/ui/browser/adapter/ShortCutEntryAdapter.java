/*
 * Shows the shortcut entries as a list that always ends with one extra "add" item. ListAdapter
 * diffs submitted lists using DIFF_CALLBACK. The submitList overrides record the newest size in
 * listSize, and setEditMode uses that size to rebind only the entry rows with payload 1. The view
 * holder draws either an entry or the add button and routes clicks to the ShortCutCallback. Edit
 * mode swaps the open and long-press actions for a remove button.
 */
package com.welveno.android.rocketbrowser.ui.browser.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.rocketbrowser.databinding.ItemShortCutEntryBinding;
import com.welveno.yysecretbrowser.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import app.bridge.AgreementUrls;

import coil.ImageLoader;

import coil.request.ImageRequest;

import java.util.List;

import callback.ShortCutCallback;

import kotlin.text.StringsKt;

import entity.ShortCutEntry;

import extensions.ViewExtensions;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIResHelper;


import listener.ViewOnLongClickListener;

public final class ShortCutEntryAdapter
extends ListAdapter<ShortCutEntry, ShortCutEntryAdapter.ShortCutEntryViewHolder> {
    /**
     * Entries with the same id count as the same item, which lets a changed entry animate in
     * place; equals decides whether that item needs rebinding.
     */
    public static final DiffUtil.ItemCallback<ShortCutEntry> DIFF_CALLBACK = new DiffUtil.ItemCallback<ShortCutEntry>() {
        @Override
        public final boolean areContentsTheSame(ShortCutEntry oldItem, ShortCutEntry newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public final boolean areItemsTheSame(ShortCutEntry oldItem, ShortCutEntry newItem) {
            return oldItem.id == newItem.id;
        }
    };
    /**
     * Receives every open, long-press, remove and add action from the rows.
     */
    public final ShortCutCallback adapterCallback;
    public boolean editMode;
    /**
     * Size of the most recently submitted list, kept by both submitList overrides; a null list
     * counts as 0.
     */
    public int listSize;

    public ShortCutEntryAdapter(ShortCutCallback adapterCallback) {
        super(DIFF_CALLBACK);
        this.adapterCallback = adapterCallback;
    }

    /**
     * Returns early when the mode is unchanged, which avoids rebinding every row for nothing.
     */
    public final void setEditMode(boolean editMode) {
        if (editMode == this.editMode) {
            return;
        }
        this.editMode = editMode;
        // Payload 1 rebinds the entries for the new edit mode
        notifyItemRangeChanged(0, listSize, Integer.valueOf(1));
    }

    /**
     * Type 1 rows bind the entry at the same position; type 2 binds the add button.
     * getItemViewType returns only these two types.
     */
    @Override
    public final void onBindViewHolder(ShortCutEntryViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        ShortCutCallback callback = this.adapterCallback;
        if (itemViewType != 1) {
            if (itemViewType == 2) {
                holder.bindAddButton(callback);
            }
        } else {
            ShortCutEntry item = getItem(position);
            holder.bind(item, editMode, callback);
        }
    }

    @Override
    public final ShortCutEntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views are checked in order and missingId follows the check, so if btn_remove is present
        // but image is missing, the exception names image.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_short_cut_entry, parent, false);
        int missingId = R.id.btn_remove;
        QMUIAlphaImageButton btnRemove = ViewBindings.findChildViewById(view, R.id.btn_remove);
        if (btnRemove != null) {
            missingId = R.id.image;
            QMUIRadiusImageView image = ViewBindings.findChildViewById(view, R.id.image);
            if (image != null) {
                missingId = R.id.text;
                AppCompatTextView text = ViewBindings.findChildViewById(view, R.id.text);
                if (text != null) {
                    ItemShortCutEntryBinding binding = new ItemShortCutEntryBinding((ConstraintLayout) view, btnRemove,
                            image, text);
                    return new ShortCutEntryViewHolder(binding);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void submitList(List<ShortCutEntry> list, Runnable runnable) {
        // The size is recorded before the diff runs, so listSize can be ahead of the rows
        // currently shown while ListAdapter is still applying the change.
        listSize = list != null ? list.size() : 0;
        super.submitList(list, runnable);
    }

    @Override
    public final void submitList(List<ShortCutEntry> list) {
        listSize = list != null ? list.size() : 0;
        super.submitList(list);
    }

    /**
     * An empty payload list means a full bind through the base class, which reaches the
     * two-argument onBindViewHolder above.
     */
    @Override
    public final void onBindViewHolder(ShortCutEntryViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            for (Object payload : payloads) {
                // Payload 1 rebinds the entry with the current edit mode; setEditMode sends this
                // payload.
                boolean isEntryPayload = Intrinsics.areEqual(payload, 1);
                ShortCutCallback callback = this.adapterCallback;
                if (isEntryPayload) {
                    ShortCutEntry item = getItem(position);
                    holder.bind(item, editMode, callback);
                    continue;
                }
                if (Intrinsics.areEqual(payload, 2)) {
                    holder.bindAddButton(callback);
                    continue;
                }
                // Any other payload falls back to a full bind, once for each such payload in the
                // list.
                super.onBindViewHolder(holder, position, payloads);
            }
        }
    }

    // One extra item at the end for the add button
    @Override
    public final int getItemCount() {
        return super.getItemCount() + 1;
    }

    // 1 = shortcut entry, 2 = add button
    @Override
    public final int getItemViewType(int position) {
        // With three entries, positions 0 to 2 are type 1 and position 3 is type 2.
        return position < super.getItemCount() ? 1 : 2;
    }

    public static final class ShortCutEntryViewHolder
    extends RecyclerView.ViewHolder {
        /**
         * Holds the four views that onCreateViewHolder checked for, so none of them is null here.
         */
        public final ItemShortCutEntryBinding binding;

        public ShortCutEntryViewHolder(ItemShortCutEntryBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }

        /**
         * The icon is chosen in order: a root of type 3 gets the history icon, a root of type 2
         * gets the favorites icon, then a blank icon gets the default, a web URL is loaded as is,
         * and anything else is decoded as Base64.
         */
        public final void bind(ShortCutEntry entry, boolean editMode, ShortCutCallback adapterCallback) {
            binding.text.setText(entry.title);
            boolean isRoot = entry.root;
            int type = entry.type;
            QMUIRadiusImageView image = binding.image;
            if (type == 3 && isRoot) {
                ImageLoader imageLoader = AgreementUrls.getImageLoader(image.getContext());
                ImageRequest.Builder request = new ImageRequest.Builder(image.getContext());
                request.data(R.drawable.icon_history_root);
                request.target(image);
                ImageRequest imageRequest = request.build();
                imageLoader.enqueue(imageRequest);
            } else if (type == 2 && isRoot) {
                ImageLoader imageLoader2 = AgreementUrls.getImageLoader(image.getContext());
                ImageRequest.Builder request2 = new ImageRequest.Builder(image.getContext());
                request2.data(R.drawable.icon_favorites_root);
                request2.target(image);
                ImageRequest imageRequest2 = request2.build();
                imageLoader2.enqueue(imageRequest2);
            } else {
                String icon = entry.icon;
                if (icon == null || StringsKt.isBlank(icon)) {
                    ImageLoader imageLoader3 = AgreementUrls.getImageLoader(image.getContext());
                    ImageRequest.Builder request3 = new ImageRequest.Builder(image.getContext());
                    request3.data(R.drawable.icon_default_link);
                    request3.target(image);
                    ImageRequest imageRequest3 = request3.build();
                    imageLoader3.enqueue(imageRequest3);
                } else if (Patterns.WEB_URL.matcher(icon).matches()) {
                    // The icon is a URL
                    ImageLoader imageLoader4 = AgreementUrls.getImageLoader(image.getContext());
                    ImageRequest.Builder request4 = new ImageRequest.Builder(image.getContext());
                    request4.data(icon);
                    request4.target(image);
                    ImageRequest imageRequest4 = request4.build();
                    imageLoader4.enqueue(imageRequest4);
                } else {
                    // The icon is Base64 data, possibly a data URL
                    byte[] iconBytes;
                    // As with history icons, only the text after the last comma is decoded; a
                    // non-image payload, or text that is not Base64, gives a null bitmap passed to the
                    // loader.
                    try { if (StringsKt.contains(icon, ",", false)) {
                        iconBytes = Base64.decode(CollectionsKt.last(StringsKt.split(icon, new String[]{","}, false, 0)), Base64.DEFAULT);
                    } else {
                        iconBytes = Base64.decode(icon, Base64.DEFAULT);
                    } } catch (IllegalArgumentException notBase64) { iconBytes = new byte[0]; }
                    Bitmap bitmap = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
                    ImageLoader imageLoader5 = AgreementUrls.getImageLoader(image.getContext());
                    ImageRequest.Builder request5 = new ImageRequest.Builder(image.getContext());
                    request5.data(bitmap);
                    request5.target(image);
                    ImageRequest imageRequest5 = request5.build();
                    imageLoader5.enqueue(imageRequest5);
                }
            }
            // The remove button is shown only in edit mode.
            QMUIAlphaImageButton btnRemove = binding.btnRemove;
            ViewExtensions.setVisible(btnRemove, editMode);
            View rootView = binding.rootView;
            // Rows are recycled, so edit mode clears the root's open and long-press listeners;
            // this leaves only the remove button responding.
            if (editMode) {
                rootView.setOnClickListener(null);
                rootView.setOnLongClickListener(null);
                ViewExtensions.setOnClick(btnRemove, new RemoveEntryClickListener(adapterCallback, entry));
            } else {
                ViewExtensions.setOnClick(rootView, new OpenEntryClickListener(adapterCallback, entry));
                rootView.setOnLongClickListener(new ViewOnLongClickListener(2, adapterCallback, entry));
            }
        }

        public final void bindAddButton(ShortCutCallback adapterCallback) {
            QMUIRadiusImageView image = binding.image;
            Context context = itemView.getContext();
            // The drawable is read from the theme of the current skin, so the add icon follows
            // skin changes at bind time.
            Drawable drawable = QMUIResHelper.getAttrDrawable(context, QMUISkinManager.defaultInstance(context).getTheme(
                    QMUISkinManager.defaultInstance(context).getCurrentSkin()), R.attr.app_skin_icon_entry_add);
            ImageLoader imageLoader = AgreementUrls.getImageLoader(image.getContext());
            ImageRequest.Builder request = new ImageRequest.Builder(image.getContext());
            request.data(drawable);
            request.target(image);
            ImageRequest imageRequest = request.build();
            imageLoader.enqueue(imageRequest);
            binding.text.setText(R.string.text_add);
            // The click only tells the callback to add; it carries no entry.
            ViewExtensions.setOnClick(binding.rootView, new AddEntryClickListener(adapterCallback));
        }
    }
}
