/*
 * Lists table codes from the server and binds or unbinds a scanned code on the tapped entry.
 * Tapping an entry with status 0 starts the camera and storage permission check, which opens the
 * scan screen; any other status unbinds at once. The tapped entry is kept in curentListInfo across
 * this round trip, and onActivityResult passes a non-empty scan result for request code 10000 to
 * bindTable. A successful bind or unbind shows a dialog and reloads the list, while a failed one
 * shows the server's message in the same dialog.
 */
package com.alvolio.waiter.activity.table;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.adapter.BindTableCodeAdapter;
import com.alvolio.waiter.arouter.RouterCenter;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.mvc.BaseVcListActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.BindTableListener;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.net.api.ApiService;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.request.BaseRequest;
import com.alvolio.waiter.net.request.BindTableRequest;
import com.alvolio.waiter.net.request.UnBindTableRequest;
import com.alvolio.waiter.net.response.QRCodeListResponse;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.widget.CustomTipsDialog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 绑定块牌
 */

@Route(path = "/bind/table/code/activity")
public class BindTableCodeActivity extends BaseVcListActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(com.alvolio.waiter.R.id.topBar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(com.alvolio.waiter.R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private BindTableCodeAdapter mAdapter = null;
    /**
     * The adapter holds this same list object, so it is refilled in place and never replaced.
     */
    private List<QRCodeListResponse> mList = new ArrayList<>();

    /**
     * The entry tapped last, kept so that the scan result returned later in onActivityResult is
     * bound to it; it stays set after use and is only replaced by the next tap.
     */
    private QRCodeListResponse.ListInfoBean curentListInfo = null;

    @Override
    protected int getLayoutId() {
        return com.alvolio.waiter.R.layout.activity_bind_table_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initTitle() {
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(com.alvolio.waiter.R.string.Bind_table_code));
    }

    /**
     * Configures the refresh layout and builds the adapter before the first refresh, so the first
     * response has an adapter to notify.
     */
    @Override
    protected void initView() {
        mRefreshLayout.setEnableLoadMore(false);
        rlRefreshLayout = mRefreshLayout;
        super.initView();
        initRecyclerView();
        onRefresh(mRefreshLayout);
    }


    /**
     * Sends an empty BaseRequest and replaces the rows only when the code is 1 and the data list
     * is not null; the HUD shown in onStart is hidden in onComplete.
     */
    private void initList() {
        BaseRequest request = new BaseRequest();
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<List<QRCodeListResponse>>() {
            @Override
            public Observable<BaseObj<List<QRCodeListResponse>>> selectM(ApiService apiService) {
                return apiService.getQRCodeList(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<List<QRCodeListResponse>>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<List<QRCodeListResponse>> obj) {
                L.d("成功返回数据" + obj.getData());
                if (obj.getCode() == 1) {
                    List<QRCodeListResponse> tmpList = obj.getData();
                    if (tmpList != null) {
                        mList.clear();
                        mList.addAll(tmpList);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // Calling onComplete from onError makes sure doFinal and hideHUD run after a
                // failed request as well.
                onComplete();
            }

            @Override
            public void onComplete() {
                doFinal();
                hideHUD();
            }
        });

    }

    /**
     * The tap callback chooses the action from the entry's status: 0 leads to scanning and
     * binding, any other value to unbinding.
     */
    private void initRecyclerView() {
        mList.clear();
        mAdapter = new BindTableCodeAdapter(mActivity, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setBindTableListener(new BindTableListener() {
            @Override
            public void onClickItem(QRCodeListResponse.ListInfoBean info) {
                curentListInfo = info;
                if (curentListInfo.getStatus() == 0) {
                    requestCodeQRCodePermissions();

                } else {
                    unBindTable(curentListInfo);
                }
            }
        });

    }


    /**
     * Sends the entry's id and is_dept flag; unlike initList it shows no HUD, and a network error
     * only shows a timeout toast without reloading.
     */
    private void unBindTable(QRCodeListResponse.ListInfoBean listInfo) {
        final UnBindTableRequest request = new UnBindTableRequest(listInfo.getId(), listInfo.getIs_dept());
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService apiService) {
                return apiService.unBindTableCode(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> obj) {
                L.d("成功返回数据" + obj.getData());
                // Only code 1 reloads the list; a failure message from the server is shown in the
                // same dialog used for success.
                if (obj.getCode() == 1) {
                    showDialog(getString(com.alvolio.waiter.R.string.unbind_success));
                    initList();
                } else {
                    showDialog(obj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
            }

            @Override
            public void onComplete() {
            }
        });

    }


    @Override
    public void loadListData(SmartRefreshLayout refreshLayout, int page, int limit) {
        initList();
    }

    /**
     * Shows one confirm button and cannot be closed by touching outside; both callbacks are empty,
     * so closing the dialog starts no further action.
     */
    private void showDialog(String title) {
        CustomTipsDialog dialog = new CustomTipsDialog(mActivity);
        dialog.setSureText(getString(com.alvolio.waiter.R.string.sure));
        dialog.setMsg(title);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setShowCancel(false);
        dialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickCancel() {
            }

            @Override
            public void onClickSure() {
            }
        });
        dialog.show();
    }

    /**
     * Expects curentListInfo to be set, which onActivityResult checks. The entry's id fills
     * exactly one of the two ids and the other stays 0: an entry with id 7 and is_dept 1 gives
     * BindTableRequest(7, code, 0), while is_dept 0 gives BindTableRequest(0, code, 7).
     */
    private void bindTable(String code) {

        int tableId = 0, deptId = 0;
        if (curentListInfo.getIs_dept() == 1) {
            tableId = curentListInfo.getId();
        } else {
            deptId = curentListInfo.getId();
        }
        final BindTableRequest request = new BindTableRequest(tableId, code, deptId);
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService apiService) {
                return apiService.bindTableCode(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> obj) {
                L.d("成功返回数据" + obj.getData());
                // On code 1 the success dialog appears and the list reloads, so the entry's new
                // status comes from the server.
                if (obj.getCode() == 1) {
                    showDialog(getString(com.alvolio.waiter.R.string.bind_success));
                    initList();
                } else {
                    showDialog(obj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
            }

            @Override
            public void onComplete() {
            }
        });
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A plain denial does nothing, and the next tap asks again; only a permanent denial opens
        // the dialog that leads to the app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限")
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 将结果转发到EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10000 is handled; results for any other code are ignored.
        switch (requestCode) {
            case 10000:
                if (null != data) {
                    String result = data.getStringExtra("content");
                    // An empty scan result, or no remembered entry, means nothing is sent.
                    if (StringUtils.isNotEmpty(result) && curentListInfo != null) {
                        bindTable(result);

                    }
                }
                break;
        }

    }

    /**
     * The request code 1 used below must match this annotation's value, or granting the
     * permissions will not lead to the scan screen.
     */
    @AfterPermissionGranted(1)
    private void requestCodeQRCodePermissions() {
        String[] perms = {android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(mActivity, perms)) {
            //跳转到二维码
            goToScanActivity();
        } else {
            // 请求权限, 调用这个方法后, 会弹出一个请求权限的对话框
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和闪光灯的权限",
                    1, perms);
        }
    }

    /**
     * Opens the scan screen through RouterCenter; binding only happens later, if onActivityResult
     * receives request code 10000 with a non-empty content extra.
     */
    private void goToScanActivity() {
        RouterCenter.toScanCodeActivity(mActivity);
    }
}
