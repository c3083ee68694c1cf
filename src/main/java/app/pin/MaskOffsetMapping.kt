/*
 * Converts cursor offsets between the typed digits and the masked text, where each '#' in the mask
 * is one digit slot and every other character is an inserted literal.
 */
package app.pin

import androidx.compose.ui.text.input.OffsetMapping
import kotlin.math.abs

class MaskOffsetMapping(val transformation: MaskTransformation) : OffsetMapping {

    override fun transformedToOriginal(offset: Int): Int {
        val mask = transformation.mask
        // Counts the '#' slots among the first offset mask characters; with mask "##-##", offset 3
        // takes "##-" and returns 2.
        val maskPrefix = mask.take(abs(offset))
        var count = 0
        for (i in maskPrefix.indices) {
            if (maskPrefix[i] == '#') {
                count++
            }
        }
        return count
    }

    override fun originalToTransformed(offset: Int): Int {
        val digits = abs(offset)
        if (digits == 0) {
            return 0
        }
        var maskPrefix = transformation.mask
        val length = maskPrefix.length
        var count = 0
        for (i in 0 until length) {
            if (maskPrefix[i] == '#') {
                count++
            }
            // With mask "##-##" and 3 digits, the third '#' is reached at i = 3, so the prefix is
            // "##-" and the result is 4; zero digits returned 0 above.
            if (count >= digits) {
                maskPrefix = maskPrefix.substring(0, i)
                break
            }
        }
        return maskPrefix.length + 1
    }
}
