package h3

import android.view.ViewParent

object h0_2 : (ViewParent) -> ViewParent? {

    /**
     * Returns the next ancestor in the view hierarchy, or null once the root is reached.
     */
    override fun invoke(p1: ViewParent): ViewParent? = p1.parent
}
