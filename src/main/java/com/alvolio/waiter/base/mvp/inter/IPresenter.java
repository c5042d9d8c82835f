package com.alvolio.waiter.base.mvp.inter;

/**
 * A presenter is attached to its view when the screen's view is built and detached when it goes.
 */
public interface IPresenter<V extends IView> {

    void attachView(V view);

    void detachView();
}
