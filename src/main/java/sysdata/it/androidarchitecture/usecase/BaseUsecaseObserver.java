package sysdata.it.androidarchitecture.usecase;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observer;

import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

import io.reactivex.disposables.Disposable;

/**
 * This is the base observer for use-case results: errors are logged, completion and subscription
 * are ignored, and subclasses supply onNext.
 */
public abstract class BaseUsecaseObserver<RepositoryModel> implements Observer<RepositoryModel> {

    private static final BaseLogger logger = BaseLoggerFactory.forClass(BaseUsecaseObserver.class);

    /**
     * use case class this observer belongs to
     */
    private Class<? extends BaseUseCase> useCaseClass;

    /**
     * @return the use case class this observer belongs to
     */
    public Class<? extends BaseUseCase> getUseCaseClass() {
        return useCaseClass;
    }

    /**
     * @param useCaseClass the use case class this observer belongs to
     */
    public void setUseCaseClass(Class<? extends BaseUseCase> useCaseClass) {
        this.useCaseClass = useCaseClass;
    }

    /**
     * True when the runs of this observer's action do not cancel each other
     * (UCAction.useAlwaysNewThread), so each of their results is meant to reach the live data.
     */
    private boolean eachResultDelivered;

    public boolean isEachResultDelivered() {
        return eachResultDelivered;
    }

    public void setEachResultDelivered(boolean eachResultDelivered) {
        this.eachResultDelivered = eachResultDelivered;
    }

    static BaseLogger getLogger() {
        return logger;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onError(Throwable e) {
        // A failure only reaches the log; nothing is pushed to live data for it.
        logger.error("onError: ", e);
    }

    @Override
    public void onComplete() {
        // does nothing
    }

    public interface ActionMap<RepositoryModel, UIModel> {
        UIModel map2(RepositoryModel model);
    }

    /**
     * Typical chain: builder(UseCase.class).withLiveDataAndActionMap(liveData, mapper).build().
     */
    public static <RepositoryModel> Builder<RepositoryModel> builder(
            Class<? extends BaseUseCase<RepositoryModel>> useCaseClass) {
        return new Builder<>(useCaseClass);
    }

    ////////////////////////////
    /////// BUILDER //////////
    ///////////////////////////
    public static final class Builder<RepositoryModel> {
        Class<? extends BaseUseCase<RepositoryModel>> useCaseClass;
        /**
         * This is a wildcard because UIModel is fixed only by withLiveDataAndActionMap, which
         * always sets liveData and actionMap together with matching types.
         */
        ActionMap<RepositoryModel, ?> actionMap;
        MutableLiveData liveData;

        public Builder(Class<? extends BaseUseCase<RepositoryModel>> useCaseClass) {
            this.useCaseClass = useCaseClass;
        }

        /**
         * build the BaseUsecaseObserver
         *
         * @return BaseUsecaseObserver
         */
        public BaseUsecaseObserver<RepositoryModel> build() {
            // If withLiveDataAndActionMap was never called, both fields are null and the built
            // observer drops every value with a warning.
            return new BaseUsecaseObserver.BuiltUsecaseObserver<>(useCaseClass, liveData, actionMap);
        }

        /**
         * Use a function to map the repository (model) Result to the UIModel result
         *
         * @param liveData  that listen the result
         * @param actionMap the function to transform the model
         * @param <UIModel> the result of actionMap's computed repository model
         * @return The builder
         */
        public <UIModel> Builder<RepositoryModel> withLiveDataAndActionMap(MutableLiveData<UIModel> liveData, ActionMap<RepositoryModel, UIModel> actionMap) {
            this.liveData = liveData;
            this.actionMap = actionMap;
            return this;
        }

        // The view models use these names for withLiveDataAndActionMap; the map may take a
        // supertype of the model (e.g. a raw Resource).
        public <UIModel> Builder<RepositoryModel> withLiveData(MutableLiveData<UIModel> liveData, ActionMap<? super RepositoryModel, UIModel> actionMap) {
            return withLiveDataAndActionMap(liveData, actionMap::map2);
        }

        public <UIModel> Builder<RepositoryModel> bind(MutableLiveData<UIModel> liveData, ActionMap<? super RepositoryModel, UIModel> actionMap) {
            return withLiveDataAndActionMap(liveData, actionMap::map2);
        }

        public <UIModel> Builder<RepositoryModel> bindTo(MutableLiveData<UIModel> liveData, ActionMap<? super RepositoryModel, UIModel> actionMap) {
            return withLiveDataAndActionMap(liveData, actionMap::map2);
        }

        public <UIModel> Builder<RepositoryModel> mapTo(MutableLiveData<UIModel> liveData, ActionMap<? super RepositoryModel, UIModel> actionMap) {
            return withLiveDataAndActionMap(liveData, actionMap::map2);
        }

        public <UIModel> Builder<RepositoryModel> observe(MutableLiveData<UIModel> liveData, ActionMap<? super RepositoryModel, UIModel> actionMap) {
            return withLiveDataAndActionMap(liveData, actionMap::map2);
        }

        public <UIModel> Builder<RepositoryModel> onResult(MutableLiveData<UIModel> liveData, ActionMap<? super RepositoryModel, UIModel> actionMap) {
            return withLiveDataAndActionMap(liveData, actionMap::map2);
        }

        public <UIModel> Builder<RepositoryModel> withResult(MutableLiveData<UIModel> liveData, ActionMap<? super RepositoryModel, UIModel> actionMap) {
            return withLiveDataAndActionMap(liveData, actionMap::map2);
        }
    }

    ////////////////////////////
    /////// BuiltUsecaseObserver /////
    ///////////////////////////
    private static final class BuiltUsecaseObserver<RepositoryModel, UIModel>
            extends BaseUsecaseObserver<RepositoryModel> {

        MutableLiveData<UIModel> liveData;
        ActionMap<RepositoryModel, UIModel> actionMap;

        public BuiltUsecaseObserver(
                Class<? extends BaseUseCase<RepositoryModel>> useCaseClass,
                MutableLiveData<UIModel> liveData,
                ActionMap<RepositoryModel, UIModel> actionMap) {
            super();
            setUseCaseClass(useCaseClass);
            this.liveData = liveData;
            this.actionMap = actionMap;
        }

        /**
         * configure the View against Repository Model after calling it
         * from useCase
         *
         * @param model the model obtained by calling repository
         */
        @Override
        public void onNext(RepositoryModel model) {
            // The fields are copied to locals, so each null check applies to the exact value used
            // afterwards.
            final ActionMap<RepositoryModel, UIModel> actionMap = this.actionMap;
            if (actionMap == null) {
                getLogger().warn("actionMap is null: check your map(...) function, if the past action is correct");
                return;
            }

            final MutableLiveData<UIModel> liveDataHandled = this.liveData;
            if (liveDataHandled == null) {
                getLogger().warn("liveDataHandled is null: check your map(...) function, if the past live data is correct");
                return;
            }

            // call the ActionMap function for converting the repository model in the view model
            UIModel uiModel = actionMap.map2(model);

            // change the live data with the new UI Model. A posted value is replaced by the next
            // one posted before it is delivered, which a newer run of the same use case may do; the
            // results of runs that do not cancel each other are set at once, on the main thread
            // where the use case delivers them.
            if (isEachResultDelivered()) {
                liveDataHandled.setValue(uiModel);
            } else {
                liveDataHandled.postValue(uiModel);
            }
        }

    }

}
