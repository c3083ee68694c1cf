package app.testview

import app.permission.UiState

/** The testers screen: sections of mocked requests, each with its editable options. */
data class ScreenState(val sections: List<Section>) : UiState

/**
 * A named group of requests. Expansion is kept per section here and, separately, per item.
 */
data class Section(val name: String, val isExpanded: Boolean, val items: List<OptionItem>)

/** One request ([path]), whether its mock is used, and its options, shown while expanded. */
data class OptionItem(
    val path: String,
    val options: List<OptionValue>,
    val isUse: Boolean,
    val isExpanded: Boolean = false
)

/**
 * [size] decides whether this option shares a row or takes the whole width.
 */
data class OptionValue(val name: String, val value: String, val size: OptionSize)

/** SMALL options share a row; a BIG one takes the whole width. */
enum class OptionSize { SMALL, BIG }
