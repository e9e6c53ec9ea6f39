package com.welveno.android.rocketbrowser.ui.favorites.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.welveno.android.rocketbrowser.databinding.ItemFavoritesBinding;
import com.welveno.yysecretbrowser.R;

import app.bridge.AgreementUrls;

import coil.ImageLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import listeners.ItemCheckedListener;

import coil.request.ImageRequest;

import kotlin.text.StringsKt;

import extensions.ViewExtensions;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import callbacks.AdapterCallback;

import model.FavoriteItem;

/**
 * Adapter for the favorites list; edit mode shows a checkbox per row, and the checked state comes
 * from selectedIds rather than from the items, so selection survives list diffs.
 */
public final class FavoritesAdapter extends ListAdapter {
    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {
        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public final boolean areContentsTheSame(Object obj, Object obj2) {
            // Equality of whole items decides whether a row is rebound, so a changed title, url or
            // favicon triggers a full bind.
            Intrinsics.checkNotNullParameter(obj, "oldItem");
            Intrinsics.checkNotNullParameter(obj2, "newItem");
            return Intrinsics.areEqual(obj, obj2);
        }

        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public final boolean areItemsTheSame(Object obj, Object obj2) {
            Intrinsics.checkNotNullParameter(obj, "oldItem");
            Intrinsics.checkNotNullParameter(obj2, "newItem");
            // Rows are matched by id only; two items with the same id are treated as the same row
            // and animated as a change, not a move.
            return ((FavoriteItem) obj).id == ((FavoriteItem) obj2).id;
        }
    };
    public final AdapterCallback adapterCallback;
    public boolean editMode;
    /**
     * Holds item ids; lookups box the int id, so the set must contain Integer values for contains
     * to match.
     */
    public final HashSet selectedIds;

