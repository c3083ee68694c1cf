/*
 * Sends a call effect through the use case for the phone at phoneIndex in an already loaded phone
 * list.
 */
package orderview

import app.model.RequestResult
import com.dravitro.worker.data.network.entities.Phone
import main.MainEffect

suspend fun dialCallCenter(
    phonesState: RequestResult<List<Phone>>,
    phoneIndex: Int,
    useCase: OrderViewUseCase
){
    val phones = (phonesState as RequestResult.Success<List<Phone>>).data
    // If that entry has no number, nothing is sent.
    val phone = phones[phoneIndex].phone ?: return
    useCase.sendEffect(MainEffect.CallPhone(phone))
}
