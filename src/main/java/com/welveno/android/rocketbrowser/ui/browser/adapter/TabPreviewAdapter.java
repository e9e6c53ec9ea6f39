/*
 * Shows the browser's tabs in a RecyclerView in one of three layouts, chosen by the public
 * layoutType field. ListAdapter diffs each submitted list with diffCallback and calls
 * onBindViewHolder, which passes the shared callback and the tab at that position to the holder's
 * bind. getItemViewType and onCreateViewHolder both read layoutType, so every row created while it
 * holds a value uses the same holder class. Each holder's bind sets the row's selected state,
 * loads the favicon (or a skin default) and the preview through a coil ImageLoader, sets the
 * title, and attaches click and close listeners. Changing layoutType sends no notification from
 * this class.
 */
package com.welveno.android.rocketbrowser.ui.browser.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welveno.android.rocketbrowser.databinding.ItemBrowserTabFoldBinding;
import com.welveno.android.rocketbrowser.databinding.ItemBrowserTabGridBinding;
import com.welveno.android.rocketbrowser.databinding.ItemBrowserTabListBinding;
import com.welveno.yysecretbrowser.R;

import app.bridge.AgreementUrls;

import extensions.ViewExtensions;

import com.qmuiteam.qmui.skin.QMUISkinManager;

import coil.ImageLoader;

import coil.request.ImageRequest;

import tab.TabCallback;
import tab.TabItem;

import kotlin.jvm.internal.Intrinsics;
import com.qmuiteam.qmui.util.QMUIResHelper;

public final class TabPreviewAdapter extends ListAdapter<TabItem, TabPreviewAdapter.BaseTabItemViewHolder> {

    public static final DiffUtil.ItemCallback<TabItem> diffCallback = new DiffUtil.ItemCallback<>() {
        @Override
        public boolean areItemsTheSame(@NonNull TabItem oldItem, @NonNull TabItem newItem) {
            // Rows match by id alone, so a tab whose title, preview or selection changes keeps its
            // row and is rebound in place rather than removed and reinserted.
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(@NonNull TabItem oldItem, @NonNull TabItem newItem) {
            // Kotlin's Intrinsics.areEqual is null-safe and otherwise calls equals. When it
            // returns false for a matched id, ListAdapter rebinds that row.
            return Intrinsics.areEqual(oldItem, newItem);
        }
    };

    /**
     * This single callback goes to every holder on every bind, so all rows report to the same
     * receiver.
     */
    public final TabCallback callback;
    // 0 = carousel
    // 1 = grid
    // 2 = list
    public int layoutType;

    public TabPreviewAdapter(TabCallback callback) {
        super(diffCallback);
        this.callback = callback;
        // New adapters start in the grid layout.
        this.layoutType = 1;
    }

    @Override
    public final void onBindViewHolder(BaseTabItemViewHolder holder, int position) {
        // getItem reads the list ListAdapter last applied after diffing, not a list kept by this
        // class.
        var item = this.getItem(position);

        holder.bind(callback, item);
    }

    /**
     * Rows of one layout type share a view type, so holders of an earlier layout are never reused
     * for another.
     */
    @Override
    public final int getItemViewType(int position) {
        // Every position returns the same value, so all rows on screen share one holder class at a
        // time.
        return this.layoutType;
    }

    @Override
    public final BaseTabItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseTabItemViewHolder holder;
        // This switches on the field rather than on viewType. Any value other than 0 and 2,
        // including 1, falls to the grid branch.
        switch (this.layoutType) {
            case 0 -> {
                // Inflating with the parent but attachToRoot false gives the view the parent's
                // layout params and leaves attaching it to RecyclerView.
                holder = new CarouselTabItemViewHolder(
                    ItemBrowserTabFoldBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false
                    )
                );
            }

            case 2 -> {
                holder = new LinearTabItemViewHolder(
                    ItemBrowserTabListBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false
                    )
                );
            }

