/*
 * Builds an Android LocaleList from a LocaleListHelper by mapping each entry through p_2.S0. The
 * list is either wrapped in a LocaleSpan or assigned to a TextPaint's textLocales.
 */
package app.text

import android.os.LocaleList
import android.text.style.LocaleSpan

import androidx.activity.p_2

import intl.LocaleListHelper
import platform.TextPaint

internal object LocaleHelper {
    /**
     * Creates a [LocaleSpan] for [localeList].
     */
    fun toLocaleSpan(localeList: LocaleListHelper): Any =
        LocaleSpan(LocaleList(*localeList.map { p_2.S0(it) }.toTypedArray()))

    fun setTextLocales(textPaint: TextPaint, localeList: LocaleListHelper) {
        textPaint.textLocales =
            LocaleList(*localeList.map { p_2.S0(it) }.toTypedArray())
    }
}
