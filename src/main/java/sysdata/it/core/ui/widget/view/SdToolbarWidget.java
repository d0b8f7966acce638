/*
 * Toolbar whose contents follow an activity-scoped ToolbarViewModel. Construction inflates the
 * data-bound layout and observes the toolbar LiveData, with the hosting activity as owner. Each
 * emitted model is pushed into the binding and then applied in code: background, navigation icon,
 * action bar flags and undo click. The observer is registered again on attach and removed on
 * detach, where the binding is also released. The static helpers map a toolbar type to the
 * visibility of the logo, title and undo text.
 */
package sysdata.it.core.ui.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.R;
import sysdata.it.core.databinding.LayoutSdToolbarBinding;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.utils.Utils;
import sysdata.it.core.viewmodel.ToolbarViewModel;

import androidx.appcompat.content.res.AppCompatResources;

public class SdToolbarWidget extends androidx.appcompat.widget.Toolbar  {

    private ToolbarViewModel viewModel;
    private LayoutSdToolbarBinding binding;

    public SdToolbarWidget(Context context) {
        super(context);
        initViews();
    }

    public SdToolbarWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }

    final Observer<SdToolbarUiModel> observer = model -> {
        this.binding.setModel(model);
        this.binding.executePendingBindings();
        applyModel(model);
    };

    private void initViews() {

        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.layout_sd_toolbar, this, true);

        // Utils.getActivity must resolve to an AppCompatActivity, so the view model comes from
        // that activity's ViewModelProvider.
        AppCompatActivity activity = (AppCompatActivity) Utils.getActivity(getContext());
        viewModel = new ViewModelProvider(activity).get(ToolbarViewModel.class);

        viewModel.getToolbar().observe(activity, observer);
    }

    private void applyModel(SdToolbarUiModel model) {
        if(model == null) {
            return;
        }

        // The background colour string is read from getSubtitle and parsed with Color.parseColor.
        setBackgroundColor(Color.parseColor(model.getSubtitle()));

        Drawable icon = null;
        // MENU_LOGO shows the menu icon, using its badge variant when hasNotifications is true.
        // UNDO_TITLE and LOGO show no navigation icon, and every other layout type gets the back
        // arrow.
        if(model.getLayoutType() == ToolbarViewModel.ToolbarLayoutType.MENU_LOGO) {
            icon = AppCompatResources.getDrawable(getContext(), hasNotifications() ? R.drawable.ic_menu_badge : R.drawable.ic_menu);
        } else if(model.getLayoutType() == ToolbarViewModel.ToolbarLayoutType.UNDO_TITLE) {
            icon = null;
        } else if(model.getLayoutType() == ToolbarViewModel.ToolbarLayoutType.LOGO ||
                model.getLayoutType() == ToolbarViewModel.ToolbarLayoutType.LOGO) {
            icon = null;
        } else {
            icon = AppCompatResources.getDrawable(getContext(), R.drawable.ic_back );
        }

        setNavigationIcon(icon);

        AppCompatActivity activity = (AppCompatActivity) Utils.getActivity(getContext());
        // This requires the activity to have a support action bar; the home and title slots are
        // hidden for every model.
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The click listener is attached only when the model has an undo listener, so a later
        // model without one leaves the previous click listener in place.
        if (model.getUndoListener() != null) {
            binding.subtitle.setOnClickListener(v -> runClickAction(model, v));
        }
    }

    private static void runClickAction(SdToolbarUiModel model, View v) {
        model.getUndoListener().onUndo();
    }

    /**
     * The logo is visible only for CENTERED_LOGO and gone for UNDO_TEXT and CENTERED_TEXT; a null
     * type or any other type leaves it unchanged.
     */
    public static void setLogoVisibility(ImageView view, SdToolbarUiModel.SdToolbarType type) {
        if(type == null) {
            return;
        }

        switch (type) {
            case CENTERED_LOGO: view.setVisibility(VISIBLE); break;
            case UNDO_TEXT:
            case CENTERED_TEXT: view.setVisibility(GONE); break;
        }
    }

    /**
     * The title text is the inverse of the logo: gone for CENTERED_LOGO and visible for UNDO_TEXT
     * and CENTERED_TEXT.
     */
    public static void setTextVisibility(TextView view, SdToolbarUiModel.SdToolbarType type) {
        if(type == null) {
            return;
        }

        switch (type) {
            case CENTERED_LOGO: view.setVisibility(GONE); break;
            case UNDO_TEXT:
            case CENTERED_TEXT: view.setVisibility(VISIBLE); break;
        }
    }

    /**
     * The undo text is visible only for UNDO_TEXT.
     */
    public static void setUndoTextVisibility(TextView view, SdToolbarUiModel.SdToolbarType type) {
        if(type == null) {
            return;
        }

        switch (type) {
            case CENTERED_LOGO:
            case CENTERED_TEXT: view.setVisibility(GONE); break;
            case UNDO_TEXT: view.setVisibility(VISIBLE); break;
        }
    }

    private boolean hasNotifications() {
        // Either saved badge count above zero is enough; for example, 0 received delegations and 2
        // delegates to manage still shows the badged menu icon.
        return PreferencesManager.getDelegationsReceivedBadgeValue() > 0
                || PreferencesManager.getManageDelegatesBadgeValue() > 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Observing again with the same owner and observer restores updates after
        // onDetachedFromWindow removed the observer.
        viewModel.getToolbar().observe((AppCompatActivity) Utils.getActivity(getContext()), observer);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        viewModel.getToolbar().removeObserver(observer);
        if (binding != null) {
            binding.unbind();
        }
    }

    public interface UndoListener {
        /**
         * Executed when the undo action is triggered.
         */
        void onUndo();
    }
}
