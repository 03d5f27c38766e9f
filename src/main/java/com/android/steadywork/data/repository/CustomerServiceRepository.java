/*
 * Holds one fetch method for CustomerServiceWaitingInfo entries. Each call builds its own list, so
 * callers may add to or clear the result without affecting other callers.
 */
package com.android.steadywork.data.repository;

import com.android.steadywork.data.model.bean.customerservice.CustomerServiceWaitingInfo;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class CustomerServiceRepository {

    /**
     * Returns a new, empty list on every call.
     */
    @NonNull
    public final List<CustomerServiceWaitingInfo> fetchWaitingList() {
        return new ArrayList<>();
    }

}
