/*
 * Declares the Retrofit endpoints for the waiter account: login, fetching the current user and its
 * state, changing the phone number by request and then confirm, and registering or removing a
 * push-notification token. Each method returns a Call that the caller must execute or enqueue.
 * Every endpoint except login sends the caller's Authorization header value.
 */
package app.network;

import app.request.ConfirmCodeRequest;
import app.request.GetCodeRequest;
import app.waiter.WaiterLoginRequest;
import app.waiter.WaiterLoginResponse;
import app.waiter2.UserWaiter;

import waiter.WaiterSubscribeToPushRequest;
import waiter.WaiterSubscribeToPushResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.POST;

public interface WaiterApi {
    /**
     * The token goes in the URL path, so Retrofit encodes it as a path segment.
     */
    @DELETE("api/user/notifications/{firebaseToken}")
    Call<Void> removeNotificationToken(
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
     * Registering for notifications is typed to return WaiterLoginResponse as its body.
     */
    @POST("api/user/notifications")
    Call<WaiterLoginResponse> updateNotifications(
            @Header("Authorization") String auth,
            @Body WaiterSubscribeToPushRequest request
    );

    @POST("api/auth/login")
    Call<WaiterLoginResponse> login(
            @Body WaiterLoginRequest request
    );

    @POST("api/user/change-phone/confirm")
    Call<Void> confirmPhoneChange(
            @Header("Authorization") String auth,
            @Body ConfirmCodeRequest request
    );

    @POST("api/user/change-phone/request")
    Call<Void> requestPhoneChange(
            @Header("Authorization") String auth,
            @Body GetCodeRequest request
    );
}
