/*
 * Applies a SpanStyle's font settings to a range of a Spannable by resolving a Typeface through
 * fontResolver and attaching it as a CustomTypefaceSpan. A missing weight, style or synthesis is
 * replaced by a fixed default before the resolver is called.
 */
package app.text

import android.graphics.Typeface
import android.text.Spannable

import font.FontFamily
import font.FontStyle
import font.FontSynthesis
import font.FontWeight
import spans.CustomTypefaceSpan
import style.SpanStyle

internal class SpanStyleApplier(
    val spannable: Spannable,
    val fontResolver: (FontFamily?, FontWeight, FontStyle, FontSynthesis) -> Typeface,
) : (SpanStyle, Int, Int) -> Unit {
    override fun invoke(
        spanStyle: SpanStyle,
        start: Int,
        end: Int,
    ) {
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of start..end outside the
        // span.
        spannable.setSpan(
            CustomTypefaceSpan(
                fontResolver(
                    spanStyle.fontFamily,
                    spanStyle.fontWeight ?: FontWeight.d,
                    FontStyle(spanStyle.fontStyle?.value ?: 0),
                    FontSynthesis(spanStyle.fontSynthesis?.value ?: 1),
                ),
            ),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
}
