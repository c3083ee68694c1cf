package app.network;

import app.request.ConfirmCodeRequest;
import app.request.GetCodeRequest;
import app.waiter.WaiterLoginRequest;
import app.waiter.WaiterLoginResponse;
import app.waiter2.UserWaiter;

import common.UnitResult;

import waiter.WaiterSubscribeToPushRequest;
import waiter.WaiterSubscribeToPushResponse;

import httpclient.Call;

import httpannotations.Body;
import httpannotations.DELETE;
import httpannotations.GET;
import httpannotations.Header;
import httpannotations.Path;
import httpannotations.POST;

/**
 * Every call except login sends the Authorization header value exactly as the caller passes it.
 */
public interface WorkerApiService {
    @DELETE("api/user/notifications/{firebaseToken}")
    Call<UnitResult> removeNotificationToken(
            @Header("Authorization") String auth,
            @Path("firebaseToken") String firebaseToken
    );

    @GET("api/user/me")
    Call<UserWaiter> getCurrentUser(@Header("Authorization") String auth);

    @GET("api/user/state")
    Call<WaiterSubscribeToPushResponse> getUserState(
            @Header("Authorization") String auth
    );

    /**
     * Returns WaiterLoginResponse, not the push-subscribe response type that getUserState returns.
     */
    @POST("api/user/notifications")
    Call<WaiterLoginResponse> updateNotifications(
            @Header("Authorization") String auth,
            @Body WaiterSubscribeToPushRequest request
    );

    /**
     * This is the only call without Authorization, so it can run before any token is held.
     */
    @POST("api/auth/login")
    Call<WaiterLoginResponse> login(
            @Body WaiterLoginRequest request
    );

    /**
     * Second step of the phone change, following requestPhoneChange.
     */
    @POST("api/user/change-phone/confirm")
    Call<UnitResult> confirmPhoneChange(
            @Header("Authorization") String auth,
            @Body ConfirmCodeRequest request
    );

    @POST("api/user/change-phone/request")
    Call<UnitResult> requestPhoneChange(
            @Header("Authorization") String auth,
            @Body GetCodeRequest request
    );
}
