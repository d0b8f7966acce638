/*
 * Holds the state of a screen with a three-tab bar and a current section, exposed as LiveData for
 * the view to observe. initTabLayout builds the tab layout model from the configured colors, and
 * so does updateSelectedTab when nothing is stored yet. updateBadge, clearBadge and
 * updateSelectedTab then change that stored model in place and set it again, so observers are
 * notified. The home tab's icon comes from homeIconRes, so setHomeIconRes must run before the
 * layout is built to take effect. Each setValue here must run on the main thread, as LiveData
 * requires.
 */
package sysdata.it.kitbase.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.androidarchitecture.viewmodel.BaseArchitectureViewModel;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.ui.widget.model.KitScreenTabLayoutUiModel;
import sysdata.it.kitbase.ui.widget.model.KitSection;
import sysdata.it.kitbase.ui.widget.model.SdBadgeUiModel;
import sysdata.it.kitbase.ui.widget.model.TabItemUiModel;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class KitViewModel extends BaseArchitectureViewModel {

  private static final BaseLogger logger = BaseLoggerFactory.forClass(KitViewModel.class);

  private MutableLiveData<KitSection> sections = new MutableLiveData<>();
  private MutableLiveData<KitScreenTabLayoutUiModel> tabLayout = new MutableLiveData<>();
  /**
   * Kept apart from the selected position inside the tab layout model; neither setter updates the
   * other.
   */
  private int selectedPosition = 0;
  /**
   * Drawable resource id for the home tab, passed through the tab builder's setPosition. It is
   * read only when buildTabItems runs, so later changes do not reach an existing layout.
   */
  private int homeIconRes;
  private String pendingSelection;
  private String pendingFilter;

  public void setHomeIconRes(int position) {
    this.homeIconRes = position;
  }

  public int getSelectedPosition() {
    return selectedPosition;
  }

  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
  }

  public MutableLiveData<KitSection> getSections() {
    return sections;
  }

  public void postSection(KitSection section) {
   this.sections.setValue(section);
  }

  public MutableLiveData<KitScreenTabLayoutUiModel> getTabLayout() {
    return tabLayout;
  }

  public String getPendingSelection() {
    return pendingSelection;
  }

  public void setPendingSelection(String pendingSelection) {
    this.pendingSelection = pendingSelection;
  }

  public void clearPendingSelection() {
    this.pendingSelection = null;
  }

  public void setPendingFilter(String pendingFilter) {
    this.pendingFilter = pendingFilter;
  }

  public void clearPendingFilter() {
    this.pendingFilter = null;
  }

  public void postTabLayout(KitScreenTabLayoutUiModel tabLayoutUiModel) {
    this.tabLayout.setValue(tabLayoutUiModel);
  }

  @Override
  protected void initObservers() {

  }

  /**
   * Builds a fresh layout that replaces any stored one, so earlier badges and selection are lost.
   * It starts hidden, with the given tab selected.
   */
  public void initTabLayout(int position) {
    List<TabItemUiModel> tabs = buildTabItems();
    KitScreenTabLayoutUiModel tabLayoutUiModel = new KitScreenTabLayoutUiModel.Builder()
            .setTabs(tabs)
            .setSelectedPosition(position)
            .setBackgroundColor(Configuration.getColor().getBackgroundColor())
            .setTextColor(Configuration.getColor().getPrimaryColor())
            .setFontFamily(Configuration.getColor().getPrimaryColor())
            .setVisible(false)
            .build();
    getTabLayout().setValue(tabLayoutUiModel);
  }

  /**
   * Builds Home, Alert and Delegati in that order, so index 0 is the home tab. All three share the
   * primary background and secondary text color; alert and delegate use fixed drawables while home
   * uses homeIconRes.
   */
  private List<TabItemUiModel> buildTabItems() {
    List<TabItemUiModel> tabs = new ArrayList<>();

    tabs.add(new TabItemUiModel.Builder()
            .setId(TabItemUiModel.TabItemId.TAB_HOME)
            .setTitle("Home")
            .setPosition(homeIconRes)
            .setType(TabItemUiModel.TabItemType.ONLY_IMAGE)
            .setBackgroundColor(Configuration.getColor().getPrimaryColor())
            .setTextColor(Configuration.getColor().getSecondaryColor())
            .build()
    );
    tabs.add(new TabItemUiModel.Builder()
            .setId(TabItemUiModel.TabItemId.TAB_ALERTS)
            .setTitle("Alert")
            .setPosition(R.drawable.ic_tab_notification)
            .setType(TabItemUiModel.TabItemType.ONLY_IMAGE)
            .setBackgroundColor(Configuration.getColor().getPrimaryColor())
            .setTextColor(Configuration.getColor().getSecondaryColor())
            .build()
    );
    tabs.add(new TabItemUiModel.Builder()
            .setId(TabItemUiModel.TabItemId.TAB_DELEGATES)
            .setTitle("Delegati")
            .setPosition(R.drawable.ic_tab_delegate)
            .setType(TabItemUiModel.TabItemType.ONLY_IMAGE)
            .setBackgroundColor(Configuration.getColor().getPrimaryColor())
            .setTextColor(Configuration.getColor().getSecondaryColor())
            .build()
    );
    return tabs;
  }

  /**
   * Sets the badge count on the first tab whose id matches. A layout must already be stored, since
   * currentLayout is used without a null check. Example: count 3 shows a badge reading 3, while 0
   * or a negative count sets the badge to null. If no tab matches, nothing is posted.
   */
  public void updateBadge(TabItemUiModel.TabItemId tabType, int i) {
    KitScreenTabLayoutUiModel currentLayout = getTabLayout().getValue();
    for (int j = 0; j < currentLayout.getTabs().size(); j++) {
      if (currentLayout.getTabs().get(j).getId() == tabType) {
        SdBadgeUiModel badge = new SdBadgeUiModel.Builder()
                .setText("BADGE001")
                .setCount(i)
                .setVisible(true)
                .build();
        // a zero count removes the badge from the tab
        if(badge.getCount() > 0){
          currentLayout.getTabs().get(j).setBadge(badge);
        }else {
          currentLayout.getTabs().get(j).setBadge(null);
        }
        // Re-posts the same mutated instance so observers receive the change.
        postTabLayout(currentLayout);
        break;
      }
    }
  }

  /**
   * Unlike updateBadge with zero, this keeps a badge object on the tab and sets its count to 0,
   * creating one when the tab has none. Like updateBadge, it needs a stored layout and posts only
   * when a tab matches.
   */
  public void clearBadge(TabItemUiModel.TabItemId tabType) {
    KitScreenTabLayoutUiModel currentLayout = this.getTabLayout().getValue();
    for (int i = 0; i < currentLayout.getTabs().size(); i++) {
      if (currentLayout.getTabs().get(i).getId() == tabType) {
        SdBadgeUiModel badge = currentLayout.getTabs().get(i).getBadge();
        if(badge != null){
            badge.setCount(0);
        }else {
          badge = new SdBadgeUiModel.Builder()
                  .setText("BADGE001")
                  .setCount(0)
                  .setVisible(true)
                  .build();
        }
        currentLayout.getTabs().get(i).setBadge(badge);
        postTabLayout(currentLayout);
        break;
      }

    }
  }
  /**
   * Moves the selection on the stored layout, or builds the layout with that position when none is
   * stored, so it can serve as the first call.
   */
  public void updateSelectedTab(int position) {

    if (this.getTabLayout() != null && this.getTabLayout().getValue() != null){
      KitScreenTabLayoutUiModel currentLayout = this.getTabLayout().getValue();
      currentLayout.setSelectedPosition(position);
      getTabLayout().setValue(currentLayout);
    }else initTabLayout(position);
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    logger.debug("on cleared called");
  }
}
