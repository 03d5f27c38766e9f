/*
 * Stand-in for the in-house IM SDK (com.im.imsdk): the logged-in user's IM user id in each tenant
 * (tenant 0 is the personal space). Filled when the IM logs in.
 */
package com.im.imsdk.mapping;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class TenantImUserIdMapping {
    public static final Map<Integer, String> tenantIdImUserIdMap = new ConcurrentHashMap<>();

    public static void put(int tenantId, String imUserId) {
        com.im.imsdk.common.IMContext.getInstance().ensureStarted();
        tenantIdImUserIdMap.put(tenantId, imUserId);
    }

    public static void clear() {
        tenantIdImUserIdMap.clear();
    }

    public static boolean containsKey(int tenantId) {
        return tenantIdImUserIdMap.containsKey(tenantId);
    }

    /** Whether the IM user id is one of the logged-in user's own ids. */
    public static boolean containsValue(String imUserId) {
        return imUserId != null && tenantIdImUserIdMap.containsValue(imUserId);
    }

    /** The tenant of one of the user's own IM ids; 0 when the id is not one of them. */
    public static int getTenantIdByImUserId(String imUserId) {
        for (Map.Entry<Integer, String> entry : tenantIdImUserIdMap.entrySet()) {
            if (Objects.equals(entry.getValue(), imUserId)) {
                return entry.getKey();
            }
        }
        return 0;
    }

    /** The user's own IM id in the tenant; "" when the user is not in it. */
    public static String getImUserIdByTenantId(int tenantId) {
        String imUserId = tenantIdImUserIdMap.get(tenantId);
        return imUserId == null ? "" : imUserId;
    }
}
