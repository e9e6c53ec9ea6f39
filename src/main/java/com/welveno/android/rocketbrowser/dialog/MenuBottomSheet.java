/*
 * Builds and runs a bottom-sheet menu: a paged grid of menu items, a tab strip, a user avatar and
 * name, and share and setting buttons. The constructor inflates the layout and checks that every
 * required view exists. It then wires the PagerGridLayoutManager and MenuAdapter, copies the
 * builder's items into the items list, and attaches click, tab and page listeners. The update
 * methods edit that list in place by swapping one matching item for a copy. show() fills in the
 * avatar and name according to isGuest, avatarUrl and loginHint, then posts a MenuItemsSubmitter
 * to the tab layout.
 */
package com.welveno.android.rocketbrowser.dialog;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.rocketbrowser.databinding.LayoutBottomSheetMenuBinding;
import com.welveno.yysecretbrowser.R;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager;

import dialogs.MenuActionListener;
import dialogs.MenuBottomSheetBuilder;
import dialogs.MenuClickListener;
import app.dialog.MenuItem;
import dialogs.MenuPageListener;
import dialogs.MenuTabListener;
import dialogs.ViewExtensions;

import app.bridge.AgreementUrls;

import coil.ImageLoader;

import coil.request.ImageRequest;

import java.util.ArrayList;
import java.util.Iterator;

import com.qmuiteam.qmui.skin.QMUISkinManager;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;


public final class MenuBottomSheet extends BaseBottomSheet {

    public final PagerGridLayoutManager layoutManager;
    public final LayoutBottomSheetMenuBinding binding;
    public final MenuAdapter adapter;
    /**
     * Holds the sheet's MenuItem objects. The update methods replace entries rather than changing
     * them, and nothing in this class hands the list to the adapter directly.
     */
    public final ArrayList items;
    public final ViewExtensions clickHandler;
    public final MenuActionListener listener;
    /**
     * Set to true in the constructor. While it is true, show() uses the default avatar and the
     * login prompt instead of avatarUrl and loginHint.
     */
    public boolean isGuest;
    /**
     * Shown as the user name by show() when not a guest.
     */
    public String loginHint;
    /**
     * Loaded into the avatar view by show() when not a guest and when it is neither null nor
     * blank.
     */
    public String avatarUrl;
    public static final int DEFAULT_VALUE = 0;