            default -> {
                holder = new GridTabItemViewHolder(
                    ItemBrowserTabGridBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false
                    )
                );
            }
        }
        return holder;
    }

    /**
     * The common base lets onBindViewHolder call bind without knowing which layout created the
     * holder. The binding's root becomes itemView.
     */
    public static abstract class BaseTabItemViewHolder
        extends RecyclerView.ViewHolder {

        public BaseTabItemViewHolder(@NonNull ViewBinding binding) {
            super(binding.getRoot());
        }

        /**
         * Holders are recycled across tabs, so each bind must set every view it uses, not only the
         * ones that differ from the defaults.
         */
        public abstract void bind(TabCallback callback, TabItem item);

    }

    public static final class CarouselTabItemViewHolder
        extends BaseTabItemViewHolder{

        /**
         * Fold layout binding that this holder's bind reads its views from.
         */
        public final ItemBrowserTabFoldBinding binding;

        public CarouselTabItemViewHolder(ItemBrowserTabFoldBinding binding) {
            super(binding);
            this.binding = binding;
        }

        @Override
        public final void bind(TabCallback callback, TabItem item) {
            // Selection is set on every bind because a recycled root keeps the selected state of
            // the tab it last showed.
            binding.getRoot().setSelected(item.selected);

            var iconFavicon = binding.iconFavicon;
            // With no favicon, the default is resolved from a theme attribute of the current QMUI
            // skin, so it follows the active skin. It is still sent through the image loader, the
            // same way as a real favicon, so the view is handled the same in both cases.
            if (item.favicon == null) {
                Drawable defaultFavicon = QMUIResHelper.getAttrDrawable(
                    this.itemView.getContext(),
                    QMUISkinManager.defaultInstance(
                        this.itemView.getContext()
                    ).getCurrentTheme(),
                    R.attr.app_skin_icon_default_favicon
                );
                ImageLoader loader = AgreementUrls.getImageLoader(iconFavicon.getContext());
                ImageRequest.Builder builder = new ImageRequest.Builder(iconFavicon.getContext());
                builder.data(defaultFavicon);
                builder.target(iconFavicon);
                ImageRequest request = builder.build();
                loader.enqueue(request);
            } else {
                ImageLoader loader = AgreementUrls.getImageLoader(iconFavicon.getContext());
                ImageRequest.Builder builder = new ImageRequest.Builder(iconFavicon.getContext());
                builder.data(item.favicon);
                builder.target(iconFavicon);
                ImageRequest request = builder.build();
                loader.enqueue(request);
            }

            // In the else branch below, dispose cancels any request still running for this view
            // before the drawable is cleared, so a late result cannot fill it again.
            var imagePreview = binding.imagePreview;
            imagePreview.setRadio(1, 1);

            // A null preview clears the view, so a recycled row never shows another tab's image.
            if (item.preview != null) {
                ImageLoader loader = AgreementUrls.getImageLoader(imagePreview.getContext());
                ImageRequest.Builder builder = new ImageRequest.Builder(imagePreview.getContext());
                builder.data(item.preview);
                builder.target(imagePreview);
                ImageRequest request = builder.build();
                loader.enqueue(request);
            } else { coil.util.CoilUtils.dispose(imagePreview); imagePreview.setImageDrawable(null); }

            var title = binding.title;
            // The title is set on every bind, so a recycled row never keeps the previous tab's
            // text.
            title.setText(item.title);

            // A new listener is built on each bind, so a tap reports this bind's item rather than
            // the one the holder was first bound to.
            ViewExtensions.setOnClick(binding.getRoot(),new OnCarouselTabClick(callback, item));

            // The close listener also receives this holder, along with the callback and the item.
            ViewExtensions.setOnClick(binding.btnClose,new OnCarouselTabClose(callback, item, this));
        }
    }

    /**
     * Grid counterpart of the carousel holder. It follows the same bind steps in the same order
     * against the grid layout binding.
     */
    public static final class GridTabItemViewHolder
        extends BaseTabItemViewHolder{

        public final ItemBrowserTabGridBinding binding;

        public GridTabItemViewHolder(ItemBrowserTabGridBinding binding) {
            super(binding);
            this.binding = binding;
        }

        @Override
        public final void bind(TabCallback callback, TabItem item) {
            // Reset on every bind for the same reason as in the carousel holder: recycled roots
            // keep their old selected state.
            binding.getRoot().setSelected(item.selected);

            var iconFavicon = binding.iconFavicon;
            // Missing favicons fall back to the skin's default favicon attribute and load through
            // the same loader path.
            if (item.favicon == null) {
                Drawable defaultFavicon = QMUIResHelper.getAttrDrawable(
                    this.itemView.getContext(),
                    QMUISkinManager.defaultInstance(
                        this.itemView.getContext()
                    ).getCurrentTheme(),
                    R.attr.app_skin_icon_default_favicon
                );
                ImageLoader loader = AgreementUrls.getImageLoader(iconFavicon.getContext());
                ImageRequest.Builder builder = new ImageRequest.Builder(iconFavicon.getContext());
                builder.data(defaultFavicon);
                builder.target(iconFavicon);
                ImageRequest request = builder.build();
                loader.enqueue(request);
            } else {
                ImageLoader loader = AgreementUrls.getImageLoader(iconFavicon.getContext());
                ImageRequest.Builder builder = new ImageRequest.Builder(iconFavicon.getContext());
                builder.data(item.favicon);
                builder.target(iconFavicon);
                ImageRequest request = builder.build();
                loader.enqueue(request);
            }

            // As in the carousel holder, the else branch below disposes the pending request before
            // clearing the view.
            var imagePreview = binding.imagePreview;
            imagePreview.setRadio(1, 1);

            // A null preview clears the view here as well.
            if (item.preview != null) {
                ImageLoader loader = AgreementUrls.getImageLoader(imagePreview.getContext());
                ImageRequest.Builder builder = new ImageRequest.Builder(imagePreview.getContext());
                builder.data(item.preview);
                builder.target(imagePreview);
                ImageRequest request = builder.build();
                loader.enqueue(request);
            } else { coil.util.CoilUtils.dispose(imagePreview); imagePreview.setImageDrawable(null); }

            var title = binding.title;
            title.setText(item.title);

            // The listener is rebuilt per bind, so it holds the current item.
            ViewExtensions.setOnClick(binding.getRoot(),new OnGridTabClick(callback, item));

            ViewExtensions.setOnClick(binding.btnClose,new OnGridTabClose(callback, item, this));
        }
    }

    /**
     * List-layout holder. Its bind repeats the carousel and grid steps against the list binding,
     * so a change to one holder's bind usually needs the same change in the others.
     */
    public static final class LinearTabItemViewHolder
        extends BaseTabItemViewHolder{

        public final ItemBrowserTabListBinding binding;

        public LinearTabItemViewHolder(ItemBrowserTabListBinding binding) {
            super(binding);
            this.binding = binding;
        }

        @Override
        public final void bind(TabCallback callback, TabItem item) {
            // The selected state is reapplied on every bind because the view is recycled.
            binding.getRoot().setSelected(item.selected);

            var iconFavicon = binding.iconFavicon;
            // Missing favicons use the theme's default drawable, sent through the image loader as
            // in the other holders.
            if (item.favicon == null) {
                Drawable defaultFavicon = QMUIResHelper.getAttrDrawable(
                    this.itemView.getContext(),
                    QMUISkinManager.defaultInstance(
                        this.itemView.getContext()
                    ).getCurrentTheme(),
                    R.attr.app_skin_icon_default_favicon
                );
                ImageLoader loader = AgreementUrls.getImageLoader(iconFavicon.getContext());
                ImageRequest.Builder builder = new ImageRequest.Builder(iconFavicon.getContext());
                builder.data(defaultFavicon);
                builder.target(iconFavicon);
                ImageRequest request = builder.build();
                loader.enqueue(request);
            } else {
                ImageLoader loader = AgreementUrls.getImageLoader(iconFavicon.getContext());
                ImageRequest.Builder builder = new ImageRequest.Builder(iconFavicon.getContext());
                builder.data(item.favicon);
                builder.target(iconFavicon);
                ImageRequest request = builder.build();
                loader.enqueue(request);
            }

            // The else branch below disposes any request in flight before clearing, matching the
            // other holders.
            var imagePreview = binding.imagePreview;
            imagePreview.setRadio(1, 1);

            // A null preview clears the view, just as in the other holders.
            if (item.preview != null) {
                ImageLoader loader = AgreementUrls.getImageLoader(imagePreview.getContext());
                ImageRequest.Builder builder = new ImageRequest.Builder(imagePreview.getContext());
                builder.data(item.preview);
                builder.target(imagePreview);
                ImageRequest request = builder.build();
                loader.enqueue(request);
            } else { coil.util.CoilUtils.dispose(imagePreview); imagePreview.setImageDrawable(null); }

            var title = binding.title;
            title.setText(item.title);

            // Click and close listeners are rebuilt each bind so they carry the current item. The
            // close listener also gets this holder.
            ViewExtensions.setOnClick(binding.getRoot(),new OnLinearTabClick(callback, item));

            ViewExtensions.setOnClick(binding.btnClose,new OnLinearTabClose(callback, item, this));
        }
    }

}
