/*
 * Builds an editable screen of mock responses, one item per TestType, from the responses held in
 * the repository. Edit intents rebuild the state through nested data class copies, and Save parses
 * the edited text back into TestResponses. The section name "Запросы" links load and save: save
 * handles only a section with that name. The option order (status code, delay, response) must
 * match the indices save reads: 0, 1 and 2.
 */
package app.testview

import app.permission.BaseViewModel
import app.permission.UiMessage.DialogMessage.ResultDialog
import app.testing.TestResponse
import app.testing.TestResponses
import app.testing.TestState
import app.testing.TestType
import com.dravitro.worker.data.sharedPreference.services.TestService
import main.MainEffect

internal class TestViewUseCase(
    testRepository: TestService
) : BaseViewModel<ScreenIntent, ScreenState>() {

    /**
     * Reads and writes go through the single responses property, so load and save share the stored
     * list.
     */
    private val repository: TestState = testRepository

    /**
     * Should run before any edit intent: the edit branches act on the current state and pass null
     * to updateState while it is still null.
     */
    override suspend fun load() {
        val savedResponses = repository.responses.responses
        // Types without a saved response get a default one, placed before the saved ones
        val testResponses = TestType.values()
            .filter { type -> savedResponses.none { it.request == type } }
            .map { type -> TestResponse(type, 200, "", 300, false) } + savedResponses
        // Writes the completed list back at once, so every TestType now has an entry in the
        // repository even if nothing is ever saved.
        repository.responses = TestResponses(testResponses)
        val sections = listOf(
            Section(
                "Запросы",
                false,
                testResponses.map { item ->
                    OptionItem(
                        path = item.request.path,
                        options = listOf(
                            OptionValue("status_code", item.responseCode?.toString() ?: "", OptionSize.SMALL),
                            OptionValue("delay(ms)", item.delay.toString(), OptionSize.SMALL),
                            OptionValue("response", item.responseJson.toString(), OptionSize.BIG)
                        ),
                        isUse = item.isUse
                    )
                }
            )
        )
        updateState(ScreenState(sections = sections))
    }

    override suspend fun handleEvent(intent: ScreenIntent) {
        // A snapshot taken once, so every branch below edits the same state value.
        val state: ScreenState? = state.value
        when (intent) {
            is ScreenIntent.ValueChanged -> {
                // Each level is copied with toMutableList and copy, so no list or object of the
                // previous state is changed in place. An index outside any list throws
                // IndexOutOfBoundsException, which is not caught here.
                updateState(state?.run {
                    copy(
                        sections = sections.toMutableList().apply {
                            set(
                                intent.sectionIndex,
                                get(intent.sectionIndex).run {
                                    copy(
                                        items = items.toMutableList().apply {
                                            set(
                                                intent.itemIndex,
                                                get(intent.itemIndex).run {
                                                    copy(
                                                        options = options.toMutableList().apply {
                                                            set(
                                                                intent.optionIndex,
                                                                get(intent.optionIndex).run {
                                                                    copy(value = intent.value)
                                                                }
                                                            )
                                                        }
                                                    )
                                                }
                                            )
                                        }
                                    )
                                }
                            )
                        },

                    )
                })
            }
            is ScreenIntent.ExpandToggled -> {
                // Same copy path, but one level shallower: only the item's isExpanded flag is
                // flipped.
                updateState(state?.run {
                    copy(
                        sections = sections.toMutableList().apply {
                            set(
                                intent.sectionIndex,
                                get(intent.sectionIndex).run {
                                    copy(
                                        items = items.toMutableList().apply {
                                            set(
                                                intent.itemIndex,
                                                get(intent.itemIndex).run {
                                                    copy(
                                                        isExpanded = !isExpanded
                                                    )
                                                }
                                            )
                                        }
                                    )
                                }
                            )
                        },

                        )
                })
            }
            is ScreenIntent.UseToggled -> {
                // Flips isUse on one item. The repository is only changed by Save.
                updateState(state?.run {
                    copy(
                        sections = sections.toMutableList().apply {
                            set(
                                intent.sectionIndex,
                                get(intent.sectionIndex).run {
                                    copy(
                                        items = items.toMutableList().apply {
                                            set(
                                                intent.itemIndex,
                                                get(intent.itemIndex).run {
                                                    copy(
                                                        isUse = !isUse
                                                    )
                                                }
                                            )
                                        }
                                    )
                                }
                            )
                        },

                        )
                })
            }
            is ScreenIntent.Save -> {
                save()
            }
        }
    }

    /**
     * Sections with any other name are skipped, so only the "Запросы" section is ever stored.
     */
    private suspend fun save() {
        state.value?.sections?.forEach {
            when (it.name) {
                "Запросы" -> {
                    // Several failures end up as null here: a non-numeric status or delay, an item
                    // path that matches no TestType (the !! throws), or fewer than three options.
                    // A null result leads to the error message, and the repository is not changed.
                    try {
                        TestResponses(
                            it.items.map { item ->
                                TestResponse(
                                    TestType.values().find { type -> type.path == item.path }!!,
                                    item.options[0].value.toInt(),
                                    item.options[2].value,
                                    item.options[1].value.toLong(),
                                    item.isUse
                                )
                            }
                        )
                    } catch (e: Exception) {
                        null
                    }?.let { responses ->
                        repository.responses = responses
                        sendEffect(
                            MainEffect.ShowMessage(ResultDialog.SuccessResult("Применено"))
                        )
                    } ?: sendEffect(
                        MainEffect.ShowMessage(ResultDialog.ErrorResult("Неправильно заполнены поля"))
                    )
                }
            }
        }
    }

}
