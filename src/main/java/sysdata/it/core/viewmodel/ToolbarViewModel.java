package sysdata.it.core.viewmodel;

import androidx.lifecycle.MutableLiveData;

import sysdata.it.androidarchitecture.viewmodel.BaseArchitectureViewModel;
import sysdata.it.core.R;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.ui.widget.view.SdToolbarWidget;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

/**
 * Builds toolbar models for each layout type. The create methods only return a model; postToolbar
 * is the one that publishes.
 */
public class ToolbarViewModel extends BaseArchitectureViewModel {
    /**
     * logger
     */
    private static final BaseLogger logger = BaseLoggerFactory
            .forClass(ToolbarViewModel.class);

    /**
     * utilizziamo questo oggetto come event per mantere l'informazione del
     * toolbar
     */
    private MutableLiveData<SdToolbarUiModel> toolbar = new MutableLiveData<>();

    private SdToolbarUiModel createBackLogoToolbar() {
        SdToolbarUiModel.Builder b = new SdToolbarUiModel.Builder();
        // Back variants draw a divider; the plain logo and menu logo variants do not.
        b.setType(SdToolbarUiModel.SdToolbarType.CENTERED_LOGO)
                .setTextColor(R.drawable.logo_toolbar)
                .setHasDivider(true)
                .setLayoutType(ToolbarLayoutType.BACK_LOGO);
        return b.build();
    }

    private SdToolbarUiModel createBackTitleToolbar(String title) {
        SdToolbarUiModel.Builder b = new SdToolbarUiModel.Builder();
        // A null title becomes "", so the model never carries null text.
        b.setType(SdToolbarUiModel.SdToolbarType.CENTERED_TEXT)
                .setTitle(title != null ? title : "")
                .setLayoutType(ToolbarLayoutType.BACK_TITLE)
                .setHasDivider(true);
        return b.build();
    }

    private SdToolbarUiModel createLogoToolbar() {
        SdToolbarUiModel.Builder b = new SdToolbarUiModel.Builder();
        b.setType(SdToolbarUiModel.SdToolbarType.CENTERED_LOGO)
                .setTextColor(R.drawable.logo_toolbar)
                .setHasDivider(false)
                .setLayoutType(ToolbarLayoutType.LOGO);
        return b.build();
    }

    private SdToolbarUiModel createMenuLogoToolbar() {
        SdToolbarUiModel.Builder b = new SdToolbarUiModel.Builder();
        b.setType(SdToolbarUiModel.SdToolbarType.CENTERED_LOGO)
                .setTextColor(R.drawable.logo_toolbar)
                .setHasDivider(false)
                .setLayoutType(ToolbarLayoutType.MENU_LOGO);
        return b.build();
    }

    private SdToolbarUiModel buildUndoToolbar(String title,
                                              SdToolbarWidget.UndoListener undoListener) {
        SdToolbarUiModel.Builder b = new SdToolbarUiModel.Builder();
        b.setType(SdToolbarUiModel.SdToolbarType.UNDO_TEXT)
                .setTitle(title != null ? title : "")
                .setLayoutType(ToolbarLayoutType.UNDO_TITLE)
                .setHasDivider(false)
                .setUndoListener(undoListener);
        return b.build();
    }

    public MutableLiveData<SdToolbarUiModel> getToolbar() {
        return toolbar;
    }

    /**
     * Null is ignored, so a posted toolbar is never replaced with null.
     */
    public void postToolbar(SdToolbarUiModel toolbar) {
        if (toolbar == null) {
            return;
        }
        getToolbar().setValue(toolbar);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        logger.debug("on cleared called");
    }

    @Override
    protected void setupUsecaseObservers() {
        /*
         * no use case observer is needed for the toolbar
         */
    }

    /**
     * Method used to create a simple undo toolbar, remark, this toolbar will
     * not be posted on bus, the calling activity should post it
     */
    public SdToolbarUiModel createUndoToolbar(String title,
                                              SdToolbarWidget.UndoListener undoListener) {
        SdToolbarUiModel result = buildUndoToolbar(title, undoListener);
        return result;
    }

    /**
     * Method used to create a simple toolbar, remark, this toolbar will
     * not be posted on bus, the calling activity should post it
     */
    public SdToolbarUiModel createToolbar(ToolbarLayoutType layoutType) {
        return createToolbarWithTitle(layoutType, null);
    }

    /**
     * Method used to create a simple toolbar with an associated param, remark, this toolbar
     * will not be posted on bus, the calling activity should post it.
     * NONE returns the toolbar currently held.
     */
    public SdToolbarUiModel createToolbarWithTitle(ToolbarLayoutType layoutType, String title) {
        SdToolbarUiModel result;
        // layoutType must not be null, since a switch on null throws NullPointerException.
        switch (layoutType) {
            case MENU_LOGO:
                result = createMenuLogoToolbar();
                break;
            case BACK_LOGO:
                result = createBackLogoToolbar();
                break;
            case NONE:
                // Can be null if nothing has been posted yet.
                result = (SdToolbarUiModel) getToolbar().getValue();
                break;
            case LOGO:
                result = createLogoToolbar();
                break;
            case BACK_TITLE:
                result = createBackTitleToolbar(title);
                break;
            // UNDO_TITLE lands here and gets a plain logo toolbar. An undo toolbar needs
            // createUndoToolbar because it carries a listener.
            default:
                result = createLogoToolbar();
                break;
        }
        return result;
    }

    /**
     * UNDO_TITLE is built only through createUndoToolbar. NONE builds nothing new.
     */
    public enum ToolbarLayoutType {
        NONE,
        LOGO,
        MENU_LOGO,
        BACK_LOGO,
        BACK_TITLE,
        UNDO_TITLE
    }
}
