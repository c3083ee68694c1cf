/*
 * Renders raw input through a mask by emitting the mask's literal characters ahead of each typed
 * character, and hands back MaskOffsetMapping for cursor placement.
 */
package app.pin

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class MaskTransformation(val mask: String) : VisualTransformation {
    val literalIndices: List<Int> = mask.indices.filter { mask[it] != '#' }

    override fun filter(text: AnnotatedString): TransformedText {
        val content = text.text
        var result = ""
        var maskIndex = 0
        
        for (char in content) {
            // Add literals before user input
            while (maskIndex in literalIndices) {
                result += mask[maskIndex]
                maskIndex += 1
            }
            result += char
            maskIndex += 1
        }

        return TransformedText(AnnotatedString(result), MaskOffsetMapping(this))
    }
}
