/*
 * Runs use cases by action name for its subclasses. On the first action it calls each of the seven
 * observer hooks once. Each observer they register is matched by reflection to the subclass field
 * that holds it, and that field's UCAction names map to the observer and its thread flag. An
 * action then builds its Bundle through a matching UCPrepareBundle method, records the call for
 * retry, and runs the observer's use case, created by reflection with a work scheduler and the
 * main-thread scheduler. onCleared cancels every use case this model created.
 */
package sysdata.it.androidarchitecture.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.androidarchitecture.usecase.BaseUsecaseObserver;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

/**
 * Base of the app's view models. A subclass holds its use-case observers in fields marked with
 * {@link UCAction}, registers them from its observer hook, and runs an action by name: the
 * {@link UCPrepareBundle} method of that action turns the call's arguments into the use case's
 * Bundle, and the use case of the action's observer runs with it.
 */
public abstract class BaseArchitectureViewModel extends ViewModel {

    private static final BaseLogger logger = BaseLoggerFactory.forClass(BaseArchitectureViewModel.class);
    // Returned by prepareBundle when the action's UCPrepareBundle method cannot be run
    private static final Bundle INVALID_BUNDLE = new Bundle();

    /**
     * Every observer passed to registerObservers, including one that matched no action.
     */
    private final List<BaseUsecaseObserver> observers = new ArrayList<>();
    /**
     * A later mapping of the same action name replaces the earlier observer.
     */
    private final Map<String, BaseUsecaseObserver> observersByAction = new HashMap<>();
    /**
     * A missing entry counts as false in executeAction.
     */
    private final Map<String, Boolean> newThreadByAction = new HashMap<>();
    /**
     * Shared use cases, one per use-case class, reused by every action whose observer names that
     * class.
     */
    private final Map<Class<?>, BaseUseCase> useCases = new HashMap<>();
    /**
     * Use cases made for useAlwaysNewThread actions, one per run; the list is emptied only in
     * onCleared.
     */
    private final List<BaseUseCase> runningUseCases = new ArrayList<>();
    /**
     * Set before the hooks run, so a hook that executes an action does not start them a second
     * time.
     */
    private boolean observersRegistered = false;

    // Observer hooks: a subclass overrides one of them. They run on the first action, when the
    // subclass fields holding the observers are set.
    protected void registerObservers() { }

    protected void setupUsecaseObservers() { }

    protected void setupObservers() { }

    protected void initObservers() { }

    protected void onRegisterObservers() { }

    protected void observeUseCases() { }

    protected void registerUseCases() { }

    /**
     * Maps actions at once, so the observers must already be assigned to their UCAction fields; an
     * observer held in no such field gets no action.
     */
    protected void registerObservers(BaseUsecaseObserver... usecaseObservers) {
        for (BaseUsecaseObserver observer : usecaseObservers) {
            observers.add(observer);
            mapActions(observer);
        }
    }

    protected void addObservers(BaseUsecaseObserver... usecaseObservers) {
        registerObservers(usecaseObservers);
    }

    protected void addUsecaseObservers(BaseUsecaseObserver... usecaseObservers) {
        registerObservers(usecaseObservers);
    }

    protected void registerForUsecases(BaseUsecaseObserver... usecaseObservers) {
        registerObservers(usecaseObservers);
    }

    /**
     * Runs the use case bound to actionName. The arguments go to the action's UCPrepareBundle
     * method; without one the use case gets a null Bundle. The call is kept for retry().
     */
    public void executeAction(String actionName, Object... args) {
        ensureObserversRegistered();
        BaseUsecaseObserver observer = observersByAction.get(actionName);
        // An unmapped name is logged and dropped: nothing is recorded for retry and no use case
        // runs.
        if (observer == null) {
            logger.warn("No use case observer registered for action " + actionName);
            return;
        }
        // A null bundle (no matching method) still runs the use case; only INVALID_BUNDLE stops
        // the action. The check is by identity, so an empty Bundle that a subclass returns still
        // runs.
        Bundle bundle = prepareBundle(actionName, args);
        if (bundle == INVALID_BUNDLE) {
            return;
        }
        // Recorded only after preparation succeeds, so a failed action leaves the previous retry
        // target in place.
        RetryAction.prepare(this, actionName, args);
        // With useAlwaysNewThread true, each call makes a new use case on its own thread;
        // otherwise the shared instance for the class is reused.
        BaseUseCase useCase = useCaseFor(observer, Boolean.TRUE.equals(newThreadByAction.get(actionName)));
        // Null when the observer has no use-case class or that class cannot be built; the action
        // is then skipped.
        if (useCase != null) {
            useCase.execute(observer, bundle);
        }
    }

    /**
     * Each of these aliases forwards to executeAction unchanged.
     */
    public void execute(String actionName, Object... args) {
        executeAction(actionName, args);
    }

    public void performAction(String actionName, Object... args) {
        executeAction(actionName, args);
    }

    public void dispatch(String actionName, Object... args) {
        executeAction(actionName, args);
    }

    public void dispatchAction(String actionName, Object... args) {
        executeAction(actionName, args);
    }

    public void executeRequest(String actionName, Object... args) {
        executeAction(actionName, args);
    }

    public void executeActionWithValue(String actionName, Object... args) {
        executeAction(actionName, args);
    }

    public void request(String actionName, Object... args) {
        executeAction(actionName, args);
    }

    public void requestData(String actionName, Object... args) {
        executeAction(actionName, args);
    }

    public void requestSystemStatus(String actionName, Object... args) {
        executeAction(actionName, args);
    }

    public void retrieve(String actionName, Object... args) {
        executeAction(actionName, args);
    }

