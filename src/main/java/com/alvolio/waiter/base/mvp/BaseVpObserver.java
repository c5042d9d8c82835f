package com.alvolio.waiter.base.mvp;

import io.reactivex.observers.DisposableObserver;

/**
 * The observer the screens hand to the net layer, usually as BaseVpObserver&lt;BaseObj&lt;X&gt;&gt;.
 * Each answer goes to onNextSuccess; the screen checks the envelope's code itself. onStart runs
 * when the request is subscribed (screens show their HUD there). After a failure RxJava calls only
 * onError, so screens that hide the HUD in onComplete call it from onError themselves. Being
 * Disposable, it can be handed to addDisposable. The net layer reads the answer's type from the
 * type argument of the (anonymous) subclass.
 */
public abstract class BaseVpObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
        onNextSuccess(t);
    }

    /**
     * Receives the decoded answer on the main thread.
     */
    public abstract void onNextSuccess(T t);

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
