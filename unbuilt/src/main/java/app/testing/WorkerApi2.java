package app.testing;

import com.dravitro.worker.data.network.entities.workerapi.BonusClaimResponse;
import com.dravitro.worker.data.network.entities.workerapi.BonusSpendResponse;
import com.dravitro.worker.data.network.entities.workerapi.BonusStateResponse;

import httpclient.ApiResponse;

import coroutines.Continuation;

/**
 * All bonus calls share one argument order (token, organizationId, clientId), and each response
 * arrives wrapped in ApiResponse through the continuation.
 */
public interface WorkerApi2 {
    Object claim(String token, String organizationId, String clientId, Continuation<? super ApiResponse<BonusClaimResponse>> continuation);

    Object getState(String token, String organizationId, String clientId, Continuation<? super ApiResponse<BonusStateResponse>> continuation);

    Object spend(String token, String organizationId, String clientId, Continuation<? super ApiResponse<BonusSpendResponse>> continuation);
}
