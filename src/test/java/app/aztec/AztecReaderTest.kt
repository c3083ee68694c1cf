/*
 * Renders Aztec codes into bitmaps with the ZXing writer, then checks that AztecReader decodes
 * both a plain and a mirrored image and throws NotFoundException on a blank one. Every test builds
 * its bitmap through the image helper.
 */
package app.aztec

import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.aztec.AztecWriter
import com.google.zxing.common.HybridBinarizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AztecReaderTest {

    /** Draws the code 4 pixels a module on a white margin, optionally mirrored left to right. */
    private fun image(text: String?, mirrored: Boolean = false): BinaryBitmap {
        val matrix = text?.let { AztecWriter().encode(it, BarcodeFormat.AZTEC, 0, 0) }
        // The side is the module count at 4 pixels each, plus a 20-pixel margin on both sides.
        // With no text, a blank 20-module area is drawn, which gives 20 * 4 + 40 = 120 pixels.
        val side = (matrix?.width ?: 20) * 4 + 40
        val pixels = IntArray(side * side) { i ->
            val x = (i % side - 20) / 4
            val y = (i / side - 20) / 4
            // Integer division truncates toward zero, so margin pixel 19 gives (19 - 20) / 4 = 0,
            // the same as module 0. That is why the raw position is also checked against 20.
            val inside = matrix != null && i % side >= 20 && i / side >= 20 && x < matrix.width && y < matrix.height
            val dark = inside && matrix!!.get(if (mirrored) matrix.width - 1 - x else x, y)
            if (dark) 0xFF000000.toInt() else 0xFFFFFFFF.toInt()
        }
        return BinaryBitmap(HybridBinarizer(RGBLuminanceSource(side, side, pixels)))
    }

    @Test
    fun decodesTextFromAPlainAndAMirroredImage() {
        val before = System.currentTimeMillis()
        val result = AztecReader().decode(image("ORDER 000123456"))
        assertEquals("ORDER 000123456", result.text)
        assertEquals(BarcodeFormat.AZTEC, result.barcodeFormat)
        assertTrue(result.timestamp >= before)

        assertEquals("ORDER 000123456", AztecReader().decode(image("ORDER 000123456", mirrored = true)).text)
    }

    @Test(expected = NotFoundException::class)
    fun blankImageIsNotFound() {
        AztecReader().decode(image(null))
    }
}
