package ui.modifier

import chain.ModifierChain
import element.ElementDefaults
import focus.FocusEventHandler
import focus.FocusState
import locals.LocalKey
import locals.LocalsConsumer
import locals.LocalsProvider
import locals.LocalsReadScope
import menu.MenuIdKind

/**
 * An element that provides itself to its descendants under [key] and hands focus states to its
 * own handler and to those of the providers above it.
 */
internal class ModifierLocalProvider<T : ModifierLocalConsumer>(
    enter: FocusEventHandler,
    exit: FocusEventHandler?,
    override val key: LocalKey<ModifierLocalProvider<T>>,
) : LocalsConsumer, LocalsProvider {
    private var parent: ModifierLocalProvider<T>? = null
    private val enter: ((ModifierLocalConsumer) -> Boolean)? = enter
    private val exit: ((ModifierLocalConsumer) -> Boolean)? = exit

    override val value: Any
        get() = this

    override fun <R> foldIn(initial: R, operation: (R, Any) -> R): R =
        operation(initial, this)

    override fun onModifierLocalsUpdated(scope: LocalsReadScope) {
        // Reading its own key yields the nearest provider above this one, which forms the chain
        // walked by isEntered and isExited.
        parent = with(scope) { read(key) }
    }

    /**
     * Returns true if this provider's handler, or failing that one of its ancestors, accepts
     * [focusState].
     */
    fun isEntered(focusState: FocusState): Boolean {
        // This provider is asked before its ancestors, so the innermost accepting handler wins; a
        // false or absent handler defers upward.
        if (enter?.invoke(focusState) == true) return true
        return parent?.isEntered(focusState) ?: false
    }

    /**
     * Returns true if one of the ancestors, or failing that this provider's own handler, accepts
     * [focusState].
     */
    fun isExited(focusState: FocusState): Boolean {
        // Ancestors are asked before this provider, the reverse of isEntered.
        if (parent?.isExited(focusState) == true) return true
        return exit?.invoke(focusState) ?: false
    }

    override fun any(predicate: (Any?) -> Boolean): Boolean = ElementDefaults.any(this, predicate)

    override fun then(other: ModifierChain): ModifierChain = MenuIdKind.then(this, other)
}
