package sysdata.it.androidarchitecture.viewmodel.livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

/**
 * LiveData whose value is delivered to an observer only once.
 *
 * @param <T> type of the value delivered once
 */
public class SingleLiveData<T> extends MutableLiveData<T> {

  private static final BaseLogger logger = BaseLoggerFactory.forClass(SingleLiveData.class);

  /**
   * Shared by every wrapper this instance registers: the first observer to run dispatchPending
   * clears it, so any other observer skips that value.
   */
  private final AtomicBoolean pending = new AtomicBoolean(false);

  /**
   * Deliver the value to the observer once and only once
   *
   * @param observer live data consumer
   * @param value updated value
   */
  private void dispatchPending(Observer observer, Object value) {
    if (pending.compareAndSet(true, false)) {
      //noinspection unchecked
      observer.onChanged(value);
    }
  }


  /**
   * Set a value and mark it as pending for delivery
   *
   * @param value new value
   */
  @Override
  public void setValue(T value) {
    // Set before super.setValue, which notifies active observers synchronously. Setting it
    // afterwards would make them see false and drop the value.
    pending.set(true);
    super.setValue(value);
  }

  @Override
  public void observe(LifecycleOwner owner, Observer<? super T> observer) {

    if (hasObservers()) {
      logger.debug("Multiple observers registered but only one will be notified of changes.");
    }

    // A value set while no observer is active stays pending and is delivered once on activation.
    // Observing again afterwards, e.g. after rotation, delivers nothing.
    super.observe(owner, value -> {
      dispatchPending(observer, value);
    });
  }
}
