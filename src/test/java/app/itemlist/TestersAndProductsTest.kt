/*
 * Covers two screens: the testers list, where a request's mocked response is edited and saved, and
 * the products tab. The testers test runs a real TestViewUseCase over the shared TestService and
 * collects the effects sent to the parent listener. Because of that, the saved response code can
 * be checked in the service itself and not only on screen.
 */
package app.itemlist

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.navigation2.Route
import app.navigation2.TabRoute
import app.permission.ViewIntent
import app.permission.UiMessage.DialogMessage.ResultDialog
import app.testing.TestType
import app.testview.TestViewUseCase
import com.dravitro.worker.data.sharedPreference.services.TestService
import main.MainIntent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.settle
import web.view.ProductRoute

@RunWith(RobolectricTestRunner::class)
class TestersAndProductsTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun testersScreenEditsAndSavesTheMockedResponses() {
        val effects = mutableListOf<ViewIntent>()
        rule.setContent { ItemListRoute(Route.TestersScreen, { effects += it }, TestViewUseCase(TestService)) }
        rule.settle()
        rule.onNodeWithText("Запросы").assertExists()
        rule.onNodeWithText("hostess/orders?completed=1").assertExists()

        rule.onNodeWithText("hostess/authenticate").performClick()
        val statusCode = rule.onAllNodes(hasSetTextAction())[0]
        // A status code containing a letter must be refused with the error result. The same field
        // then takes a valid code.
        statusCode.performTextReplacement("4o4")
        rule.onNodeWithText("Сохранить").performClick()
        rule.settle { effects.isNotEmpty() }
        // removeAt empties the list, so the next settle waits for a new effect instead of seeing
        // this one again.
        assertEquals(MainIntent.ShowMessage(ResultDialog.ErrorResult("Неправильно заполнены поля")), effects.removeAt(0))

        statusCode.performTextReplacement("404")
        rule.onNodeWithText("Сохранить").performClick()
        rule.settle { effects.isNotEmpty() }
        assertEquals(MainIntent.ShowMessage(ResultDialog.SuccessResult("Применено")), effects.single())
        assertEquals(404, TestService.responses.responses.single { it.request == TestType.AUTHENTICATE }.responseCode)
    }

    @Test
    fun productsTabShowsItsTitle() {
        // ProductRoute shows its route's title, so this text is the title of TabRoute.Products.
        rule.setContent { ProductRoute(TabRoute.Products) {} }
        rule.onNodeWithText("Экран продуктов").assertExists()
    }
}
