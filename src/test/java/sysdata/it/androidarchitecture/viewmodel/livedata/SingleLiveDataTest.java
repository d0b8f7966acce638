/*
 * Checks that a SingleLiveData value set before anyone observes is held until the first observer
 * becomes active, and that each value then reaches that observer only and never an observer added
 * later.
 */
package sysdata.it.androidarchitecture.viewmodel.livedata;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SingleLiveDataTest {

    /**
     * A bare LifecycleOwner whose state the test sets by hand. A new registry starts at
     * INITIALIZED, so an observer added then stays inactive.
     */
    private static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void aValueIsDeliveredOnceAndNotAgainToALaterObserver() {
        SingleLiveData<String> liveData = new SingleLiveData<>();
        Owner owner = new Owner();
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();

        liveData.setValue("a");
        liveData.observe(owner, first::add);
        // Moving to RESUMED makes the first observer active, and it receives the pending "a".
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        liveData.observe(owner, second::add);
        liveData.setValue("b");

        // "b" also reaches only the first observer: the second is active but receives nothing,
        // neither the old "a" nor the new "b".
        assertEquals(List.of("a", "b"), first);
        assertEquals(List.of(), second);
    }
}
