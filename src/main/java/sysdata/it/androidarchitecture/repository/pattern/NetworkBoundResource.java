/*
 * Merges a local LiveData source and a network call into one MediatorLiveData of Resource values,
 * driven by the subclass hooks. The first database value decides, through shouldFetch, whether to
 * call the network. While the call runs, database updates are republished as running. A successful
 * response is then published directly, or saved and reread from the database, and a failure turns
 * later database values into failed results. Everything starts in the constructor, and callers
 * read the result only through asLiveData.
 */
package sysdata.it.androidarchitecture.repository.pattern;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import io.reactivex.Observable;

import sysdata.it.androidarchitecture.repository.Resource;

public abstract class NetworkBoundResource<ResultType> {

    private final MediatorLiveData<Resource<ResultType>> result;

    public NetworkBoundResource() {

        this.result = new MediatorLiveData<>();
        this.result.setValue(Resource.running(null));

        // loadFromDb is called during construction, before any subclass constructor body has run,
        // so it must not depend on fields that those bodies set.
        final LiveData<ResultType> dbSource = this.loadFromDb();

        result.addSource(dbSource, data -> onDbResult(dbSource, data));
    }

    protected abstract LiveData<Resource<ResultType>> createCall();
    protected abstract LiveData<ResultType> loadFromDb();
    protected abstract void saveCallResult(ResultType value);
    protected abstract boolean shouldFetch(ResultType value);
    protected abstract boolean shouldSaveResult(ResultType value);

    protected void onFetchFailed() {
    }

    public final LiveData<Resource<ResultType>> asLiveData() {
        return result;
    }

    private void observeDbAndFetch(final LiveData<ResultType> dbSource) {
        final LiveData<Resource<ResultType>> apiResponse = createCall();

        result.addSource(dbSource, o -> setSuccess(o));

        result.addSource(apiResponse, response -> {

            onNetworkResponse(apiResponse, dbSource, response);
        });
    }

    private void onNetworkResponse(LiveData<Resource<ResultType>> apiResponse, LiveData<ResultType> dbSource, Resource<ResultType> response)  {


        result.removeSource(dbSource);
        result.removeSource(apiResponse);

        if (response.status == Resource.Status.SUCCESS) {

                if(shouldSaveResult(response.data)){
                    fetchAndSave(response);
                } else {
                    result.setValue(Resource.success(response.data));
                }

            } else {
                onFetchFailed();
                // After a failure, stored data still reaches observers, wrapped as failed together
                // with the response message.
                result.addSource(dbSource, (newData -> setErrorFromDb(response, newData)));
            }
        }

    private void  fetchAndSave(Resource<ResultType> response) {

            // With no scheduler this runs synchronously on the caller's thread: saveCallResult
            // first, then a fresh loadFromDb source. An exception from saveCallResult has no error
            // consumer, so it goes to RxJava's global handler and the reload is skipped.
            Observable.just(response)
                 .doOnNext(this::saveResult)
                 .doOnNext(this::reloadFromDb)
                 .subscribe();
    }

    private void saveResult(Resource<ResultType> response) throws Exception {
            saveCallResult((ResultType) response.data);
    }

    private void reloadFromDb(Resource<ResultType> response) throws Exception {

        result.addSource(loadFromDb(), data -> setLoadingValue(data));

    }

    private void setLoadingValue(ResultType data) {

        result.setValue(Resource.success(data));
    }

    private void setErrorFromDb(Resource<ResultType> response, ResultType newData) {
            result.setValue(Resource.failed(response.message.toString(), newData, new Exception("db fetch failed")));
    }

    private void setSuccess(ResultType data) {
            result.setValue(Resource.running(data));
    }

    private void onDbResult(final LiveData<ResultType> dbSource, final ResultType data) {

        // MediatorLiveData rejects a source that is already added with a different observer, so
        // the source is removed before it is re-added with a new callback.
        result.removeSource(dbSource);

        if (shouldFetch(data)) {
            observeDbAndFetch(dbSource);
        } else {
            result.addSource(dbSource, (newData -> setLoading(newData)));
        }
    }

    private void setLoading(ResultType newData) {

        result.setValue(Resource.success(newData));
    }

}
