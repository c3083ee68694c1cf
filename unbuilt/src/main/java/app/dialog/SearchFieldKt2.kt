/*
 * Resolves twenty-one parameters and passes them to b0.e_2.a, together with a style, modifier,
 * cursor brush and decoration lambda built here. changed, changed1 and changed2 hold one 3-bit
 * slot per parameter above bit 0, ten slots per word, while default holds one bit per parameter in
 * declaration order. The slots are filled first. Then either the body is skipped through
 * functions.u(), or defaults are filled in and the calls are made with their slot codes repacked
 * into each callee's argument order. The resolved locals are finally handed to helper.d.
 */
package app.dialog

import androidx.compose.ui.platform.l1_2
import androidx.compose.ui.platform.t1_2
import b0.o0_2
import b0.p0_2
import d0.j2_2
import d0.k2_2
import d0.o4_2
import d0.s3_2
import d0.u3_2
import d0.v3_2
import g0.i_2
import v.b1_2
import w0.i0_2
import w0.l0_2
import y1.f0_2

fun SearchTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: r0.h_2?,
    enabled: Boolean,
    readOnly: Boolean,
    textStyle: s1.x_2?,
    label: ((i_2, Int) -> Unit)?,
    placeholder: ((i_2, Int) -> Unit)?,
    leadingIcon: ((i_2, Int) -> Unit)?,
    trailingIcon: ((i_2, Int) -> Unit)?,
    isError: Boolean,
    visualTransformation: f0_2?,
    keyboardOptions: p0_2?,
    keyboardActions: o0_2?,
    singleLine: Boolean,
    maxLines: Int,
    interactionSource: u.l_2?,
    shape: i0_2?,
    colors: s3_2?,
    contentPadding: v.p0_2,
    hasTextDecoration: Boolean,
    composer: i_2,
    changed: Int,
    changed1: Int,
    changed2: Int,
    default: Int
) {
    // Vars let the default branch overwrite parameters; the helper.d lambda captures these same
    // vars, not the caller's originals.
    var modifier = modifier
    var enabled = enabled
    var readOnly = readOnly
    var textStyle = textStyle
    var label = label
    var placeholder = placeholder
    var leadingIcon = leadingIcon
    var trailingIcon = trailingIcon
    var isError = isError
    var visualTransformation = visualTransformation
    var keyboardOptions = keyboardOptions
    var keyboardActions = keyboardActions
    var singleLine = singleLine
    var maxLines = maxLines
    var interactionSource = interactionSource
    var shape = shape
    var colors = colors
    var hasTextDecoration = hasTextDecoration
    // dirty covers value through trailingIcon and dirty1 covers isError through contentPadding;
    // slot i sits at bits 3i+1 to 3i+3.
    var dirty = changed
    var dirty1 = changed1
    val functions = composer.o(1361795059)
    // Each argument gets bits recording whether it changed since the last composition
    if ((default and 1) != 0) {
        // Codes: 6 when the default bit is set, else 4 if functions.E is true and 2 if not; a slot
        // already nonzero in changed is kept. For modifier in slot 2, the same codes shifted left
        // 6 give 384, 256 and 128.
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (functions.E(value)) 4 else 2) or changed
    }
    if ((default and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (functions.E(onValueChange)) 32 else 16)
    }
    val modifierDefault = default and 4
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (functions.E(modifier)) 256 else 128)
    }
    val enabledDefault = default and 8
    if (enabledDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (functions.c(enabled)) 2048 else 1024)
    }
    val readOnlyDefault = default and 0x10
    if (readOnlyDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (functions.c(readOnly)) 16384 else 8192)
    }
    if ((changed and 0x70000) == 0) {
        // With its default bit 0x20 set, textStyle gets code 2 (65536), not 6, as do
        // keyboardOptions, keyboardActions, shape and colors; both branches below then clear these
        // five slots to 0 when the default applies.
        dirty = dirty or (if ((default and 0x20) == 0 && functions.E(textStyle)) 131072 else 65536)
    }
    val labelDefault = default and 0x40
    if (labelDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (functions.E(label)) 1048576 else 524288)
    }
    val placeholderDefault = default and 0x80
    if (placeholderDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (functions.E(placeholder)) 8388608 else 4194304)
    }
    val leadingIconDefault = default and 0x100
    if (leadingIconDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if (functions.E(leadingIcon)) 67108864 else 33554432)
    }
    val trailingIconDefault = default and 0x200
    if (trailingIconDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x70000000) == 0) {
        dirty = dirty or (if (functions.E(trailingIcon)) 536870912 else 268435456)
    }
    val isErrorDefault = default and 0x400
    if (isErrorDefault != 0) {
        // default numbers all parameters in one word, so isError's bit is 0x400 although it is
        // slot 0 of dirty1.
        dirty1 = changed1 or 6
    } else if ((changed1 and 0xe) == 0) {
        dirty1 = changed1 or (if (functions.c(isError)) 4 else 2)
    }
    val visualTransformationDefault = default and 0x800
    if (visualTransformationDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x70) == 0) {
        dirty1 = dirty1 or (if (functions.E(visualTransformation)) 32 else 16)
    }
    if ((changed1 and 0x380) == 0) {
        dirty1 = dirty1 or (if ((default and 0x1000) == 0 && functions.E(keyboardOptions)) 256 else 128)
    }
    if ((changed1 and 0x1c00) == 0) {
        // Same rule written inverted: 1024 (code 2) if the default bit 0x2000 is set or
        // functions.E is false, else 2048 (code 4).
        dirty1 = dirty1 or (if ((default and 0x2000) != 0 || !functions.E(keyboardActions)) 1024 else 2048)
    }
    val singleLineDefault = default and 0x4000
    if (singleLineDefault != 0) {
        dirty1 = dirty1 or 0x6000
    } else if ((changed1 and 0xe000) == 0) {
        dirty1 = dirty1 or (if (functions.c(singleLine)) 16384 else 8192)
    }
    val maxLinesDefault = default and 0x8000
    if (maxLinesDefault != 0) {
        dirty1 = dirty1 or 0x30000
    } else if ((changed1 and 0x70000) == 0) {
        dirty1 = dirty1 or (if (functions.I(maxLines)) 131072 else 65536)
    }
    val interactionSourceDefault = default and 0x10000
    if (interactionSourceDefault != 0) {
        dirty1 = dirty1 or 0x180000
    } else if ((changed1 and 0x380000) == 0) {
        dirty1 = dirty1 or (if (functions.E(interactionSource)) 1048576 else 524288)
    }
    if ((changed1 and 0x1c00000) == 0) {
        dirty1 = dirty1 or (if ((default and 0x20000) == 0 && functions.E(shape)) 8388608 else 4194304)
    }
    if ((changed1 and 0xe000000) == 0) {
        dirty1 = dirty1 or (if ((default and 0x40000) == 0 && functions.E(colors)) 67108864 else 33554432)
    }
    if ((default and 0x80000) != 0) {
        dirty1 = dirty1 or 805306368
    } else if ((changed1 and 0x70000000) == 0) {
        dirty1 = dirty1 or (if (functions.E(contentPadding)) 536870912 else 268435456)
    }
    val hasTextDecorationDefault = default and 0x100000
    val dirty2 = if (hasTextDecorationDefault != 0) {
        changed2 or 6
    } else if ((changed2 and 0xe) == 0) {
        changed2 or (if (functions.c(hasTextDecoration)) 4 else 2)
    } else {
        changed2
    }
    // The mask keeps bit 0 and each slot's low and high bit; 306783378 is 0x12492492, code 2 in
    // all ten slots. A word matches when bit 0 is clear and every slot is 2 or 6, since the middle
    // bit is not tested; one slot at 4 fails. dirty2 is tested the same way with 0xb, and
    // functions.q() runs only after all three match.
    if ((dirty and 0x5b6db6db) == 306783378 && (0x5b6db6db and dirty1) == 306783378 && (dirty2 and 0xb) == 2 && functions.q()) {
        functions.u()
    } else {
        functions.t0()
        // Bit 0 of changed is set by the helper.d call, which passes values already resolved, so
        // unless functions.X() is true no defaults are filled here; the five slots named above are
        // only cleared.
        if ((changed and 1) != 0 && !functions.X()) {
            functions.u()
            if ((default and 0x20) != 0) {
                dirty = dirty and 0x70000.inv()
            }
            if ((default and 0x1000) != 0) {
                dirty1 = dirty1 and 0x380.inv()
            }
            if ((default and 0x2000) != 0) {
                dirty1 = dirty1 and 0x1c00.inv()
            }
            if ((default and 0x20000) != 0) {
                dirty1 = dirty1 and 0x1c00000.inv()
            }
            dirty1 = if ((0x40000 and default) != 0) dirty1 and 0xe000000.inv() else dirty1
        } else {
            // Other defaults: true for enabled; false for readOnly, isError, singleLine and
            // hasTextDecoration; null for label, placeholder and both icons; Int.MAX_VALUE for
            // maxLines.
            if (modifierDefault != 0) {
                modifier = r0.h_2.a_2.a
            }
            enabled = if (enabledDefault != 0) true else enabled
            readOnly = if (readOnlyDefault != 0) false else readOnly
            if ((default and 0x20) != 0) {
                textStyle = functions.r(o4_2.a_5) as s1.x_2
                dirty = dirty and 0x70000.inv()
            }
            if (labelDefault != 0) {
                label = null
            }
            placeholder = if (placeholderDefault != 0) null else placeholder
            if (leadingIconDefault != 0) {
                leadingIcon = null
            }
            if (trailingIconDefault != 0) {
                trailingIcon = null
            }
            if (isErrorDefault != 0) {
                isError = false
            }
            if (visualTransformationDefault != 0) {
                visualTransformation = f0_2.a_2.a.b
            }
            if ((default and 0x1000) != 0) {
                keyboardOptions = p0_2.e
                dirty1 = dirty1 and 0x380.inv()
            }
            if ((default and 0x2000) != 0) {
                keyboardActions = o0_2(null, null, 63)
                dirty1 = dirty1 and 0x1c00.inv()
            }
            if (singleLineDefault != 0) {
                singleLine = false
            }
            maxLines = if (maxLinesDefault != 0) Int.MAX_VALUE else maxLines
            if (interactionSourceDefault != 0) {
                // A new u.m_2 is created and stored with I0 only when a0() returns i_2.a_2.a;
                // otherwise the object a0() returned is used. e and Q(false) enclose the read.
                functions.e(-492369756)
                var remembered = functions.a0()
                if (remembered == i_2.a_2.a) {
                    remembered = u.m_2()
                    functions.I0(remembered)
                }
                functions.Q(false)
                interactionSource = remembered as u.l_2
            }
            if ((default and 0x20000) != 0) {
                val shapes = (functions.r(k2_2.a_5) as j2_2).a
                val cornerSize = a0.c_2.a
                shape = shapes.b(shapes.a, shapes.b, cornerSize, cornerSize)
                dirty1 = dirty1 and 0x1c00000.inv()
            }
            if ((0x40000 and default) != 0) {
                colors = u3_2.b(0L, 0L, 0L, 0L, 0L, functions, 2097151)
                dirty1 = 0xe000000.inv() and dirty1
            }
            hasTextDecoration = if (hasTextDecorationDefault != 0) false else hasTextDecoration
        }
        functions.R()
        functions.e(-1618518395)
        // textStyle and colors are dereferenced with !!, so a null passed for either without its
        // default bit throws NullPointerException.
        var color = textStyle!!.b()
        // Only when the style color equals w0.r_2.g does colors.f, for the current enabled flag,
        // supply the color.
        if (!(color != w0.r_2.g)) {
            color = (colors!!.f(enabled, functions).getValue() as w0.r_2).a
        }
        functions.Q(false)
        val textDecoration = if (hasTextDecoration) {
            d2.h_2(3)
        } else {
            null
        }
        val colorStyle = s1.x_2(color, 0L, null, null, null, 0L, null, textDecoration, 0L, 245758)
        val mergedStyle = textStyle!!.c(colorStyle)
        // Each layer wraps the caller's modifier: l1_2.r adds the colors.e color with shape,
        // r0.g_2.a adds v3_2, and b1_2.c adds u3_2.c and u3_2.b. The result takes modifier's place
        // in b0.e_2.a.
        val background = l1_2.r(modifier, (colors!!.e(functions).getValue() as w0.r_2).a, shape)
        val focusedLineThickness = u3_2.e
        val unfocusedLineThickness = u3_2.d
        val decoratedModifier = b1_2.c(
            r0.g_2.a(
                background,
                t1_2.a_5,
                v3_2(enabled, isError, interactionSource, colors, focusedLineThickness, unfocusedLineThickness)
            ),
            u3_2.c,
            u3_2.b
        )
        val cursorBrush = l0_2((colors!!.j(isError, functions).getValue() as w0.r_2).a)
        val decorationBox = androidx.activity.p_2.P(
            functions,
            1248859388,
            { innerTextField: (i_2, Int) -> Unit, composer1: i_2, changed3: Int ->
                val dirty3 = if ((changed3 and 0xe) == 0) {
                    changed3 or (if (composer1.E(innerTextField)) 4 else 2)
                } else {
                    changed3
                }
                // 0x5b keeps bit 0 and the low and high bits of slots 0 and 1, and 18 is code 2 in
                // both; slot 1 comes only from changed3, as dirty3 sets slot 0 alone.
                if ((dirty3 and 0x5b) == 18 && composer1.q()) {
                    composer1.u()
                } else {
                    // These shifts put each slot at the index of its argument to u3_2.a.a. For
                    // example, enabled moves from dirty bits 10–12 right 3 to 0x380 (slot 2),
                    // isError from dirty1 bits 1–3 left 18 to 0x380000 (slot 6), and
                    // innerTextField's dirty3 slot left 3 to slot 1. The second word carries
                    // trailingIcon, colors and contentPadding in slots 0–2 and fixes slot 3 at
                    // code 6 (0xc00).
                    val dirty1Shr3 = dirty1 shr 3
                    val dirtyShl3 = dirty shl 3
                    val dirty1Shr21 = dirty1 shr 21
                    u3_2.a.a(
                        value,
                        innerTextField,
                        enabled,
                        singleLine,
                        visualTransformation,
                        interactionSource,
                        isError,
                        label,
                        placeholder,
                        leadingIcon,
                        trailingIcon,
                        colors,
                        contentPadding,
                        composer1,
                        (dirty1Shr3 and 0x70000) or
                            ((dirty and 0xe) or ((dirty3 shl 3) and 0x70) or ((dirty shr 3) and 0x380) or
                                (dirty1Shr3 and 0x1c00) or ((dirty1 shl 9) and 0xe000)) or
                            ((dirty1 shl 18) and 0x380000) or (0x1c00000 and dirtyShl3) or
                            (0xe000000 and dirtyShl3) or (dirtyShl3 and 0x70000000),
                        ((dirty shr 27) and 0xe) or 0xc00 or (dirty1Shr21 and 0x70) or (dirty1Shr21 and 0x380),
                        0
                    )
                }
            }
        )
        // Repacking for b0.e_2.a: value, onValueChange, enabled and readOnly keep dirty slots 0,
        // 1, 3 and 4. keyboardOptions, keyboardActions, singleLine and maxLines move from dirty1
        // slots 2–5 left 12 to slots 6–9. visualTransformation goes right 3 to slot 0 of the
        // second word, and interactionSource goes right 12 to slot 2. Slots for decoratedModifier,
        // mergedStyle, the null argument and cursorBrush stay 0, and decorationBox gets 6
        // (0x6000).
        val dirty1Shl12 = dirty1 shl 12
        b0.e_2.a(
            value,
            onValueChange,
            decoratedModifier,
            enabled,
            readOnly,
            mergedStyle,
            keyboardOptions,
            keyboardActions,
            singleLine,
            maxLines,
            visualTransformation,
            null,
            interactionSource,
            cursorBrush,
            decorationBox,
            functions,
            (dirty and 0xe000) or ((dirty and 0xe) or (dirty and 0x70) or (dirty and 0x1c00)) or
                (dirty1Shl12 and 0x380000) or (dirty1Shl12 and 0x1c00000) or
                (dirty1Shl12 and 0xe000000) or (dirty1Shl12 and 0x70000000),
            ((dirty1 shr 3) and 0xe) or 0x6000 or ((dirty1 shr 12) and 0x380),
            2048
        )
    }
    // Recomposition calls this function again with the resolved arguments
    val helper = functions.T()
    if (helper != null) {
        // changed or 1 sets bit 0, sending that call into the branch that keeps these values; the
        // other three words go back as received, so default still clears the five slots named
        // above.
        helper.d = { composer1: i_2, _: Int ->
            SearchTextField(
                value,
                onValueChange,
                modifier,
                enabled,
                readOnly,
                textStyle,
                label,
                placeholder,
                leadingIcon,
                trailingIcon,
                isError,
                visualTransformation,
                keyboardOptions,
                keyboardActions,
                singleLine,
                maxLines,
                interactionSource,
                shape,
                colors,
                contentPadding,
                hasTextDecoration,
                composer1,
                changed or 1,
                changed1,
                changed2,
                default
            )
        }
    }
}
