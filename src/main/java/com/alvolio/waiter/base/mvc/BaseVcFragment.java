package com.alvolio.waiter.base.mvc;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.mvp.inter.IView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/*
 * 基类 Fragment 使用mvc时继承此基类
 */
public abstract class BaseVcFragment extends Fragment implements IView {

    public String TAG = getClass().getSimpleName();

    /**
     * The host activity, set when the fragment is attached.
     */
    protected Context mContext;

    /**
     * Read after initView, so a subclass may set it there. The fragment then receives EventBus
     * events in onEvent until its view is destroyed.
     */
    protected boolean regEvent;

    /**
     * Set by the parent that shows this fragment as its current page.
     */
    protected boolean isCurentPage;

    private Unbinder unBinder;
    private CompositeDisposable compositeDisposable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Inflates getLayout, binds the views, then runs initTitle and initView, in that order. A
     * subclass reads its arguments before calling this, and may bind its own fields after it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        unBinder = ButterKnife.bind(this, view);
        initTitle();
        initView();
        if (regEvent && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        if (unBinder != null) {
            unBinder.unbind();
            unBinder = null;
        }
    }

    public void showCurentPage(boolean isCurentPage) {
        this.isCurentPage = isCurentPage;
    }

    protected abstract int getLayout();

    protected abstract void initTitle();

    protected abstract void initView();

    protected abstract String getCurentPageName();

    /**
     * Requests added here end with the fragment's view.
     */
    protected void addDisposable(Disposable subscribe) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(subscribe);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEventbusBean s) {
        onEvent(s);
    }

    protected void onEvent(BaseEventbusBean s) {
    }

    /**
     * The host activity, which owns the HUD and the pickers; null once detached.
     */
    private IView hostView() {
        return (IView) getActivity();
    }

    @Override
    public void showHUD() {
        IView host = hostView();
        if (host != null) {
            host.showHUD();
        }
    }

    @Override
    public void showHUD(String msg) {
        IView host = hostView();
        if (host != null) {
            host.showHUD(msg);
        }
    }

    @Override
    public void hideHUD() {
        IView host = hostView();
        if (host != null) {
            host.hideHUD();
        }
    }

    @Override
    public void dismissHUD() {
        IView host = hostView();
        if (host != null) {
            host.dismissHUD();
        }
    }

    @Override
    public void showError(String errorMsg, String code) {
        IView host = hostView();
        if (host != null) {
            host.showError(errorMsg, code);
        }
    }

    @Override
    public void selectGalary(int maxSelectNum, boolean isSingle, boolean showCamera, boolean enableCrop
            , boolean compress, boolean circleDimmed, boolean showCropFrame
            , boolean showCropGrid) {
        IView host = hostView();
        if (host != null) {
            host.selectGalary(maxSelectNum, isSingle, showCamera, enableCrop, compress
                    , circleDimmed, showCropFrame, showCropGrid);
        }
    }

    @Override
    public void selectCamera(int maxSelectNum, boolean isSingle, boolean showCamera, boolean enableCrop
            , boolean compress, boolean circleDimmed, boolean showCropFrame
            , boolean showCropGrid) {
        IView host = hostView();
        if (host != null) {
            host.selectCamera(maxSelectNum, isSingle, showCamera, enableCrop, compress
                    , circleDimmed, showCropFrame, showCropGrid);
        }
    }
}