    public FavoritesAdapter(AdapterCallback adaptercallback) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(adaptercallback, "adapterCallback");
        this.adapterCallback = adaptercallback;
        this.selectedIds = new HashSet();
    }

    /**
     * Ignored outside edit mode, so selection cannot be set while checkboxes are hidden. Replaces
     * the whole set, then rebinds every row with payload 2 so only checkboxes are updated, not
     * titles or favicons.
     */
    public final void updateSelectedIds(Set newSelected) {
        if (!this.editMode) {
            return;
        }
        this.selectedIds.clear();
        this.selectedIds.addAll(newSelected);
        notifyItemRangeChanged(0, getItemCount(), 2);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FavoritesItemViewHolder favoritesItemViewHolder = (FavoritesItemViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(favoritesItemViewHolder, "holder");
        FavoriteItem favoriteItem = (FavoriteItem) getItem(i);
        StringBuilder m = new StringBuilder("onBindViewHolder1: ").append(i).append("   ");
        m.append(this.selectedIds.contains(Integer.valueOf(favoriteItem.id)));
        Log.e("xxxxxxxxxx", m.toString());
        boolean z = this.editMode;
        // Read before bind so the checkbox is set after bind has attached or cleared its listener.
        boolean contains = this.selectedIds.contains(favoriteItem.id);
        AdapterCallback adaptercallback = this.adapterCallback;
        Intrinsics.checkNotNullParameter(adaptercallback, "adapterCallback");
        // Bind runs before setChecked; with the listener attached in edit mode, setting the state
        // here can fire the item listener as well.
        favoritesItemViewHolder.bind(favoriteItem, z, adaptercallback);
        ItemFavoritesBinding itemfavoritesbinding = favoritesItemViewHolder.binding;
        itemfavoritesbinding.checkbox.setChecked(contains);
        Bitmap bitmap = null;
        String str = favoriteItem.favicon;
        if (str != null) {
            byte[] bArr = null;
            // A favicon may be a data URI such as "data:image/png;base64,AAAA"; only the part
            // after the last comma is Base64. A bare Base64 string is decoded whole.
            try { if (StringsKt.contains(str, ",", false)) {
                String str2 = CollectionsKt.last(StringsKt.split(str, new String[]{","}, false, 0));
                bArr = Base64.decode(str2, 0);
                Intrinsics.checkNotNull(bArr);
            } else {
                byte[] decode = Base64.decode(str, 0);
                Intrinsics.checkNotNull(decode);
                bArr = decode;
            } } catch (IllegalArgumentException notBase64) { bArr = new byte[0]; }
            // A string that is not valid Base64 decodes to no bytes, and bytes that are not an
            // image give a null bitmap; both fall back to the default icon below.
            bitmap = BitmapFactory.decodeByteArray(bArr, 0, bArr.length);
        }
        // With no usable favicon the default link icon is loaded as the request's data.
        if (bitmap == null) {
            AppCompatImageView appCompatImageView = itemfavoritesbinding.favicon;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "favicon");
            Integer valueOf = Integer.valueOf(R.drawable.icon_default_link);
            ImageLoader imageLoader = AgreementUrls.getImageLoader(appCompatImageView.getContext());
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(appCompatImageView.getContext());
            requestBuilder.data(valueOf);
            requestBuilder.target(appCompatImageView);
            imageLoader.enqueue(requestBuilder.build());
        } else {
            AppCompatImageView appCompatImageView2 = itemfavoritesbinding.favicon;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "favicon");
            ImageLoader imageLoader2 = AgreementUrls.getImageLoader(appCompatImageView2.getContext());
            ImageRequest.Builder requestBuilder2 = new ImageRequest.Builder(appCompatImageView2.getContext());
            // The decoded bitmap is passed as data so the loader still manages the target view
            // and replaces any earlier request on a recycled row.
            requestBuilder2.data(bitmap);
            requestBuilder2.target(appCompatImageView2);
            imageLoader2.enqueue(requestBuilder2.build());
        }
        itemfavoritesbinding.title.setText(favoriteItem.title);
        itemfavoritesbinding.content.setText(favoriteItem.url);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ItemFavoritesBinding inflate = ItemFavoritesBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        return new FavoritesItemViewHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        FavoritesItemViewHolder favoritesItemViewHolder = (FavoritesItemViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(favoritesItemViewHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        // An empty payload list means a full rebind through the other overload.
        if (!list.isEmpty()) {
            FavoriteItem favoriteItem = (FavoriteItem) getItem(i);
            StringBuilder m = new StringBuilder("onBindViewHolder2: ").append(i).append("   ");
            m.append(this.selectedIds.contains(Integer.valueOf(favoriteItem.id)));
            Log.e("xxxxxxxxxx", m.toString());
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                // Payload 1 rebinds mode-dependent parts (checkbox visibility, listeners); payload
                // 2 only refreshes the checked state. Several payloads may arrive merged, each
                // applied in order.
                if (Intrinsics.areEqual(next, 1)) {
                    favoritesItemViewHolder.bind(favoriteItem, this.editMode, this.adapterCallback);
                } else if (Intrinsics.areEqual(next, 2)) {
                    favoritesItemViewHolder.binding.checkbox.setChecked(this.selectedIds.contains(favoriteItem.id));
                } else {
                    // Any other payload falls back to a full bind; this can run once per unknown
                    // payload.
                    super.onBindViewHolder(favoritesItemViewHolder, i, list);
                }
            }
            return;
        }
        super.onBindViewHolder(favoritesItemViewHolder, i, list);
    }

    /**
     * Holds one favorites row; bind wires it for the given edit mode.
     */
    public static final class FavoritesItemViewHolder extends RecyclerView.ViewHolder {
        public static final int TYPE_ITEM = 0;
        public final ItemFavoritesBinding binding;

        public FavoritesItemViewHolder(ItemFavoritesBinding itemfavoritesbinding) {
            super(itemfavoritesbinding.rootView);
            this.binding = itemfavoritesbinding;
        }

        public final void bind(FavoriteItem favoriteItem, boolean z, AdapterCallback adaptercallback) {
            Intrinsics.checkNotNullParameter(adaptercallback, "adapterCallback");
            AppCompatCheckBox appCompatCheckBox = this.binding.checkbox;
            Intrinsics.checkNotNullExpressionValue(appCompatCheckBox, "checkbox");
            ViewExtensions.setVisible(appCompatCheckBox, z);
            // The checked listener exists only in edit mode; clearing it otherwise keeps recycled
            // rows from reporting old items' selection changes.
            if (z) {
                this.binding.checkbox.setOnCheckedChangeListener(new ItemCheckedListener(2, adaptercallback, favoriteItem, this));
            } else {
                this.binding.checkbox.setOnCheckedChangeListener(null);
            }
            ConstraintLayout root = this.binding.rootView;
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            // The click handler is replaced on every bind so it always refers to the current item
            // and mode.
            ViewExtensions.setOnClick(root, new ItemClickListener(z, this, adaptercallback, favoriteItem));
        }
    }
}
