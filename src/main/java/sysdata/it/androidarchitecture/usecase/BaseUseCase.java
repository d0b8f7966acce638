package sysdata.it.androidarchitecture.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;

import io.reactivex.disposables.Disposable;

/**
 * Classe base per l'implementazione del pattern UseCase.
 *
 * @param <T> Tipo Model restituito dalla richiesta
 */
public abstract class BaseUseCase<T> {

    protected Disposable disposable = null;

    private final Scheduler workScheduler;
    private final Scheduler observeScheduler;

    /**
     * Costruttore istanziare con gli scheduler
     *
     * @param workScheduler scheduler per il thread in cui si vuol far lavorare
     * @param observeScheduler scheduler per il thread in cui si vuol restituire l'observable nel post
     */
    public BaseUseCase(Scheduler workScheduler, Scheduler observeScheduler) {
        this.workScheduler = workScheduler;
        this.observeScheduler = observeScheduler;
    }

    /**
     * Subscribe al risultato di trasformato
     * passando eventuali parametri based on the specific observer
     *
     * @param uCaseObs Usecase Subscriber
     * @param bundle Parametri eventuali del Subscriber
     * @return the run, whose dispose also stops its delivery
     */
    private Disposable executeWithBundle(Bundle bundle, Observer<T> uCaseObs) {
        // The worker thread runs createObservable; only delivery moves to observeScheduler.
        return Observable.defer(() -> createObservable(bundle)).subscribeOn(workScheduler).observeOn(observeScheduler)
                .subscribe(uCaseObs::onNext, uCaseObs::onError, uCaseObs::onComplete);
    }

    /**
     * Crea l'Observable da eseguire.
     *
     * @param bundle Parametri caricati sull'esecuzione del metodo
     * @return Observable
     */
    protected abstract Observable<T> createObservable(Bundle bundle);

    /**
     * Effettua la subscribe all'Observable
     * restituito da createObservable,
     * annullando l'eventuale esecuzione precedente
     *
     * @param uCaseObs Subscriber dell'Observable ottenuto
     * @param paramBundle Parametri eventuali del Subscriber
     */
    public void execute(Observer<T> uCaseObs, Bundle paramBundle) {
        // The previous run is cancelled first, so only the latest execute call can deliver
        // results.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // A null observer still cancels the previous run but starts nothing, and disposable keeps
        // the old, already disposed task.
        if (uCaseObs != null) {
            disposable = executeWithBundle(paramBundle, uCaseObs);
        }

    }

    /**
     * Annulla l'esecuzione corrente
     */
    public void cancel() {
        // This does nothing before the first execute or when called again after a cancel.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

}
