/*
 * Shows favorite entries in a RecyclerView, each row with a title, URL, favicon and a checkbox
 * that appears only in edit mode. ListAdapter diffs each submitted list with diffCallback,
 * matching rows by id and comparing contents with equals. Selection lives in selectedIds and
 * editMode, which both bind paths read. updateSelectedIds replaces the selection and sends payload
 * 2, so rows only refresh their checkbox. Payload 1 reruns the holder's bind to apply a changed
 * edit mode and its listeners. Any other payload, or none, leads to the full bind, which also
 * decodes the favicon and loads it through Coil.
 */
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

public final class FavoritesAdapter extends ListAdapter {
    /**
     * Two entries count as the same row when their ids match, so an edited title or URL on the
     * same id is animated as a change in place rather than a removal plus an insertion.
     */
    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {
        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Uses FavoriteItem.equals, so a difference in any field marks the row as changed and
            // it is rebound.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return ((FavoriteItem) oldItem).id == ((FavoriteItem) newItem).id;
        }
    };
    public final AdapterCallback adapterCallback;
    /**
     * Read at every bind, but a row only picks up a new value when it is rebound, because bind
     * copies the value into the listeners it installs.
     */
    public boolean editMode;
    /**
     * Holds the ids of checked favorites, compared against FavoriteItem.id (boxed to Integer) in
     * both bind paths.
     */
    public final HashSet selectedIds;

    public FavoritesAdapter(AdapterCallback adapterCallback) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(adapterCallback, "adapterCallback");
        this.adapterCallback = adapterCallback;
        this.selectedIds = new HashSet();
    }

    /**
     * Outside edit mode the call is ignored and the previous selection stays. Otherwise the whole
     * set is replaced and every row is notified with payload 2. For example, with {3, 7} selected
     * and newSelected {7}, the row with id 3 unchecks and id 7 stays checked, with no favicon
     * reload.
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
        // Computed before bind but applied after it, once bind has set the checkbox visibility and
        // listener for the current mode.
        boolean checked = this.selectedIds.contains(favoriteItem.id);
        AdapterCallback adaptercallback = this.adapterCallback;
        Intrinsics.checkNotNullParameter(adaptercallback, "adapterCallback");
        favoritesItemViewHolder.bind(favoriteItem, this.editMode, adaptercallback);
        ItemFavoritesBinding binding = favoritesItemViewHolder.binding;
        binding.checkbox.setChecked(checked);
        Bitmap bitmap = null;
        String favicon = favoriteItem.favicon;
        if (favicon != null) {
            byte[] faviconBytes = null;
            // A string containing a comma, such as "prefix,AAAA", is treated as data-URI style,
            // and only the text after the last comma is decoded; a string without a comma is
            // decoded whole.
            try { if (StringsKt.contains(favicon, ",", false)) {
                String str2 = CollectionsKt.last(StringsKt.split(favicon, new String[]{","}, false, 0));
                faviconBytes = Base64.decode(str2, Base64.DEFAULT);
                Intrinsics.checkNotNull(faviconBytes);
            } else {
                faviconBytes = Base64.decode(favicon, Base64.DEFAULT);
                Intrinsics.checkNotNull(faviconBytes);
            } } catch (IllegalArgumentException notBase64) { faviconBytes = new byte[0]; }
            // A string that is not valid Base64 decodes to no bytes, and bytes that are not an
            // image give a null bitmap; both fall back to the default icon below.
            bitmap = BitmapFactory.decodeByteArray(faviconBytes, 0, faviconBytes.length);
        }
        // With no usable favicon the default link icon is loaded as the request's data.
        if (bitmap == null) {
            AppCompatImageView faviconView = binding.favicon;
            Intrinsics.checkNotNullExpressionValue(faviconView, "favicon");
            // Both branches enqueue an asynchronous request on the loader for the view's context,
            // with the favicon view as the target.
            ImageLoader imageLoader = AgreementUrls.getImageLoader(faviconView.getContext());
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(faviconView.getContext());
            requestBuilder.data(R.drawable.icon_default_link);
            requestBuilder.target(faviconView);
            imageLoader.enqueue(requestBuilder.build());
        } else {
            AppCompatImageView faviconView = binding.favicon;
            Intrinsics.checkNotNullExpressionValue(faviconView, "favicon");
            ImageLoader imageLoader = AgreementUrls.getImageLoader(faviconView.getContext());
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(faviconView.getContext());
            // The decoded bitmap is passed as data so the loader still manages the target view
            // and replaces any earlier request on a recycled row.
            requestBuilder.data(bitmap);
            requestBuilder.target(faviconView);
            imageLoader.enqueue(requestBuilder.build());
        }
        // Title and URL are set only here, so a payload-only update leaves the text as it was at
        // the last full bind.
        binding.title.setText(favoriteItem.title);
        binding.content.setText(favoriteItem.url);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ItemFavoritesBinding binding = ItemFavoritesBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        return new FavoritesItemViewHolder(binding);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        FavoritesItemViewHolder favoritesItemViewHolder = (FavoritesItemViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(favoritesItemViewHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        // An empty payload list means a full rebind, done by the super call at the end, which
        // routes to the two-argument onBindViewHolder.
        if (!list.isEmpty()) {
            FavoriteItem favoriteItem = (FavoriteItem) getItem(i);
            StringBuilder m = new StringBuilder("onBindViewHolder2: ").append(i).append("   ");
            m.append(this.selectedIds.contains(Integer.valueOf(favoriteItem.id)));
            Log.e("xxxxxxxxxx", m.toString());
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object payload = it.next();
                // Each payload is handled on its own. A 1 reruns bind, so checkbox visibility,
                // listener and click handling follow the current editMode; a 2 only syncs the
                // checkbox with selectedIds.
                if (Intrinsics.areEqual(payload, 1)) {
                    favoritesItemViewHolder.bind(favoriteItem, this.editMode, this.adapterCallback);
                } else if (Intrinsics.areEqual(payload, 2)) {
                    favoritesItemViewHolder.binding.checkbox.setChecked(this.selectedIds.contains(favoriteItem.id));
                } else {
                    // An unrecognised payload falls back to the full bind through the base class.
                    super.onBindViewHolder(favoritesItemViewHolder, i, list);
                }
            }
            return;
        }
        super.onBindViewHolder(favoritesItemViewHolder, i, list);
    }

    public static final class FavoritesItemViewHolder extends RecyclerView.ViewHolder {
        public static final int TYPE_ITEM = 0;
        public final ItemFavoritesBinding binding;

        public FavoritesItemViewHolder(ItemFavoritesBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }

        /**
         * Must run on every bind because holders are recycled. In edit mode the checkbox listener
         * is replaced; outside it, the listener is removed. A new click listener that captures
         * editMode is always set on the row root.
         */
        public final void bind(FavoriteItem favoriteItem, boolean editMode, AdapterCallback adapterCallback) {
            Intrinsics.checkNotNullParameter(adapterCallback, "adapterCallback");
            AppCompatCheckBox checkbox = this.binding.checkbox;
            Intrinsics.checkNotNullExpressionValue(checkbox, "checkbox");
            ViewExtensions.setVisible(checkbox, editMode);
            if (editMode) {
                this.binding.checkbox.setOnCheckedChangeListener(new ItemCheckedListener(2, adapterCallback, favoriteItem, this));
            } else {
                this.binding.checkbox.setOnCheckedChangeListener(null);
            }
            ConstraintLayout root = this.binding.rootView;
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            ViewExtensions.setOnClick(root, new ItemClickListener(editMode, this, adapterCallback, favoriteItem));
        }
    }
}
