/*
 * Stand-in for TUIContact's ContactUtils, in the app's form: the one-to-one chat of the user
 * (myImUserId, which names the tenant) with another person, asked of the IM server, which makes it
 * on first use; the callback gets its group id on the main thread.
 */
package com.tencent.qcloud.tuikit.tuicontact.util;

import com.im.imsdk.common.IMContext;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.server.ImServer;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;

public class ContactUtils {

    public static void getSingleChat(String imUserId, String myImUserId, IUIKitCallback<String> callback) {
        if (!TenantImUserIdMapping.containsValue(myImUserId) || imUserId == null || imUserId.isEmpty()) {
            IMContext.runOnMain(() -> callback.onError("TUIContact", 6014, "not logged in as " + myImUserId));
            return;
        }
        int tenantId = TenantImUserIdMapping.getTenantIdByImUserId(myImUserId);
        String groupId = ImServer.getInstance().getOrCreateSingleChat(tenantId, myImUserId, imUserId).groupId;
        IMContext.runOnMain(() -> callback.onSuccess(groupId));
    }
}
