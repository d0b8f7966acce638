/*
 * Selects a vehicle by plate and reduces the result to a Boolean Resource. Without a Bundle
 * holding "VEHICLE_PLATE", a single failure Resource is emitted and the stream completes.
 * Otherwise each Resource from VehicleRepo.selectVehicle goes through mapResource. One with data
 * becomes success(true); one without data is rebuilt via withData with null data.
 */
package sysdata.it.kitseggiolino.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.kitseggiolino.repository.repo.VehicleRepo;

public class SelectVehicleUC extends BaseUseCase<Resource<Boolean>>
{

    private static boolean isDataNull(Resource resource) throws Exception
    {
        return resource.data == null;
    }

    private static Resource clearData(Resource resource) throws Exception
    {
        return Resource.withData(resource, null);
    }

    private static boolean hasData(Resource resource) throws Exception
    {
        return resource.data != null;
    }

    /**
     * The repository's payload is discarded; only the fact that data arrived matters.
     */
    private static Resource toSuccessResult(Resource resource) throws Exception
    {
        return Resource.success(true);
    }

    public SelectVehicleUC(Scheduler workScheduler, Scheduler observerScheduler)
    {
        super(workScheduler, observerScheduler);
    }


    @Override
    protected Observable<Resource<Boolean>> createObservable(Bundle data)
    {
        if (data == null || !data.containsKey("VEHICLE_PLATE"))
        {
            // The failure is delivered as an onNext item rather than onError, so subscribers see
            // it through the Resource stream like any other result.
            return Observable.create(
                    (emitter) -> {
                        emitter.onNext(Resource.failedWithError("Bundle is null or mandatory keys are missing", new Throwable()));
                        emitter.onComplete();
                    });
        }
        String plate = data.getString("VEHICLE_PLATE");
        return VehicleRepo.getInstance().selectVehicle(plate)
                .flatMap(SelectVehicleUC::mapResource);
    }

    /**
     * For any input exactly one filter passes, since data is either null or not, so the merge
     * yields one item per upstream Resource. A resource with data of a vehicle gives
     * success(true); one with null data gives the withData copy.
     */
    private static ObservableSource mapResource(Resource v) throws Exception
    {
        return Observable.merge(Observable.just(v)
                        .filter(SelectVehicleUC::isDataNull)
                        .map(SelectVehicleUC::clearData),
                Observable.just(v)
                        .filter(SelectVehicleUC::hasData)
                        .map(SelectVehicleUC::toSuccessResult));
    }
}
