/*
 * Implements WorkerRepository's suspend functions in Java. Each builds a WorkerApi Call through
 * ApiManager.INSTANCE.getDigitalRestApi() and passes it with the continuation to
 * NetworkUtilsKt.awaitOrNull. Results stay as raw Retrofit Response objects, so callers read the
 * status code and body themselves.
 */
package com.dravitro.worker.data.network.services;

import app.testing.WorkerRepository;

import com.dravitro.worker.data.network.ApiManager;
import com.dravitro.worker.data.network.entities.workerapi.BonusClaimResponse;
import com.dravitro.worker.data.network.entities.workerapi.BonusSpendResponse;
import com.dravitro.worker.data.network.entities.workerapi.BonusStateResponse;
import com.dravitro.worker.data.network.entities.workerapi.RestaurantResponse;

import app.network.util.NetworkUtilsKt;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

public final class WorkerService implements WorkerRepository {
    public WorkerService() {
    }

    public Object getAllRestaurants(Continuation<? super Response<List<RestaurantResponse>>> $completion) {
        // There is no token argument: the restaurant list is requested without an authorization
        // header.
        return NetworkUtilsKt.awaitOrNull(ApiManager.INSTANCE.getDigitalRestApi().getAllRestaurants(), $completion);
    }

    @Override
    public Object spend(String id, String tableNumber, String token, Continuation<? super Response<BonusSpendResponse>> $completion) {
        // The repository order is (id, tableNumber, token) but WorkerApi takes (token, id,
        // number), so arguments are reordered here; swapping them would put the token in the path.
        return NetworkUtilsKt.awaitOrNull(ApiManager.INSTANCE.getDigitalRestApi().spend(token, id, tableNumber), $completion);
    }

    @Override
    public Object claim(String id, String tableNumber, String token, Continuation<? super Response<BonusClaimResponse>> $completion) {
        return NetworkUtilsKt.awaitOrNull(ApiManager.INSTANCE.getDigitalRestApi().claim(token, id, tableNumber), $completion);
    }

    @Override
    public Object getState(String id, String tableNumber, String token, Continuation<? super Response<BonusStateResponse>> $completion) {
        return NetworkUtilsKt.awaitOrNull(ApiManager.INSTANCE.getDigitalRestApi().getState(token, id, tableNumber), $completion);
    }
}
