/*
 * Declares the Retrofit coroutine endpoints for file traffic: a raw download, avatar and
 * email-file multipart uploads, and deletion by id. Each method is a suspend function seen from
 * Java, taking a Continuation last and returning Object.
 */
package com.android.steadywork.email.original.data.file;

import com.android.steadywork.email.original.data.network.ApiResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface WMailFileApiService {
    @GET
    @Nullable
    Object downloadFile(
            @Url @NotNull String fileUrl,
            @NotNull Continuation<? super ResponseBody> continuation);

    /**
     * Tenant and uploader ids travel as named form parts, while the token goes in the
     * Authorization header.
     */
    @Multipart
    @POST("api/file/avatar")
    @Nullable
    Object uploadAvatar(
            @Header("Authorization") @Nullable String authorization,
            @Part @NotNull MultipartBody.Part file,
            @Part("TenantId") @Nullable RequestBody tenantId,
            @Part("UploaderUserId") @Nullable RequestBody uploaderUserId,
            @NotNull Continuation<? super ApiResponse<String>> continuation);

    /**
     * Unlike the avatar upload, the tenant id goes as a header here, not as a form part.
     */
    @Multipart
    @POST("api/file/emailfile")
    @Nullable
    Object uploadEmailFile(
            @Header("tenantId") @Nullable Long tenantId,
            @Part @NotNull MultipartBody.Part file,
            @NotNull Continuation<? super ApiResponse<EmailAttachmentUploadResponse>> continuation);

    @DELETE("api/file/file")
    @Nullable
    Object deleteFile(
            @Query("fileId") @NotNull String fileId,
            @NotNull Continuation<? super ApiResponse<Boolean>> continuation);
}