    public void retrieveData(String actionName, Object... args) {
        executeAction(actionName, args);
    }

    public void retrieveDelegations(String actionName, Object... args) {
        executeAction(actionName, args);
    }

    public void retrieveKitImage(String actionName, Object... args) {
        executeAction(actionName, args);
    }

    public void saveData(String actionName, Object... args) {
        executeAction(actionName, args);
    }

    /**
     * Runs again the last action prepared by any view model, on that view model.
     */
    public void retry() {
        // Nothing runs until some action has been recorded; a null argument array becomes an empty
        // one, which matches only a UCPrepareBundle method with no parameters.
        RetryAction retryAction = RetryAction.getInstance();
        if (retryAction.getModel() != null && retryAction.getActionName() != null) {
            Object[] args = retryAction.getArgs();
            // The retried call records itself again, so repeated retries keep the same target.
            retryAction.getModel().executeAction(retryAction.getActionName(), args != null ? args : new Object[0]);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Shared use cases are cancelled first, then each per-run one; only the per-run list is
        // emptied.
        for (BaseUseCase useCase : useCases.values()) {
            useCase.cancel();
        }
        for (BaseUseCase useCase : runningUseCases) {
            useCase.cancel();
        }
        runningUseCases.clear();
    }

    private void ensureObserversRegistered() {
        if (observersRegistered) {
            return;
        }
        observersRegistered = true;
        // The hooks run in this order, each once per view model, so a subclass that overrides
        // several registers through each of them.
        registerObservers();
        setupUsecaseObservers();
        setupObservers();
        initObservers();
        onRegisterObservers();
        observeUseCases();
        registerUseCases();
    }

    // Binds the observer to the actions of the UCAction on the field that holds it
    private void mapActions(BaseUsecaseObserver observer) {
        // Walks from the concrete class up to, but not including, this base class, so UCAction
        // fields declared in intermediate subclasses count too.
        for (Class<?> c = getClass(); c != null && c != BaseArchitectureViewModel.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                UCAction[] annotations = field.getAnnotationsByType(UCAction.class);
                // getAnnotationsByType returns all the field's UCAction annotations, so one field
                // can bind several groups of actions.
                if (annotations.length == 0 || !BaseUsecaseObserver.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    // Matched by identity against the field's current value, so the field must
                    // hold this very observer when it is registered.
                    if (field.get(this) != observer) {
                        continue;
                    }
                } catch (IllegalAccessException e) {
                    logger.error("mapActions: ", e);
                    continue;
                }
                for (UCAction annotation : annotations) {
                    for (String action : annotation.actions()) {
                        observersByAction.put(action, observer);
                        // When a field has several annotations, the last one processed sets the
                        // observer's setEachResultDelivered flag.
                        newThreadByAction.put(action, annotation.useAlwaysNewThread());
                        observer.setEachResultDelivered(annotation.useAlwaysNewThread());
                    }
                }
            }
        }
    }

    private Bundle prepareBundle(String actionName, Object[] args) {
        Object[] values = args != null ? args : new Object[0];
        // Takes the first method found whose UCPrepareBundle names the action and whose parameter
        // count equals the argument count. For example, an action called with two arguments needs
        // a two-parameter method, and overloads with other counts are skipped.
        for (Class<?> c = getClass(); c != null && c != BaseArchitectureViewModel.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                UCPrepareBundle prepare = method.getAnnotation(UCPrepareBundle.class);
                if (prepare == null || !prepare.actionName().equals(actionName)
                        || method.getParameterCount() != values.length) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    // invoke checks the argument types; a mismatch throws
                    // IllegalArgumentException, which is caught below.
                    return (Bundle) method.invoke(this, values);
                } catch (ReflectiveOperationException | IllegalArgumentException e) {
                    logger.error("prepareBundle " + actionName + ": ", e);
                    // Also returned when the method itself throws, since invoke wraps that in
                    // InvocationTargetException.
                    return INVALID_BUNDLE;
                }
            }
        }
        // With no arguments, having no method is normal, so only calls that passed arguments are
        // warned about.
        if (values.length > 0) {
            logger.warn("No UCPrepareBundle for action " + actionName + " taking " + values.length + " arguments");
        }
        return null;
    }

    // One use case per class, so a new run cancels the previous one; useAlwaysNewThread gives each
    // run its own use case on a new thread, so runs do not cancel each other.
    private BaseUseCase useCaseFor(BaseUsecaseObserver observer, boolean alwaysNewThread) {
        Class<? extends BaseUseCase> useCaseClass = observer.getUseCaseClass();
        if (useCaseClass == null) {
            logger.warn("Observer without use case class");
            return null;
        }
        // Per-run use cases are never looked up, so each of their runs builds a new one.
        BaseUseCase useCase = alwaysNewThread ? null : useCases.get(useCaseClass);
        if (useCase == null) {
            try {
                // Shared use cases work on the io scheduler and per-run ones on a new thread; the
                // second constructor argument is always the main thread.
                Scheduler workScheduler = alwaysNewThread ? Schedulers.newThread() : Schedulers.io();
                // getConstructor finds only a public constructor taking two Schedulers; without
                // one the error is logged and the action is skipped.
                useCase = useCaseClass.getConstructor(Scheduler.class, Scheduler.class)
                        .newInstance(workScheduler, AndroidSchedulers.mainThread());
            } catch (ReflectiveOperationException e) {
                logger.error("Cannot create use case " + useCaseClass.getName() + ": ", e);
                return null;
            }
            if (alwaysNewThread) {
                runningUseCases.add(useCase);
            } else {
                useCases.put(useCaseClass, useCase);
            }
        }
        return useCase;
    }
}
