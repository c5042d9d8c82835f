package com.alvolio.waiter.base.mvp;

import android.view.View;

import com.alvolio.waiter.base.mvp.inter.IModel;
import com.alvolio.waiter.base.mvp.inter.IPresenter;
import com.alvolio.waiter.base.mvp.inter.IView;

/**
 * Base of the presenters: holds the attached view and the model that the subclass creates.
 */
public abstract class BasePresenter<V extends IView, M extends IModel> implements IPresenter<V> {

    protected V mView;
    protected M mModel;

    public BasePresenter() {
        // createModel must not rely on the subclass's fields: they are not set yet here.
        mModel = createModel();
    }

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    protected abstract M createModel();

    /**
     * The view a list shows while it has no rows.
     */
    protected abstract View createEmptyView();
}
