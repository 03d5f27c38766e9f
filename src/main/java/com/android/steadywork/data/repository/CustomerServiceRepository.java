/*
 * Holds one fetch method for the waiting customers (CustomerServiceWaitAssignUserBean entries), asked of the
 * server. Each call builds its own list, so callers may add to or clear the result without affecting other callers.
 */
package com.android.steadywork.data.repository;

import com.android.steadywork.app.network.ApiResponse;
import com.android.steadywork.app.network.NetworkApiKt;
import com.android.steadywork.data.model.bean.customerservice.CustomerServiceWaitAssignUserBean;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.hgj.jetpackmvvm.network.AppException;
import retrofit2.HttpException;
import retrofit2.Response;

public final class CustomerServiceRepository {

    /**
     * Returns a new list on every call: a page of the customers waiting for an agent of the service
     * serviceImUserId. Blocks until the server answers (call it off the main thread); a refusal throws.
     */
    @NonNull
    public final List<CustomerServiceWaitAssignUserBean> fetchWaitingList(@NonNull String serviceImUserId, int tenantId, int pageIndex, int pageSize) throws IOException, AppException {
        Response<ApiResponse<List<CustomerServiceWaitAssignUserBean>>> response =
                NetworkApiKt.getApiService().getWaitAssignUsers(serviceImUserId, tenantId, pageIndex, pageSize).execute();
        ApiResponse<List<CustomerServiceWaitAssignUserBean>> body = response.body();
        if (!response.isSuccessful() || body == null) {
            throw new HttpException(response);
        }
        if (!body.isSuccess()) {
            throw new AppException(body.getCode(), body.getMsg(), body.getMsg(), null);
        }
        return body.getData() == null ? new ArrayList<>() : new ArrayList<>(body.getData());
    }

}
