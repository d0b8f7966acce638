/*
 * Turns the logged-in user's vendor products into kit item models. Each Resource from the product
 * repository goes through buildProductsFlow. RUNNING and FAILED pass with their data cleared.
 * SUCCESS expands the product list, keeps the active products that have a configuration entry,
 * builds one KitItemUiModel for each and emits them as a new SUCCESS resource. Errors raised
 * anywhere in that chain are logged, and the whole request is retried.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Product;
import sysdata.it.core.repository.disk.ProductInfoConfig;
import sysdata.it.core.repository.remote.model.ProductInfo;
import sysdata.it.core.repository.repo.VendorProductRepo;
import sysdata.it.core.ui.widget.model.KitItemUiModel;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class RetriveVendorProductsUC extends BaseUseCase<Resource<List<KitItemUiModel>>> {

    private static final BaseLogger logger = BaseLoggerFactory.forClass(RetriveVendorProductsUC.class);

    public RetriveVendorProductsUC(Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        super(subscribeOnScheduler, observeOnScheduler);
    }

    @Override protected Observable<Resource<List<KitItemUiModel>>> createObservable(Bundle requestValues) {
        String loggedUser = PreferencesManager.getSavedUserId();
        // Errors are logged, then retry(3) resubscribes up to three times, making the repository
        // request again each time. A fourth error reaches the observer.
        return VendorProductRepo
                .getInstance()
                .getVendorProducts(loggedUser, true)
                .flatMap(this::buildProductsFlow)
                .doOnError(RetriveVendorProductsUC::logBuildError)
                .retry(3);
    }

    /**
     * The status filters are mutually exclusive, so each repository emission gives at most one
     * resource. For SUCCESS it can give none, when no product survives the filters.
     */
    private ObservableSource<Resource<List<KitItemUiModel>>> buildProductsFlow(Resource resource) throws Exception {
        Observable<Resource<List<KitItemUiModel>>> runningFlow = Observable
                .just(resource)
                .filter(RetriveVendorProductsUC::isRunning)
                .map(RetriveVendorProductsUC::clearRunningPayload);

        Observable<Resource<List<KitItemUiModel>>> failedFlow = Observable
                .just(resource)
                .filter(RetriveVendorProductsUC::isFailed)
                .map(RetriveVendorProductsUC::clearFailedPayload);

        // Only active, configured products become items. With 3 products of which 1 is active, one item is
        // emitted. With none active, the empty list is filtered out and SUCCESS emits nothing.
        Observable<Resource<List<KitItemUiModel>>> successFlow = Observable
                .just(resource)
                .filter(RetriveVendorProductsUC::isSuccess)
                .flatMapIterable(RetriveVendorProductsUC::toIterable)
                .filter(RetriveVendorProductsUC::isAvailable)
                .filter(RetriveVendorProductsUC::hasConfig)
                .map(this::buildKitItem).toList()
                .filter(RetriveVendorProductsUC::isNotEmpty)
                .toObservable()
                .map(RetriveVendorProductsUC::wrapListResource);

        return Observable.merge(runningFlow, successFlow, failedFlow);
    }

    /**
     * Built with Resource.success from the list alone, not with withData from the incoming
     * resource.
     */
    private static Resource wrapListResource(List datas) throws Exception {
        return Resource.success(datas);
    }

    private static boolean isNotEmpty(List models) throws Exception {
        return !models.isEmpty();
    }

    /**
     * The unchecked cast expects a product list. A SUCCESS resource with null data makes
     * flatMapIterable fail with a NullPointerException, which is logged and triggers the retry.
     */
    private static Iterable<ProductInfo> toIterable(Resource res) throws Exception {
        return (Iterable<ProductInfo>) res.data;
    }

    private static boolean isSuccess(Resource res) throws Exception {
        return res.status == Resource.Status.SUCCESS;
    }

    private static boolean isAvailable(ProductInfo pi) throws Exception {
        return pi.getActive();
    }

    /**
     * Unconfigured products are dropped here, so buildKitItem is never handed a product for which
     * createKitItem would return null; a null returned from map would fail the stream.
     */
    private static boolean hasConfig(ProductInfo pi) throws Exception {
        return Configuration.getProduct().getConfigFor(pi.getName()) != null;
    }

    private KitItemUiModel buildKitItem(ProductInfo pi) throws Exception {
        return this.createKitItem(pi);
    }

    private static Resource clearFailedPayload(Resource res) throws Exception {
        return Resource.withData(res, null);
    }

    private static boolean isFailed(Resource res) throws Exception {
        return res.status == Resource.Status.FAILED;
    }

    /**
     * Sits above retry, so every failed attempt is logged. A persistent failure gives four log
     * entries, one for the first attempt and three for the retries, before the error reaches the
     * observer.
     */
    private static void logBuildError(Throwable throwable) throws Exception {
        logger.error("buildUseCaseObservable: ", throwable);
    }

    /**
     * RUNNING and FAILED resources are re-emitted with null data, since their payload is a product
     * list and not kit items.
     */
    private static Resource clearRunningPayload(Resource res) throws Exception {
        return Resource.withData(res, null);
    }

    private static boolean isRunning(Resource res) throws Exception {
        return res.status == Resource.Status.RUNNING;
    }

    /**
     * Try to resolve VendorProduct from the Product from application configuration: on success
     * instantiate new KitItemUiModel related to that VendorProduct, on failure return null.
     * @param pi
     * @return KitItemUiModel - or null if cannot resolve product from user configuration
     */
    private KitItemUiModel createKitItem(ProductInfo pi) {
        ProductInfoConfig config = Configuration.getProduct().getConfigFor(pi.getName());
        if(config == null)
            return null;

        // The product type is derived from the same name used for the config lookup, and the title
        // comes from the display name. The image and detail URLs take the configured color values
        // exactly as these setters receive them.
        return new KitItemUiModel.Builder()
                .setProductType(Product.ProductType.fromValue(pi.getName()))
                .setTitle(pi.getDisplayName())
                .setImageUrl(config.getColor())
                .setDetailUrl(Configuration.getColor().getKitTextColor())
                .build();
    }
}
