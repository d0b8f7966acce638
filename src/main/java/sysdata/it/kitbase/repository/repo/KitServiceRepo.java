package sysdata.it.kitbase.repository.repo;

import io.reactivex.Observable;

import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.repository.remote.model.CreditTransaction;
import sysdata.it.core.repository.remote.model.ProductPurchase;
import sysdata.it.core.repository.remote.model.ServiceRecharge;
import sysdata.it.kitbase.ui.widget.model.KitService;

/**
 * Kit services and recharge, purchase and transaction queries. Each call returns a stream of
 * Resource wrappers.
 */
public interface KitServiceRepo {

    /**
     * Get the services of a kit
     *
     * @param idKit  kit identifier
     * @param idSeat seat identifier
     * @return a stream of the resource holding the list of kit services
     */
    Observable<Resource<List<KitService>>> getServices(final String idKit, final String idSeat);

    /**
     * Recharges for a product code on a seat, narrowed by iccid.
     */
    Observable<Resource<List<ServiceRecharge>>> getServiceRecharges(
            final String idSeat,
            final String codeProduct,
            final String iccid
    );

    /**
     * Purchase for a user on a seat and kit, with the iccid passed along.
     */
    Observable<Resource<ProductPurchase>> purchaseProduct(
            final String userCode,
            final String idSeat,
            final String idKit,
            final String iccid
    );

    /**
     * One credit transaction, found by transactionID for a user and seat.
     */
    Observable<Resource<CreditTransaction>> getCreditTransaction(
            final String userCode,
            final String idSeat,
            final String transactionID
    );


}
