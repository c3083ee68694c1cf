/*
 * Function object that steps one level up the view-parent chain.
 */
package h3

import android.view.ViewParent

object NextAncestor : (ViewParent) -> ViewParent? {

    override fun invoke(viewParent: ViewParent): ViewParent? = viewParent.parent
}
