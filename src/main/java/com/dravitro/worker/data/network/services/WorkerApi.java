/*
 * Retrofit interface for the table bonus endpoints and the restaurant list. The first three take a
 * raw token header, plus a restaurant ID and table number substituted into the path. WorkerService
 * calls them through ApiManager's getDigitalRestApi.
 */
package com.dravitro.worker.data.network.services;

import com.dravitro.worker.data.network.entities.workerapi.BonusClaimResponse;
import com.dravitro.worker.data.network.entities.workerapi.BonusSpendResponse;
import com.dravitro.worker.data.network.entities.workerapi.BonusStateResponse;
import com.dravitro.worker.data.network.entities.workerapi.RestaurantResponse;

import java.util.List;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.POST;

public interface WorkerApi {

    /**
     * spend and claim are POSTs with no request body; all input rides in the path and header.
     */
    @POST("api/restaurants/{id}/tables/number/{number}/bonus/spend")
    Call<BonusSpendResponse> spend(
            @retrofit2.http.Header("authorization") String token,
            @retrofit2.http.Path(value = "id") String restaurantId,
            @retrofit2.http.Path(value = "number") String number
    );

    @POST("api/restaurants/{id}/tables/number/{number}/bonus/claim")
    Call<BonusClaimResponse> claim(
            @retrofit2.http.Header("authorization") String token,
            @retrofit2.http.Path(value = "id") String restaurantId,
            @retrofit2.http.Path(value = "number") String number
    );

    /**
     * The header is written "Authorization" here but "authorization" above; HTTP header names
     * ignore case, so the same header is sent.
     */
    @GET("api/restaurants/{id}/tables/number/{number}/state")
    Call<BonusStateResponse> getState(
            @retrofit2.http.Header("Authorization") String token,
            @retrofit2.http.Path(value = "id") String restaurantId,
            @retrofit2.http.Path(value = "number") String number);

    @GET("api/restaurants")
    Call<List<RestaurantResponse>> getAllRestaurants();
}
