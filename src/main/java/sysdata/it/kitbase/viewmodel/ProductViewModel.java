/*
 * Loads a vendor product list through a use case and tracks which item the user picked. The
 * observer bound by @UCAction maps the raw list into a list model starting at offset 0, caches it
 * in currentList and publishes it in productList. selectItem then records the choice and moves
 * that model's offset to the chosen item. buildTutorialPage separately builds an advertising page
 * from configuration for a product key.
 */
package sysdata.it.kitbase.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUsecaseObserver;
import sysdata.it.androidarchitecture.viewmodel.BaseArchitectureViewModel;
import sysdata.it.androidarchitecture.viewmodel.UCAction;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.disk.AdversitingPage;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Product;
import sysdata.it.core.ui.widget.model.KitItemUiModel;
import sysdata.it.core.ui.widget.model.SdTutorialPageUiModel;
import sysdata.it.core.usecase.RetriveVendorProductsUC;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.ui.widget.model.KitListItemUiModel;

public class ProductViewModel extends BaseArchitectureViewModel {

  private MutableLiveData<Resource<KitListItemUiModel>> productList = new MutableLiveData<>();
  private MutableLiveData<KitItemUiModel> itemSelection = new MutableLiveData<>();

  /**
   * Holds the last non-empty list; an empty or null result does not clear it.
   */
  private KitListItemUiModel currentList = null;

  @UCAction(actions = "RETRIVE_VENDOR_PRODUCTS")
  private final BaseUsecaseObserver productsObserver = BaseUsecaseObserver.builder(RetriveVendorProductsUC.class)
      .bind(productList, ProductViewModel.this::onProductsRetrieved)
      .build();

  /**
   * Only the PRODUCT_SEGGIOLINO type yields a page; every other type returns null. The advertising
   * page is chosen for the saved language. Its image name is resolved to a drawable id in the app
   * package, and Android's getIdentifier returns 0 when no such drawable exists.
   */
  public SdTutorialPageUiModel buildTutorialPage(String key) {

    SdTutorialPageUiModel tutorial = null;
    Product.ProductType productType = Product.ProductType.fromValue(key);

    switch (productType) {
      case PRODUCT_SEGGIOLINO:
        AdversitingPage page = Configuration.getProduct().getConfigFor(key).findAdvertisingPage(PreferencesManager.getSavedLanguage());
        tutorial = new SdTutorialPageUiModel.Builder()
            .setHeading("PAG001")
            .setImageResId(CoreApplicationContext.getAppContext().getResources()
                .getIdentifier(page.getImageName(), "drawable", CoreApplicationContext.getAppContext().getPackageName()))
            .setTitle(page.getTitle())
            .setDescription(page.getDescription())
            .setButtonText(CoreApplicationContext.getAppContext().getString(R.string.common_show_more_button_title))
            .setCaption(Configuration.getColor().getPrimaryColor())
            .setTextColor(Configuration.getColor().getPrimaryColor())
            .setImageUrl(Configuration.getColor().getAccentColor())
            .setFooter(page.getFooter())
            .build();
        break;
      default:
        break;
    }
    return tutorial;
  }

  private Resource onProductsRetrieved(Resource resource) {

    // An empty list is treated like missing data, so observers get null data rather than an empty
    // model.
    if (resource.data == null || resource.data != null && ((List) resource.data).isEmpty()) {
      return Resource.withData(resource, null);
    } else {
      currentList = new KitListItemUiModel.Builder()
          .setItems((List) resource.data)
          .setOffset(0)
          .build();

      return Resource.withData(resource, currentList);
    }
  }

  @Override protected void initObservers() {
    registerObservers(productsObserver);
  }

  public MutableLiveData<Resource<KitListItemUiModel>> getProductList() {
    return productList;
  }

  public MutableLiveData<KitItemUiModel> getItemSelection() {
      return itemSelection;
    }

  public void selectItem(KitItemUiModel item) {
      itemSelection.setValue(item);
      // Changes the offset on the published model in place without setting productList again, so
      // its observers are not notified. Example: picking the third item sets offset 2, while an
      // item not in the list gives indexOf's -1.
      if(getProductList().getValue() != null && getProductList().getValue().data != null && getProductList().getValue().data.getItems() != null) {
        int offset = getProductList().getValue().data.getItems().indexOf(item);
        getProductList().getValue().data.setOffset(offset);
      }
    }

  public KitListItemUiModel getCurrentList() {
    return currentList;
  }
}
