/*
 * Retrofit interface for the hostess endpoints, where every argument goes in the query string.
 * authenticate, orders, callClient and completeOrder wrap their body in ResponseWithResult, while
 * the two firebase-token calls return Void. RaidenService builds each Call here and awaits it.
 */
package com.dravitro.worker.data.network.services;

import app.model.User;

import com.dravitro.worker.data.network.entities.Order;
import com.dravitro.worker.utils.ResponseWithResult;

import java.util.List;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface RaidenApiService {
    /**
     * Login and password travel as query parameters on the POST, not in a request body.
     */
    @POST("hostess/authenticate")
    public Call<ResponseWithResult<User>> authenticate(@Query("login") String login,
                                                       @Query("password") String password
    );

    @PUT("hostess/set-firebase-token")
    public Call<Void> setFirebaseToken(@Query("firebase_token") String token,
                                    @Query("user_id") int userID
    );

    @PUT("hostess/remove-firebase-token")
    public Call<Void> removeFirebaseToken(@Query("user_id") int userID);

    /**
     * Receives "0" or "1" from RaidenService.orders, not a boolean.
     */
    @GET("hostess/orders")
    public Call<ResponseWithResult<List<Order>>> orders(@Query("completed") String completed);

    @POST("hostess/call_guest")
    public Call<ResponseWithResult<List<Object>>> callClient(@Query("order_id") String orderId);

    @POST("hostess/deliver_order")
    public Call<ResponseWithResult<List<Object>>> completeOrder(@Query("order_id") String id);
}
