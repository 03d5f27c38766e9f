/*
 * Opens no dialog itself. It puts the file's details into query parameters of a relative
 * cloudDrive/saveFile route and opens that route in the web cloud page for the given tenant.
 * Uri.Builder percent-encodes each value, so a file name with spaces or ampersands stays one
 * parameter.
 */
package com.android.steadywork.ui.dialog

import android.app.Activity
import android.net.Uri
import com.android.steadywork.data.model.enums.CloudDriveH5Enum
import com.android.steadywork.ui.activity.h5.WebCloudActivity

/** Saving a chat file to the enterprise's cloud drive, on the cloud drive's own page (folder choice, upload). */
object MessageFileUploadToCloudDialog {

    @JvmStatic
    fun uploadFileToCloud(
        activity: Activity, from: CloudDriveH5Enum, tenantId: Int, fileUrl: String, fullUrl: String, fileName: String, fileSize: Long,
    ) {
        val route = Uri.Builder().path("cloudDrive/saveFile")
            .appendQueryParameter("from", from.type.toString())
            .appendQueryParameter("fileUrl", fileUrl)
            .appendQueryParameter("fullUrl", fullUrl)
            .appendQueryParameter("fileName", fileName)
            .appendQueryParameter("fileSize", fileSize.toString())
            .build().toString()
        // The tenant travels beside the route, not inside it.
        WebCloudActivity.openActivity(activity, tenantId, route)
    }
}
