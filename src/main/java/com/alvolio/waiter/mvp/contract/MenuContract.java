/*
 * Declares nested View, Model and Presenter interfaces with no members of their own; Presenter is
 * typed over this View.
 */
package com.alvolio.waiter.mvp.contract;

import com.alvolio.waiter.base.mvp.inter.IModel;
import com.alvolio.waiter.base.mvp.inter.IPresenter;
import com.alvolio.waiter.base.mvp.inter.IView;

public interface MenuContract {
    interface View extends IView {

    }

    interface Model extends IModel {

    }

    interface Presenter extends IPresenter<View> {

    }
}
