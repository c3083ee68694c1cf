package app.testing;

import app.model.Result2;
import app.model.User;

import com.dravitro.worker.data.network.entities.Order;
import com.dravitro.worker.data.network.entities.Phone;

import java.util.List;

import coroutines.Continuation;

/**
 * Each operation delivers its outcome wrapped in Result2 through the continuation, and callClient
 * and completeOrder take an org value.
 */
public interface AuthRepository {
    Object authenticate(String email, String password, Continuation<? super Result2<User>> continuation);

    Object callCenter(Continuation<? super Result2<List<Phone>>> continuation);

    Object callClient(String org, Continuation<? super Result2<List>> continuation);

    Object completeOrder(String org, Continuation<? super Result2<List>> continuation);

    Object orders(boolean isHistory, Continuation<? super Result2<List<Order>>> continuation);
}
