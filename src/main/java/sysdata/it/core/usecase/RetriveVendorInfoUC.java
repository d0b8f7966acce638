/*
 * Returns the vendor home page stream from the vendor info repository unchanged. The bundle is
 * ignored and no user id is passed, so each Resource reaches the subscriber as emitted.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.remote.model.VendorHomePage;
import sysdata.it.core.repository.repo.VendorInfoRepo;

public class RetriveVendorInfoUC extends BaseUseCase<Resource<VendorHomePage>> {

    public RetriveVendorInfoUC(Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        super(subscribeOnScheduler, observeOnScheduler);
    }

    @Override protected Observable<Resource<VendorHomePage>> createObservable(Bundle requestValues) {
        return VendorInfoRepo
            .getInstance()
            .getVendorInfo();
    }
}
