package sysdata.it.androidarchitecture.reactive.observable;

import java.util.NoSuchElementException;

/**
 * <p>
 * Opzionale base.
 *
 * @param <T> the type parameter
 */
public class OpzionalObservable<T> {
    /**
     * Null stands for "no value". Since the field is final, an empty instance stays empty.
     */
    private final T value;

    /**
     * Istanzia un nuovo Opzional base di {@link OpzionalObservable}
     *
     * @param value valore contenuto all'interno di questo opzionale.
     */
    public OpzionalObservable(T value) {
       this.value = value;
    }

    /**
     * Gets value.
     *
     * @return valore contenuto
     */
    public T get() {
        // Throws instead of returning null, so callers should check isEmpty first.
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }


    /**
     * Is empty boolean.
     *
     * @return true se non contiene un valore altrimenti false
     */
    public boolean isEmpty() {
        return value == null;
    }

}
