/*
 * Maps a theme and resource id to an image vector plus configuration flags. Values are held by
 * weak reference, so a stored entry can be collected and later read back as null.
 */
package app.theme

import android.content.res.Resources

import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.vector.ImageVector

import java.lang.ref.WeakReference

class ImageVectorCache {
    data class CacheKey(val theme: Resources.Theme, @ColorRes val id: Int) {
        override fun toString() = "Key(theme=$theme, id=$id)"
    }
    data class ImageVectorEntry(val imageVector: ImageVector, val configFlags: Int) {
        override fun toString() = "ImageVectorEntry(imageVector=$imageVector, configFlags=$configFlags)"
    }

    val cache = HashMap<CacheKey, WeakReference<ImageVectorEntry>>()
}
