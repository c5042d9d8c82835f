package com.alvolio.waiter.base.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvolio.waiter.base.mvc.BaseVcFragment;
import com.alvolio.waiter.base.mvp.inter.IPresenter;
import com.alvolio.waiter.base.mvp.inter.IView;

/*
 * 基类 Fragment 使用mvp时继承此基类
 */
public abstract class BaseVpFragment<V extends IView, P extends IPresenter<V>> extends BaseVcFragment {

    protected P mPresenter;

    /**
     * The presenter is created and attached before the view is set up, so initTitle and initView
     * can already use it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mPresenter = createPresenter();
        mPresenter.attachView(createView());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    public abstract P createPresenter();

    public abstract V createView();
}
