/*
 * Feeds a RecyclerView with a mixed list of title rows and history entries through ListAdapter,
 * which uses diffCallback to match items by title text or entry id when a new list is submitted.
 * Title rows get view type 1 and entries type 2. Entry rows show a checkbox, favicon, title and
 * URL, and report taps and checks to the HistoryItemCallback passed in. Selection state is the
 * public selectionMode flag plus the selectedIds set. updateSelection replaces that set and
 * signals every row with payload 2, while payload 1 rebinds a row's mode and listeners, so a
 * partial update leaves the favicon and text untouched.
 */
package com.welveno.android.rocketbrowser.ui.favorites.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.welveno.android.rocketbrowser.databinding.ItemFavoritesBinding;
import com.welveno.android.rocketbrowser.databinding.ItemHistoryTitleBinding;
import com.welveno.yysecretbrowser.R;

import app.bridge.AgreementUrls;

import coil.ImageLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import selection.ItemCheckedListener;

import coil.request.ImageRequest;

import kotlin.text.StringsKt;

import extensions.ViewExtensions;

import kotlin.collections.CollectionsKt;

import callbacks.HistoryItemCallback;
import items.HistoryEntry;
import items.HistoryListItem;
import items.HistoryTitleWrapper;
import entities.BrowsingHistoryItem;
import kotlin.jvm.internal.Intrinsics;

