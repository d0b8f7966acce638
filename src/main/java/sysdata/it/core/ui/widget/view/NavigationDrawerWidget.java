/*
 * A navigation drawer view that shows a loader until its caller reveals the menu. setModel binds
 * the header model, then fills the menu list from the model's items through a renderer adapter
 * whose clicks come back through onItemClicked to the NavigationDrawerListener. setModel switches
 * to the loading state and never leaves it, so callers have to call hideLoading once the content
 * is ready. The avatar is loaded separately, one second after loadAvatarDelayed is called, on the
 * main thread.
 */
package sysdata.it.core.ui.widget.view;

import loader.LoaderDrawable;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import androidx.core.content.ContextCompat;

import loaderstyle.DefaultLoaderDrawable;

import java.util.List;

import sysdata.it.core.R;
import sysdata.it.core.databinding.LayoutNavigationDrawerBinding;
import sysdata.it.core.ui.adapter.ItemModel;
import sysdata.it.core.ui.adapter.RendererRecyclerViewAdapter;
import sysdata.it.core.ui.widget.model.NavigationDrawerItemUiModel;
import sysdata.it.core.ui.widget.model.NavigationDrawerUiModel;
import sysdata.it.core.utils.ImageManager;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class NavigationDrawerWidget extends LinearLayout {
    private static final BaseLogger logger = BaseLoggerFactory.forClass(NavigationDrawerWidget.class);
    private LayoutNavigationDrawerBinding binding;
    private RendererRecyclerViewAdapter adapter;
    private List<ItemModel> items;
    private NavigationDrawerListener listener;


    public NavigationDrawerWidget(Context context) {
        super(context);
        init(context, null);
    }

    public NavigationDrawerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Any failure while inflating or styling the loader is logged and swallowed; binding stays
        // null if the inflater service was missing.
        try {
            final LayoutInflater inflaterService = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflaterService != null) {
                binding = DataBindingUtil.inflate(inflaterService, R.layout.layout_navigation_drawer, this, true);
            }
            setOrientation(LinearLayout.VERTICAL);

            LoaderDrawable progress = new DefaultLoaderDrawable();
            progress.setColor(ContextCompat.getColor(getContext(), android.R.color.white));
            binding.loaderProgress.setIndeterminateDrawable(progress);
        } catch (Exception e) {
            logger.error("init: ", e);
        }
    }

    private void onItemClicked(ItemModel model) {
        if (listener != null) {
            // The cast assumes every item handed to the adapter is a NavigationDrawerItemUiModel;
            // any other ItemModel type throws ClassCastException here.
            listener.onItemClick((NavigationDrawerItemUiModel) model);
        }
    }

    private void loadAvatar(Uri uri) {
        ImageManager.loadImage(binding.profileImage, uri, R.drawable.placeholder_user);
    }

    private void bindItems(List<ItemModel> items) {
        this.items = items;
        // The adapter is built on the first call only; later calls reuse it and just swap the
        // list.
        if (adapter == null) {
            adapter = new RendererRecyclerViewAdapter();
            adapter.registerRenderer(new NavigationDrawerItemViewRenderer(0));
            adapter.setOnItemClickListener(this::onItemClicked);
            binding.menuList.setLayoutManager(new LinearLayoutManager(getContext()));

            final RecyclerView.ItemAnimator anim = binding.menuList.getItemAnimator();
            if (anim instanceof SimpleItemAnimator) {
                // Disable change animations on item refresh
                ((SimpleItemAnimator) anim).setSupportsChangeAnimations(false);
            }

            // RecyclerView requires stable ids to be set before the adapter is attached, so this
            // has to precede setAdapter.
            adapter.setHasStableIds(true);
            adapter.setItems(this.items);
            binding.menuList.setAdapter(adapter);
        } else {
            adapter.setItems(items);
            // The new list is not diffed against the old one, so the whole list is refreshed; with
            // change animations off and stable ids, rows redraw without the default change
            // cross-fade.
            adapter.notifyDataSetChanged();
        }
    }

    public void setModel(NavigationDrawerUiModel model) {
        // The loader is shown before the null check, so a null model leaves the drawer in its
        // loading state with the previous content untouched.
        showLoading();
        if (model == null) {
            return;
        }

        try {
            binding.setModel(model);
            // Forces the header bindings to apply now rather than on the next frame, before the
            // list is rebuilt.
            binding.executePendingBindings();

            bindItems(model.getItems());
        } catch (Exception e) {
            logger.error("init: ", e);
        }
    }

    public void showLoading() {
        binding.menuContainerLayout.setVisibility(GONE);
        binding.menuScroll.setVisibility(VISIBLE);
    }

    public void loadAvatarDelayed(final Uri photoUri) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // Posts to the main looper, so loadAvatar runs on the UI thread 1000 ms later whatever
        // thread called this.
        handler.postDelayed(() -> loadAvatar(photoUri), 1000);
    }

    public void hideLoading() {
        binding.menuContainerLayout.setVisibility(VISIBLE);
        binding.menuScroll.setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null) {
            binding.unbind();
        }
    }

    public void setListener(NavigationDrawerListener listener) {
        this.listener = listener;
    }

    public interface NavigationDrawerListener {
        void onItemClick(NavigationDrawerItemUiModel model);

    }
}
