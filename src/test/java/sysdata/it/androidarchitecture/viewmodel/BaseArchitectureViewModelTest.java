/*
 * Defines a use case that builds a greeting from a Bundle, and a view model that binds it to two
 * actions through @UCAction and @UCPrepareBundle. The tests check that execute passes the prepared
 * bundle through the use case into the live data, that retry repeats the last action, and that two
 * runs of a useAlwaysNewThread action both reach an observer. The schedulers are swapped for
 * trampoline so the work runs on the test thread, and only the main looper has to be idled.
 */
package sysdata.it.androidarchitecture.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.androidarchitecture.usecase.BaseUsecaseObserver;

@RunWith(RobolectricTestRunner.class)
public class BaseArchitectureViewModelTest {

    /**
     * Emits one success holding "Hello " plus the bundle's NAME; a bundle without NAME would give
     * "Hello null".
     */
    public static class GreetUC extends BaseUseCase<Resource<String>> {
        public GreetUC(Scheduler workScheduler, Scheduler observeScheduler) {
            super(workScheduler, observeScheduler);
        }

        @Override
        protected Observable<Resource<String>> createObservable(Bundle bundle) {
            return Observable.just(Resource.success("Hello " + bundle.getString("NAME")));
        }
    }

    /**
     * Both observers write to the same greeting live data and map the result by appending "!", so
     * "Hello Anna" becomes "Hello Anna!".
     */
    public static class GreetViewModel extends BaseArchitectureViewModel {
        final MutableLiveData<Resource<String>> greeting = new MutableLiveData<>();

        @UCAction(actions = "GREET")
        private final BaseUsecaseObserver greetObserver = BaseUsecaseObserver.builder(GreetUC.class)
                .withLiveData(greeting, (Resource input) -> Resource.withData(input, input.data + "!"))
                .build();

        /**
         * The second test expects two executions of this action, back to back, to both publish, so
         * neither replaces the other.
         */
        @UCAction(actions = "GREET_EACH", useAlwaysNewThread = true)
        private final BaseUsecaseObserver greetEachObserver = BaseUsecaseObserver.builder(GreetUC.class)
                .withLiveData(greeting, (Resource input) -> Resource.withData(input, input.data + "!"))
                .build();

        @Override
        protected void registerObservers() {
            registerForUsecases(greetObserver);
            registerForUsecases(greetEachObserver);
        }

        /**
         * The arguments after the action name in execute reach this method, and the bundle it
         * returns is the one createObservable receives.
         */
        @UCPrepareBundle(actionName = "GREET")
        public Bundle prepareGreet(String name) {
            Bundle bundle = new Bundle();
            bundle.putString("NAME", name);
            return bundle;
        }

        @UCPrepareBundle(actionName = "GREET_EACH")
        public Bundle prepareGreetEach(String name) {
            return prepareGreet(name);
        }
    }

    /**
     * io, newThread and the Android main scheduler all become trampoline, so each use case
     * completes on the thread that executes it.
     */
    @Before
    public void runUseCasesInPlace() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    /**
     * Restores the scheduler hooks and resets RetryAction so neither the handlers nor any retry
     * state carry into another test.
     */
    @After
    public void reset() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        RetryAction.reset();
    }

    @Test
    public void actionRunsItsUseCaseWithThePreparedBundleAndPublishesTheMappedResult() {
        GreetViewModel viewModel = new GreetViewModel();

        viewModel.execute("GREET", "Anna");
        // Idling runs the tasks queued on the main looper before the value is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Resource.Status.SUCCESS, viewModel.greeting.getValue().status);
        assertEquals("Hello Anna!", viewModel.greeting.getValue().data);

        // retry runs the last action again, with its arguments
        viewModel.greeting.setValue(null);
        // The value was cleared to null first, so the assert below shows that retry produced it
        // again, with the argument from the first call.
        viewModel.retry();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hello Anna!", viewModel.greeting.getValue().data);
    }

    @Test
    public void runsThatDoNotCancelEachOtherEachPublishTheirResult() {
        // as the dashboard's cards, which share one image live data: answers landing in the same
        // turn of the main thread each reach the observers
        GreetViewModel viewModel = new GreetViewModel();
        List<String> seen = new ArrayList<>();
        // observeForever needs no lifecycle owner, and every value it receives is appended to
        // seen.
        viewModel.greeting.observeForever(resource -> seen.add(resource.data));
        viewModel.execute("GREET_EACH", "Anna");
        viewModel.execute("GREET_EACH", "Bruno");
        shadowOf(Looper.getMainLooper()).idle();
        // Both results are expected, in the order they were executed.
        assertEquals(List.of("Hello Anna!", "Hello Bruno!"), seen);
    }
}
