/*
 * Retrofit interface with one GET to relative path "phones", its body read as a Phone list;
 * RaidenService.callCenter calls it.
 */
package com.dravitro.worker.data.network.services;

import com.dravitro.worker.data.network.entities.Phone;

import java.util.List;

import retrofit2.Call;

import retrofit2.http.GET;

public interface AnalyticsApiService {
    @GET("phones")
    public Call<List<Phone>> contactCenterPhones();
}
