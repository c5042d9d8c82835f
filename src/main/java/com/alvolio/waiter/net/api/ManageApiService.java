package com.alvolio.waiter.net.api;

import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.net.request.DeptIdRequest;
import com.alvolio.waiter.net.request.DeptRequest;
import com.alvolio.waiter.net.response.DictResponse;
import com.alvolio.waiter.net.response.DishGroupResponse;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The store-management operations (dictionaries and dish groups). Each is a POST of its request
 * as JSON to "manage/<name>" on the same server, answered in the BaseObj envelope. Calls go
 * through HttpUtil.sendManageRequest.
 */
public interface ManageApiService {

    @POST("manage/getDictList")
    Observable<BaseObj<List<DictResponse>>> getDictList(@Body DeptRequest request);

    @POST("manage/getDishGroupList")
    Observable<BaseObj<List<DishGroupResponse>>> getDishGroupList(@Body DeptIdRequest request);
}
