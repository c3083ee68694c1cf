package orderview

import app.model.Result2
import com.dravitro.worker.data.network.entities.Phone
import main.MainEffect

suspend fun callCenterCoroutine(
    phonesState: Result2<List<Phone>>,
    phoneIndex: Int,
    useCase: OrderViewUseCase
){
    // Assumes the phone list has already loaded successfully; any other result makes this cast
    // throw.
    val phones = (phonesState as Result2.Success<List<Phone>>).data
    // A phone entry with no number sends no call effect.
    val phone = phones[phoneIndex].phone ?: return
    useCase.sendEffect(MainEffect.CallPhone(phone))
}
