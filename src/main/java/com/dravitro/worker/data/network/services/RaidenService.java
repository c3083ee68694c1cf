/*
 * Implements AuthRepository's suspend functions in Java. Each method takes the Kotlin Continuation
 * and returns Object, which is either the result or the COROUTINE_SUSPENDED marker. Every method
 * builds one Retrofit Call from the APIs held by ApiManager.INSTANCE. It hands that Call with the
 * continuation to a NetworkUtilsKt await helper that yields a RequestResult. No state is kept
 * between calls.
 */
package com.dravitro.worker.data.network.services;

import app.testing.AuthRepository;

import app.model.RequestResult;
import app.model.User;

import com.dravitro.worker.data.network.ApiManager;
import com.dravitro.worker.data.network.entities.Order;
import com.dravitro.worker.data.network.entities.Phone;
import com.dravitro.worker.utils.ResponseWithResult;

import app.network.util.NetworkUtilsKt;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Call;

public final class RaidenService implements AuthRepository {
    public RaidenService() {
    }

    @Override
    public Object authenticate(String login, String password, Continuation<? super RequestResult<User>> $completion) {
        // Credentials pass unchanged into the query parameters of hostess/authenticate.
        Call<ResponseWithResult<User>> call = ApiManager.INSTANCE.getRaidenApi().authenticate(login, password);
        return NetworkUtilsKt.awaitResultWithPayload(call, $completion);
    }

    @Override
    public Object callCenter(Continuation<? super RequestResult<List<Phone>>> $completion) {
        // The phones endpoint returns a bare list, not a ResponseWithResult, so awaitResult is
        // used instead of awaitResultWithPayload.
        Call<List<Phone>> call = ApiManager.INSTANCE.getAnalyticsApi().contactCenterPhones();
        return NetworkUtilsKt.awaitResult(call, $completion);
    }

    @Override
    public Object callClient(String orderId, Continuation<? super RequestResult<List<Object>>> $completion) {
        // callClient and completeOrder share one shape: the order ID goes in as a query string and
        // the List<Object> payload comes back wrapped.
        Call<ResponseWithResult<List<Object>>> call = ApiManager.INSTANCE.getRaidenApi().callClient(orderId);
        return NetworkUtilsKt.awaitResultWithPayload(call, $completion);
    }

    @Override
    public Object completeOrder(String orderId, Continuation<? super RequestResult<List<Object>>> $completion) {
        Call<ResponseWithResult<List<Object>>> call = ApiManager.INSTANCE.getRaidenApi().completeOrder(orderId);
        return NetworkUtilsKt.awaitResultWithPayload(call, $completion);
    }

    @Override
    public Object orders(boolean active, Continuation<? super RequestResult<List<Order>>> $completion) {
        // The active orders are the ones not completed: active=true sends completed "0", false "1".
        Call<ResponseWithResult<List<Order>>> call = ApiManager.INSTANCE.getRaidenApi().orders(active ? "0" : "1");
        return NetworkUtilsKt.awaitResultWithPayload(call, $completion);
    }
}
