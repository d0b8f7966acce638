/*
 * Combines database and network data into Resource values along two paths. The Builder gathers
 * optional lambdas into a GeneratedNetworkBoundResource, and build() wires them into an RxJava
 * Observable. That Observable emits running(null) first, then either the database item as success
 * or, when shouldFetch asks for it, the network or fallback stream picked by a predicate, saving
 * items as they pass. An error ends the stream with one last item: a database reload for I/O
 * errors, otherwise failed. The base class also carries a MediatorLiveData path like
 * NetworkBoundResource's, which runs only after start(), and the generated subclass bridges its
 * actions to that path.
 */
package sysdata.it.androidarchitecture.repository.pattern;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public abstract class NetworkBoundResourceObs<ResultType> {

    /**
     * Matches IOException and its subclasses only; handleError uses it to decide between a
     * database reload and a failed result.
     */
    static boolean isIoError(Throwable e){
        return isIoException(e);
    }

    /**
     * The one class-wide logger, used by handleError and checkPredicate.
     */
    static BaseLogger getLogger(){

        return NetworkBoundResourceObs.logger;

    }

    /**
     * Only the LiveData path (start and its callbacks) writes this; the Observable returned by the
     * Builder never touches it.
     */
    private final MediatorLiveData<Resource<ResultType>> result;
    private static final BaseLogger logger = BaseLoggerFactory.forClass(NetworkBoundResourceObs.class);

    /**
     * Each Builder owns one GeneratedNetworkBoundResource, created by the instance initializer.
     * Every setter stores into it and returns this for chaining. Aliases that fill the same slot
     * overwrite each other, so the last one called wins: apiSource followed by remote keeps only
     * the remote action.
     */
    public static final class Builder<ResultType> {

        /**
         * Receives an item to store; installed as the success action, it runs when a network or
         * fallback item passes the save checks.
         */
        public interface Action1<ResultType> {
            void accept(ResultType value);
        }

        /**
         * Supplies the database stream. load() is invoked when buildStream runs, if useLocal
         * allows, and again in handleError on an I/O error.
         */
        public interface Action2<ResultType> {
            Observable<ResultType> load();
        }

        /**
         * Supplies a stream of Resource items, used for both the network source and the fallback
         * source.
         */
        public interface Action3<ResultType> {
            Observable<Resource<ResultType>> call();
        }

        /**
         * Boolean check used for fetch, save, source choice, local use and skipping. The predicate
         * and local-use checks are tested with null.
         */
        public interface Action4<ResultType> {
            boolean test(ResultType value);
        }

        GeneratedNetworkBoundResource<ResultType> generated;

        {
            generated = new GeneratedNetworkBoundResource<ResultType>();
        }
        /**
         * Each call runs buildStream again, so the load, network and fallback actions are invoked
         * anew and a separate stream is returned. Actions set after a call do not affect a stream
         * that was already returned.
         */
        public Observable<Resource<ResultType>> build() {
            return generated.buildStream();
        }

        public Builder<ResultType> setNetworkAction(Action3<ResultType> action) {
            generated.setNetworkAction(action);
            return this;
        }

        public Builder<ResultType> setFallbackAction(Action3<ResultType> action) {
            generated.setFallbackAction(action);
            return this;
        }

        public Builder<ResultType> setLoadAction(Action2<ResultType> action) {
            generated.setLoadAction(action);
            return this;
        }

        public Builder<ResultType> setSuccessAction(Action1<ResultType> action) {
            generated.setSuccessAction(action);
            return this;
        }

        public Builder<ResultType> setShouldFetchAction(Action4<ResultType> action) {
            generated.setShouldFetchAction(action);
            return this;
        }

        public Builder<ResultType> setShouldSaveAction(Action4<ResultType> action) {
            generated.setShouldSaveAction(action);
            return this;
        }

        /**
         * The predicate is tested with null on each subscription: true selects the fallback
         * source, while false or no predicate selects the network.
         */
        public Builder<ResultType> setPredicateAction(Action4<ResultType> action) {
            generated.setPredicateAction(action);
            return this;
        }

        // The repositories use these names for the setters above.
        public Builder<ResultType> shouldFetch(Action4<ResultType> action) {
            return setShouldFetchAction(action);
        }

        public Builder<ResultType> shouldSave(Action4<ResultType> action) {
            return setShouldSaveAction(action);
        }

        public Builder<ResultType> apiSource(Action3<ResultType> action) {
            return setNetworkAction(action);
        }

        public Builder<ResultType> createCall(Action3<ResultType> action) {
            return setNetworkAction(action);
        }

        public Builder<ResultType> networkCall(Action3<ResultType> action) {
            return setNetworkAction(action);
        }

        public Builder<ResultType> mockSource(Action3<ResultType> action) {
            return setFallbackAction(action);
        }

        public Builder<ResultType> createMockCall(Action3<ResultType> action) {
            return setFallbackAction(action);
        }

        public Builder<ResultType> mockCall(Action3<ResultType> action) {
            return setFallbackAction(action);
        }

        public Builder<ResultType> useMock(Action4<ResultType> action) {
            return setPredicateAction(action);
        }

        public Builder<ResultType> isConnected(Action4<ResultType> action) {
            return setPredicateAction(action);
        }

        public Builder<ResultType> loadFromDb(Action2<ResultType> action) {
            return setLoadAction(action);
        }

        public Builder<ResultType> saveCallResult(Action1<ResultType> action) {
            return setSuccessAction(action);
        }

        /**
         * Tested with null when the stream is built: false leaves the load action out.
         */
        public Builder<ResultType> shouldLoadFromDb(Action4<ResultType> action) {
            generated.useLocalAction = new AtomicReference<>(action);
            return this;
        }

        public Builder<ResultType> shouldUseLocal(Action4<ResultType> action) {
            return shouldLoadFromDb(action);
        }

        /**
         * An item it accepts is not handed to the success action, whatever shouldSave says.
         */
        public Builder<ResultType> skipSave(Action4<ResultType> action) {
            generated.skipSaveAction = new AtomicReference<>(action);
            return this;
        }

        /**
         * Fills the shouldFetch slot: true for a database item means that the network or fallback
         * is consulted instead of emitting the item.
         */
        public Builder<ResultType> fresh(Action4<ResultType> action) {
            return setShouldFetchAction(action);
        }

        /**
         * Fills the shouldSave slot: true marks a network or fallback item to be passed to the
         * success action.
         */
        public Builder<ResultType> stale(Action4<ResultType> action) {
            return setShouldSaveAction(action);
        }

        public Builder<ResultType> remote(Action3<ResultType> action) {
            return setNetworkAction(action);
        }

        public Builder<ResultType> mock(Action3<ResultType> action) {
            return setFallbackAction(action);
        }

        /**
         * The check answers true when the network is there, so the mock is used when it answers
         * false.
         */
        public Builder<ResultType> networkCheck(Action4<ResultType> action) {
            // The inverting wrapper is what gets stored, so a later setPredicateAction or useMock
            // replaces it entirely.
            return setPredicateAction(value -> !action.test(value));
        }

        public Observable<Resource<ResultType>> buildObservable() {
            return build();
        }
    }

    /**
     * Every action is optional. A missing one falls back to a fixed default: false,
     * an empty stream or no-op.
     */
    public static final class GeneratedNetworkBoundResource<ResultType> extends NetworkBoundResourceObs<ResultType>  {

        /**
         * Each slot stays null until its setter runs. Setters replace the whole AtomicReference
         * instead of calling set, so reads check both the reference and its content.
         */
        AtomicReference<Builder.Action3<ResultType>> networkAction;
        AtomicReference<Builder.Action4<ResultType>> shouldSaveAction;
        AtomicReference<Builder.Action4<ResultType>> shouldFetchAction;
        AtomicReference<Builder.Action3<ResultType>> fallbackAction;
        AtomicReference<Builder.Action2<ResultType>> loadAction;
        AtomicReference<Builder.Action1<ResultType>> successAction;
        AtomicReference<Builder.Action4<ResultType>> predicateAction;
        AtomicReference<Builder.Action4<ResultType>> useLocalAction;
        AtomicReference<Builder.Action4<ResultType>> skipSaveAction;

        /**
         * Passes false so that the LiveData path is not started; this class is driven by
         * buildStream unless start() is called.
         */
        GeneratedNetworkBoundResource() {
            super(false);
        }

        /**
         * Used by the LiveData path. chooseSource reads the same slot directly, with the same
         * false default.
         */
        @Override
        protected boolean shouldFetch(ResultType value) {
            if(shouldFetchAction != null && shouldFetchAction.get() != null) {
                return shouldFetchAction.get().test(value);
            } else {
                return false;
            }
        }

        @Override
        protected boolean shouldSaveResult(ResultType value) {
            if(shouldSaveAction != null && shouldSaveAction.get() != null) {
                return shouldSaveAction.get().test(value);
            } else {
                return false;
            }
        }

        public Observable<Resource<ResultType>> buildStream(){

            Observable<Resource<ResultType>> defaultObservable = Observable.empty();

            Observable<Resource<ResultType>> fallbackObservable = defaultObservable;
            Observable<Resource<ResultType>> networkObservable = defaultObservable;
            Observable<ResultType> dbObservable = Observable.empty();

            // load() runs here, at build time, and only when useLocal allows it. Otherwise the
            // database stream stays empty and the predicate alone picks the source.
            if( loadAction != null &&
                loadAction.get() != null && useLocal()) {
                dbObservable = loadAction.get().load();
            }

            if( networkAction != null &&
                networkAction.get() != null) {
                // call() runs now, but the returned stream is subscribed later, once for each
                // database item that needs a fetch. It can therefore be subscribed several times.
                networkObservable = networkAction
                    .get()
                    .call()
                    .doOnNext(this::onNetworkSuccess);
            }

            if( fallbackAction != null &&
                fallbackAction.get() != null) {
                    // Fallback items go through onFallbackResult, which can save them whatever
                    // their status.
                    fallbackObservable = fallbackAction
                        .get()
                        .call()
                        .doOnNext(this::onFallbackResult);
            }

            // A missing or empty source becomes a single success(null), so a chosen branch that
            // completes without items still emits one.
            Observable<Resource<ResultType>> fallbackOrDefault = fallbackObservable.switchIfEmpty(Observable.just(Resource.success(null)));
            Observable<Resource<ResultType>> networkOrDefault = networkObservable.switchIfEmpty(Observable.just(Resource.success(null)));

            // The false seed is ignored: checkPredicate tests the stored predicate with null each
            // time this stream is subscribed.
            Observable<Boolean> predicateObservable = Observable.just(false)
                                                         .map(this::checkPredicate);

            // Example: load emits X, shouldFetch(X) is true and no predicate is set, so
            // checkPredicate gives false and the network items follow. If shouldFetch(X) is false,
            // success(X) is emitted instead. If the database stream completes empty, switchIfEmpty
            // skips shouldFetch and asks the predicate directly.
            Observable<Resource<ResultType>> mainObservable = dbObservable
                .flatMap(t -> chooseSource(predicateObservable, fallbackOrDefault, networkOrDefault, t))
                .switchIfEmpty(
                    predicateObservable.flatMap(b -> selectStreamFromPredicate(fallbackOrDefault, networkOrDefault, b))    
                );

            // running(null) is emitted before anything else. onErrorReturn replaces an error from
            // either part with the item that handleError returns, and the stream then completes.
            return Observable.concat(Observable.just(Resource.<ResultType>running(null)), mainObservable)
                .onErrorReturn(this::handleError);
        }

        /**
         * An IOException with a load action set reloads the database and returns its first item as
         * success, blocking the subscribing thread until that item arrives. useLocal is not
         * consulted here. If that load completes empty, blockingFirst throws and the stream ends
         * with an error. Any other error is logged and becomes failed with the message error.
         */
        private Resource<ResultType> handleError(Throwable e) throws Exception {
            if( loadAction != null &&
                loadAction.get() != null && isIoError(e)) {
                    return loadAction.get()
                                        .load()
                                        .map(GeneratedNetworkBoundResource::toSuccess)
                                        .blockingFirst();
            } else {
                getLogger().error("onError ", e);
                return Resource.failed("error", null, e);
            }
        }

        private static <ResultType> Resource<ResultType> toSuccess(ResultType t) 
                                                                            throws Exception {
            return Resource.success(t);
        }

        /**
         * True picks the fallback stream and false picks the network stream; it is used when the
         * database supplied no item.
         */
        private static <ResultType> ObservableSource<Resource<ResultType>> selectStreamFromPredicate(Observable<Resource<ResultType>> fallbackObservable,
                                                                                                    Observable<Resource<ResultType>> networkObservable, 
                                                                                                    Boolean p) 
                                                                            throws Exception {
            if(!p){
                return networkObservable;
            } else {
                return fallbackObservable;
            }
        }

        private ObservableSource<Resource<ResultType>> chooseSource(Observable<Boolean> predicateObservable, 
                                                                        Observable<Resource<ResultType>> fallbackObservable,
                                                                        Observable<Resource<ResultType>> networkObservable,
                                                                        ResultType newData) throws Exception {

            // Without a shouldFetch action no fetch happens, and the database item is returned as
            // success.
            boolean isFetchNeeded = false;

            if(shouldFetchAction != null && shouldFetchAction.get() != null){
                isFetchNeeded = shouldFetchAction.get().test(newData);
            }

            if(isFetchNeeded) {
                return predicateObservable.flatMap(p -> selectStream(fallbackObservable, networkObservable, p));
            } else {
                return Observable.just(Resource.success(newData));
            }
        }



        /**
         * Makes the same choice as selectStreamFromPredicate, reached only after shouldFetch has
         * asked for a fetch.
         */
        private static <ResultType> ObservableSource<Resource<ResultType>> selectStream(Observable<Resource<ResultType>> fallbackObservable,
                                                                            Observable<Resource<ResultType>> networkObservable,
                                                                            Boolean p)
                                                                throws Exception {
            if(!p){
                return networkObservable;
            } else {
                return fallbackObservable;
            }
        }

        /**
         * The argument is unused. An Exception from the predicate is logged and read as false, so
         * a check that throws selects the network.
         */
        private Boolean checkPredicate(boolean v) throws Exception {
            boolean result = false;
            try{
                if(predicateAction != null
                    && predicateAction.get() != null){
                        result = predicateAction.get().test(null);
                }

            } catch(Exception e) {
                getLogger().error("apply", e);
            }

            return result;
        }

        /**
         * True when no local-use check is set; otherwise the check is tested with null.
         */
        private boolean useLocal() {
            return useLocalAction == null || useLocalAction.get() == null || useLocalAction.get().test(null);
        }

        private boolean skipSave(ResultType value) {
            return skipSaveAction != null && skipSaveAction.get() != null && skipSaveAction.get().test(value);
        }

        /**
         * Runs in doOnNext, so the save finishes before the item moves downstream. Unlike
         * onNetworkSuccess it saves items of any status, and without a shouldSave action nothing
         * is saved.
         */
        private void onFallbackResult(Resource<ResultType> response) throws Exception {
            if(shouldSaveAction != null && shouldSaveAction.get() != null){
                boolean save = shouldSaveAction.get().test((ResultType) response.data) && !skipSave(response.data);
                if(successAction != null && successAction.get() != null && save) {
                    successAction.get().accept(response.data);
                }
            }
        }

        /**
         * Only SUCCESS items are saved. Example: with shouldSave always true and no skip check, a
         * SUCCESS item reaches the success action, while a failed item passes through unsaved.
         */
        private void onNetworkSuccess(Resource<ResultType> response) throws Exception {
            if(shouldSaveAction != null && shouldSaveAction.get() != null){
                if(response.status == Resource.Status.SUCCESS) {
                    boolean accept = shouldSaveAction.get().test(response.data) && !skipSave(response.data);
                    if(successAction != null && successAction.get() != null && accept) {
                        successAction.get().accept(response.data);
                    }
                }
            }
        }


        /**
         * Actions are held for the life of the stream, so lambdas passed inline stay set.
         */
        public void setNetworkAction(Builder.Action3<ResultType> action) {
            networkAction = new AtomicReference<>(action);
        }

        public void setFallbackAction(Builder.Action3<ResultType> action) {
            fallbackAction = new AtomicReference<Builder.Action3<ResultType>>(action);

        }

        public void setLoadAction(Builder.Action2<ResultType> action) {
            loadAction = new AtomicReference<Builder.Action2<ResultType>>(action);
        }

        public void setSuccessAction(Builder.Action1<ResultType> action) {
            successAction = new AtomicReference<Builder.Action1<ResultType>>(action);
        }

        public void setShouldFetchAction(Builder.Action4<ResultType> action) {
            shouldFetchAction = new AtomicReference<Builder.Action4<ResultType>>(action);
        }

        public void setShouldSaveAction(Builder.Action4<ResultType> action) {
            shouldSaveAction = new AtomicReference<Builder.Action4<ResultType>>(action);
        }

        public void setPredicateAction(Builder.Action4<ResultType> action) {
            predicateAction = new AtomicReference<Builder.Action4<ResultType>>(action);
        }

        /**
         * Serves as the network source for the LiveData path: each item from call() is posted to a
         * new MutableLiveData from whatever thread emits it. Items posted in quick succession may
         * be merged, so observers see only the latest. Errors from call() have no consumer and
         * reach RxJava's global handler. Returns null when no network action is set.
         */
        @Override
        protected LiveData<Resource<ResultType>> asLiveData() {
            if( networkAction != null &&
                networkAction.get() != null) {

                final MutableLiveData<Resource<ResultType>> data = new MutableLiveData<>();

                networkAction.get()
                    .call()
                    .subscribe(data::postValue);
                        return data;
            }

            return null;
        }

        /**
         * Bridges load() the same way. Each call subscribes again, so reloadFromDb gets a fresh
         * load.
         */
        @Override
        protected LiveData<ResultType> loadFromDb() {
            if( loadAction != null &&
                loadAction.get() != null) {

                    final MutableLiveData<ResultType> data = new MutableLiveData<>();

                    loadAction.get()
                        .load()
                        .subscribe(data::postValue);
                        return data;
            }
            return null;
        }

        /**
         * Skips the skipSave check. The LiveData path calls this only after shouldSaveResult has
         * accepted the item.
         */
        @Override
        protected void saveCallResult(ResultType value) {
            if(successAction != null && successAction.get() != null){
                    successAction.get().accept(value);
                }
            }

    }

    /**
     * Leaves the LiveData path stopped until start() is called.
     */
    public NetworkBoundResourceObs() {
        this(false);
    }

    /**
     * Passing true starts the LiveData path at once. Because start() calls loadFromDb, a subclass
     * override of that method then runs before the subclass constructor body.
     */
    public NetworkBoundResourceObs(boolean createNewInstance) {

        this.result = new MediatorLiveData<>();

        if(createNewInstance) {
            start();
        }
    }

    /**
     * Emits running(null), then waits for the first database value, which onDbResult handles once
     * before it swaps in a new callback.
     */
    protected void start() {
        this.result.setValue(Resource.running(null));

        final LiveData<ResultType> dbSource  = loadFromDb();

        result.addSource(dbSource, (data -> onDbResult(dbSource, data))) ;
    }

    protected abstract boolean shouldFetch(ResultType value);
    protected abstract boolean shouldSaveResult(ResultType value);
    protected abstract void saveCallResult(ResultType value);
    protected abstract LiveData<ResultType> loadFromDb();
    protected abstract LiveData<Resource<ResultType>> asLiveData();
    
    protected void onFetchFailed() {
    }

    /**
     * While the network call is pending, database values are republished as running, so observers
     * see cached data with a loading status.
     */
    private void observeDbAndFetch(final LiveData<ResultType> dbSource) {
        final LiveData<Resource<ResultType>> netWorkSource = asLiveData();

        this.result.addSource(dbSource, o -> setSuccess(o));

        this.result.addSource(netWorkSource, (resource) -> onNetworkResponse(netWorkSource, dbSource, resource));
    }

    private void onNetworkResponse(LiveData<Resource<ResultType>> networkSource,
                                                        LiveData<ResultType> dbSource,
                                                        Resource<ResultType> response)  {

        // Both sources are dropped before dbSource is re-added below, because MediatorLiveData
        // rejects a source that is already added with a different observer.
        result.removeSource(dbSource);
        result.removeSource(networkSource);

        if (response.status == Resource.Status.SUCCESS) {

                if(shouldSaveResult(response.data)){
                    fetchAndSave(response);
                } else {
                    result.setValue(Resource.success(response.data));
                }

            } else {
                onFetchFailed();
                result.addSource(dbSource, (newData -> setErrorFromDb(response, newData)));
            }
        }

    private void onDbResult(LiveData<ResultType> dbSource, ResultType data) {


        this.result.removeSource(dbSource);

        // Example: if shouldFetch(data) is false, this value and every later database value are
        // published as success; if it is true, the network call starts.
        if(shouldFetch(data)){
            observeDbAndFetch(dbSource);
        } else {
            result.addSource(dbSource, (newData -> setLoading(newData)));
        }
    }

    private void  fetchAndSave(Resource<ResultType> response) {


            // Runs synchronously on the caller's thread: saveCallResult first, then the reload. An
            // exception from the save has no error consumer, so it reaches RxJava's global handler
            // and the reload is skipped.
            Observable.just(response)
                 .doOnNext(this::saveResult)
                 .doOnNext(this::reloadFromDb)
                 .subscribe();

    }

    private void saveResult(Resource<ResultType> response) throws Exception {
            saveCallResult((ResultType) response.data);
    }

    private void reloadFromDb(Resource<ResultType> response) throws Exception {

        // Each reload registers a new source from loadFromDb, and that source's values are then
        // published as success.
        this.result.addSource(loadFromDb(), data -> setLoadingValue(data));

    }

    private void setLoadingValue(ResultType data) {

        result.setValue(Resource.success(data));
    }

    private void setSuccess(ResultType data) {
        result.setValue(Resource.running(data));
    }


    private void setErrorFromDb(Resource<ResultType> response, ResultType newData) {
        result.setValue(Resource.failed(response.message.toString(), newData, new Exception("db fetch failed")));
    }

    private void setLoading(ResultType newData) {
        result.setValue(Resource.success(newData));
    }

    private static boolean isIoException(Throwable e) {
        return e instanceof IOException;
    }

}