public final class BrowserHistoryAdapter extends ListAdapter<HistoryListItem, RecyclerView.ViewHolder> {
    public final HistoryItemCallback callback;
    /**
     * Read whenever an entry row is bound; payload 1 reapplies it to a row without a full rebind.
     */
    public boolean selectionMode;
    /**
     * Ids whose checkboxes show as checked; updateSelection replaces it wholesale, while the host
     * fragment adds and removes one id at a time.
     */
    public final HashSet selectedIds;
    /**
     * Titles match on their text and entries on item id, and a title never matches an entry, so an
     * entry whose title or URL changed keeps its row and is rebound in place.
     */
    public static final DiffUtil.ItemCallback<HistoryListItem> diffCallback = new DiffUtil.ItemCallback<HistoryListItem>() {
        @Override
        public final boolean areItemsTheSame(HistoryListItem oldItem, HistoryListItem newItem) {
            if (oldItem instanceof HistoryTitleWrapper) {
                if (newItem instanceof HistoryTitleWrapper) {
                    HistoryTitleWrapper oldTitle = (HistoryTitleWrapper) oldItem;
                    HistoryTitleWrapper newTitle = (HistoryTitleWrapper) newItem;
                    if (Intrinsics.areEqual(oldTitle.title, newTitle.title)) {
                        return true;
                    }
                }
            }
            if (oldItem instanceof HistoryEntry) {
                if (newItem instanceof HistoryEntry) {
                    HistoryEntry oldEntry = (HistoryEntry) oldItem;
                    HistoryEntry newEntry = (HistoryEntry) newItem;
                    if (oldEntry.item.id == newEntry.item.id) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public final boolean areContentsTheSame(HistoryListItem oldItem, HistoryListItem newItem) {
            if (oldItem instanceof HistoryTitleWrapper) {
                if (newItem instanceof HistoryTitleWrapper) {
                    HistoryTitleWrapper oldTitle = (HistoryTitleWrapper) oldItem;
                    HistoryTitleWrapper newTitle = (HistoryTitleWrapper) newItem;
                    if (Intrinsics.areEqual(oldTitle.title, newTitle.title)) {
                        return true;
                    }
                }
            }
            // A title pair with equal text already returned true; any other case with a title on
            // the old side ends here as false.
            if (!(oldItem instanceof HistoryEntry)) {
                return false;
            }
            if (newItem instanceof HistoryEntry) {
                HistoryEntry oldEntry = (HistoryEntry) oldItem;
                HistoryEntry newEntry = (HistoryEntry) newItem;
                // The whole item is compared with equals, so the same id with a new URL counts as
                // the same item with changed contents.
                if (Intrinsics.areEqual(oldEntry.item, newEntry.item)) {
                    return true;
                }
            }
            return false;
        }
    };

    public BrowserHistoryAdapter(HistoryItemCallback callback) {
        super(diffCallback);
        this.callback = callback;
        this.selectedIds = new HashSet<>();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        // Type 1 comes only from title rows via getItemViewType; every other type builds an entry
        // row.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_history_title, parent, false);
            if (view == null) {
                throw new NullPointerException("rootView");
            }
            AppCompatTextView titleView = (AppCompatTextView) view;
            // The title layout's root is the text view itself, so the same view is passed as both
            // the root and the title field.
            holder = new HistoryTitleViewHolder(new ItemHistoryTitleBinding(titleView, titleView));
        } else {
            holder = new HistoryItemViewHolder(ItemFavoritesBinding.inflate(inflater, parent));
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryListItem item = getItem(position);
        // A holder and item of mismatched kinds bind nothing, since each branch checks both.
        if ((holder instanceof HistoryItemViewHolder) && (item instanceof HistoryEntry)) {
            BrowsingHistoryItem browsingItem = ((HistoryEntry) item).item;
            HistoryItemViewHolder itemHolder = (HistoryItemViewHolder) holder;
            boolean selected = this.selectedIds.contains(browsingItem.id);
            itemHolder.bind(browsingItem, this.selectionMode, this.callback);
            ItemFavoritesBinding binding = itemHolder.binding;
            // The checked state is set after bind, so in selection mode a change of state here
            // reaches the listener that bind has just attached.
            binding.checkbox.setChecked(selected);
            Bitmap favicon = null;
            // The icon is stored as Base64 text
            String base64 = browsingItem.icon;
            if (base64 != null) {
                // A data-URI style value like "image/png;base64,AAAA" is cut at the last comma,
                // and the part after it is decoded. A value with no comma is decoded whole.
                byte[] iconBytes = StringsKt.contains(base64, ",", false) ? Base64.decode(CollectionsKt.last(StringsKt.split(base64, new String[]{","}, false, 0)), Base64.DEFAULT) : Base64.decode(base64, Base64.DEFAULT);
                // BitmapFactory returns null when the bytes are not a decodable image, which sends
                // the row to the default icon below.
                favicon = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
            }
            // Both branches load through the same image loader into the favicon view and differ
            // only in the data given to the request.
            if (favicon == null) {
                AppCompatImageView faviconView = binding.favicon;
                ImageLoader imageLoader = AgreementUrls.getImageLoader(faviconView.getContext());
                ImageRequest.Builder requestBuilder = new ImageRequest.Builder(faviconView.getContext());
                requestBuilder.data(R.drawable.icon_default_link);
                requestBuilder.target(faviconView);
                ImageRequest request = requestBuilder.build();
                imageLoader.enqueue(request);
            } else {
                AppCompatImageView faviconView = binding.favicon;
                ImageLoader imageLoader = AgreementUrls.getImageLoader(faviconView.getContext());
                ImageRequest.Builder requestBuilder = new ImageRequest.Builder(faviconView.getContext());
                requestBuilder.data(favicon);
                requestBuilder.target(faviconView);
                ImageRequest request = requestBuilder.build();
                imageLoader.enqueue(request);
            }
            binding.title.setText(browsingItem.title);
            binding.content.setText(browsingItem.url);
            return;
        }
        if ((holder instanceof HistoryTitleViewHolder) && (item instanceof HistoryTitleWrapper)) {
            String title = ((HistoryTitleWrapper) item).title;
            ((HistoryTitleViewHolder) holder).binding.title.setText(title);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // No payloads means a full bind, which the base class routes to the two-argument
        // onBindViewHolder above.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        HistoryListItem item = getItem(position);
        // Rows that are not entries, such as titles, ignore a payload update entirely.
        if ((holder instanceof HistoryItemViewHolder) && (item instanceof HistoryEntry)) {
            // Payloads are applied in order, so a row given both 1 and 2 is rebound and then has
            // its checkbox refreshed.
            for (Object payload : payloads) {
                // Payload 1 rebinds the selection mode, payload 2 refreshes the checked state
                if (Intrinsics.areEqual(payload, 1)) {
                    HistoryEntry historyEntry = (HistoryEntry) item;
                    HistoryItemViewHolder historyItemViewHolder = (HistoryItemViewHolder) holder;
                    historyItemViewHolder.bind(historyEntry.item, this.selectionMode, this.callback);
                } else if (Intrinsics.areEqual(payload, 2)) {
                    HistoryItemViewHolder historyItemViewHolder2 = (HistoryItemViewHolder) holder;
                    HistoryEntry historyEntry2 = (HistoryEntry) item;
                    boolean selected = this.selectedIds.contains(historyEntry2.item.id);
                    historyItemViewHolder2.binding.checkbox.setChecked(selected);
                } else {
                    // Any other payload falls back to the base method, which does a full bind;
                    // with several unknown payloads that full bind repeats once per payload.
                    super.onBindViewHolder(holder, position, payloads);
                }
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        HistoryListItem itemAt = getItem(position);
        // Anything that is not a title, entries included, is type 2.
        return itemAt instanceof HistoryTitleWrapper ? 1 : 2;
    }

    public final void updateSelection(Set ids) {
        // Outside selection mode the call is ignored and the adapter's set keeps its old contents.
        if (!this.selectionMode) {
            return;
        }
        this.selectedIds.clear();
        this.selectedIds.addAll(ids);
        // Payload 2 makes every row refresh only its checkbox; with 10 rows this is
        // notifyItemRangeChanged(0, 10, 2), and no favicon is decoded again.
        notifyItemRangeChanged(0, getItemCount(), Integer.valueOf(2));
    }

    public static final class HistoryItemViewHolder extends RecyclerView.ViewHolder {
        public static final int defaultFlag = 0;
        public final ItemFavoritesBinding binding;

        public HistoryItemViewHolder(ItemFavoritesBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }

        /**
         * Runs on full binds and for payload 1, so it must fully reset the row for the given mode.
         * The checkbox is visible and listened to only in selection mode. Outside it the listener
         * is cleared, so a recycled holder does not report checks for its old item. The row click
         * listener captures the mode, so a mode change needs this bind to run again.
         */
        public final void bind(BrowsingHistoryItem item, boolean selectionMode, HistoryItemCallback callback) {
            AppCompatCheckBox checkbox = this.binding.checkbox;
            ViewExtensions.setVisible(checkbox, selectionMode);
            if (selectionMode) {
                checkbox.setOnCheckedChangeListener(new ItemCheckedListener(1, callback, item, this));
            } else {
                checkbox.setOnCheckedChangeListener(null);
            }
            ViewExtensions.setOnClick(this.binding.rootView, new HistoryItemClickListener(selectionMode, this, callback, item));
        }
    }

    /**
     * Holds only the title text view, whose text is set in onBindViewHolder.
     */
    public static final class HistoryTitleViewHolder extends RecyclerView.ViewHolder {
        public final ItemHistoryTitleBinding binding;

        public HistoryTitleViewHolder(ItemHistoryTitleBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
