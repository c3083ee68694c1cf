package app.network.util

import com.journeyapps.barcodescanner.ScanOptions

/** The scanner's options for the order and bonus QR codes. */
object ScanConfig {
    /**
     * This is a getter, so every access builds fresh options and one caller's changes never reach
     * another.
     */
    val instance: ScanOptions
        get() = ScanOptions()
            .setDesiredBarcodeFormats(ScanOptions.QR_CODE)
            .setPrompt("Наведите камеру на QR-код")
            .setBeepEnabled(false)
            .setOrientationLocked(false)
}