    public MenuBottomSheet(Context context, MenuBottomSheetBuilder builder) {
        super(context, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(builder, "builder");
        int columnCount = builder.columnCount;//列数
        var rowCount = builder.rowCount;//行数
        this.clickHandler = builder.clickHandler;
        this.listener = builder.listener;
        var root = getLayoutInflater().inflate(R.layout.layout_bottom_sheet_menu, null, false);
        // i always holds the id currently being looked up. If any lookup returns null, control
        // drops to the end, and the exception names that first missing view.
        var i = R.id.btn_setting;
        QMUIAlphaImageButton settingBtn = ViewBindings.findChildViewById(root, i);
        if (settingBtn != null) {
            i = R.id.btn_share;
            QMUIAlphaImageButton shareBtn = ViewBindings.findChildViewById(root, i);
            if (shareBtn != null) {
                // The drag area and setting_flow must exist in the layout even though neither is
                // kept in the binding.
                i = R.id.menu_drag_decision_maker;
                FrameLayout dragDecisionMaker = ViewBindings.findChildViewById(root, i);
                if (dragDecisionMaker != null) {
                    i = R.id.recycler_view;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(root, i);
                    if (recyclerView != null) {
                        i = R.id.setting_flow;
                        Flow settingFlow = ViewBindings.findChildViewById(root, i);
                        if (settingFlow != null) {
                            i = R.id.tab_layout;
                            TabLayout tabLayout = ViewBindings.findChildViewById(root, i);
                            if (tabLayout != null) {
                                i = R.id.user_avatar;
                                QMUIRadiusImageView userAvatar = ViewBindings.findChildViewById(root, i);
                                if (userAvatar != null) {
                                    i = R.id.user_name;
                                    AppCompatTextView userName = ViewBindings.findChildViewById(root, i);
                                    if (userName != null) {
                                        var rootLayout = (ConstraintLayout) root;
                                        LayoutBottomSheetMenuBinding menuBinding =
                                                new LayoutBottomSheetMenuBinding(
                                                        rootLayout,
                                                        settingBtn,
                                                        shareBtn,
                                                        recyclerView,
                                                        tabLayout,
                                                        userAvatar,
                                                        userName
                                                );
                                        this.binding = menuBinding;

                                        // The adapter is created after the binding and is given
                                        // this sheet so that item click handlers can reach it.
                                        adapter = new MenuAdapter(this, builder.itemListener);
                                        items = new ArrayList();
                                        this.isGuest = true;
                                        addContentView(rootLayout);
                                        // Each page lays items out in rowCount rows by columnCount
                                        // columns; for example, 2 rows by 5 columns gives 10 items
                                        // per page.
                                        var gridLayoutManager = new PagerGridLayoutManager(rowCount, columnCount);
                                        this.layoutManager = gridLayoutManager;

                                        gridLayoutManager.setHandlingSlidingConflictsEnabled(true);
                                        gridLayoutManager.setMaxScrollOnFlingDuration(200);
                                        // Page changes are reported to a listener that holds both
                                        // this sheet and the builder.
                                        gridLayoutManager.setPagerChangedListener(new MenuPageListener(this, builder));

                                        recyclerView.setLayoutManager(gridLayoutManager);
                                        recyclerView.setAdapter(adapter);

                                        // Items are copied into the list after the adapter is
                                        // attached, but the adapter is not given them here.
                                        items.addAll(builder.items);

                                        tabLayout.addOnTabSelectedListener(new MenuTabListener(this));

                                        // One listener class serves all four views, and its second
                                        // argument tells it which view was tapped: avatar 0, name
                                        // 1, share 2, setting 3.
                                        extensions.ViewExtensions.setOnClick(userAvatar, new MenuClickListener(this, 0));
                                        extensions.ViewExtensions.setOnClick(userName, new MenuClickListener(this, 1));
                                        extensions.ViewExtensions.setOnClick(shareBtn, new MenuClickListener(this, 2));
                                        extensions.ViewExtensions.setOnClick(settingBtn, new MenuClickListener(this, 3));

                                        setSkinManager(QMUISkinManager.defaultInstance(context));

                                        // The corner radius comes from the builder's sheetOption,
                                        // and a touch outside the sheet dismisses it.
                                        setRadius(builder.sheetOption);
                                        setCanceledOnTouchOutside(true);

                                        PagerGridLayoutManager.setDebug(true);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; i still holds that view's id.
        var missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Finds the first item with this id whose checked value differs and puts the result of
     * MenuItem.copy at the same index. If no item has the id, or every such item already has that
     * value, nothing changes. Example: with B (id 7, checked true) at index 1, updateChecked(7,
     * false) replaces index 1, while updateChecked(7, true) does nothing. Nothing here notifies
     * the adapter.
     */
    public final void updateChecked(int id, boolean checked) {
        var items = this.items;
        Iterator iterator = items.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                // index becomes -1 only when the loop runs out of items without a match.
                index = -1;
                break;
            }
            MenuItem menuItem = (MenuItem) iterator.next();
            var matched = menuItem.id == id && menuItem.checked != checked;
            if (matched) {
                break;
            }
            index += 1;
        }
        if (index == -1) {
            return;
        }
        var item = MenuItem.copy((MenuItem) items.get(index), false, checked, false, 191);
        // Removing and then adding at the same index keeps the item's position in the list.
        items.remove(index);
        items.add(index, item);
    }

    /**
     * Same search and replace as updateChecked, keyed on the enabled value.
     */
    public final void updateEnabled(int id, boolean enabled) {
        var items = this.items;
        Iterator iterator = items.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            MenuItem menuItem = (MenuItem) iterator.next();
            var matched = menuItem.id == id && menuItem.enabled != enabled;
            if (matched) {
                break;
            }
            index += 1;
        }
        if (index == -1) {
            return;
        }
        var item = MenuItem.copy((MenuItem) items.get(index), enabled, false, false, 239);
        items.remove(index);
        items.add(index, item);
    }

    /**
     * Same search and replace as updateChecked, keyed on the selected value.
     */
    public final void updateSelected(int id, boolean selected) {
        var items = this.items;
        Iterator iterator = items.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            MenuItem menuItem = (MenuItem) iterator.next();
            var matched = menuItem.id == id && menuItem.selected != selected;
            if (matched) {
                break;
            }
            index += 1;
        }
        if (index == -1) {
            return;
        }
        var item = MenuItem.copy((MenuItem) items.get(index), false, false, selected, 127);
        items.remove(index);
        items.add(index, item);
    }

    /**
     * The views are filled in after super.show(), so the sheet is already showing before the
     * avatar request is queued.
     */
    @Override
    public final void show() {
        super.show();
        if (!isGuest) {
            var avatarUrl = this.avatarUrl;
            // A null, empty or whitespace-only URL counts as missing, and the default avatar is
            // used instead.
            var isBlank = avatarUrl == null || StringsKt.isBlank(avatarUrl);
            if (!isBlank) {
                var userAvatar = binding.userAvatar;
                Intrinsics.checkNotNullExpressionValue(userAvatar, "userAvatar");
                // Coil loads the image asynchronously into the avatar view; enqueue returns
                // straight away.
                ImageLoader imageLoader = AgreementUrls.getImageLoader(userAvatar.getContext());
                var requestBuilder = new ImageRequest.Builder(userAvatar.getContext());
                requestBuilder.data(avatarUrl);
                requestBuilder.target(userAvatar);
                ImageRequest request = requestBuilder.build();
                imageLoader.enqueue(request);
            } else {
                binding.userAvatar.setImageResource(R.drawable.icon_default_user_avatar);
            }
        } else {
            binding.userAvatar.setImageResource(R.drawable.icon_default_user_avatar);
        }
        if (isGuest) {
            binding.userName.setText(R.string.text_login_now);
        } else {
            binding.userName.setText(loginHint);
        }
        // Posted to the tab layout's queue so that it runs on the UI thread after show() returns,
        // not inside it.
        binding.tabLayout.post(new MenuItemsSubmitter(this, 8));
    }
}
