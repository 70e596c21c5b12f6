package me.tordaza.gsa.model

import com.google.devtools.ksp.symbol.KSType

/**
 * One @Screen class: the component it is installed in, the annotated fragment (owner) and its
 * arguments in declaration order.
 */
data class ScreenInfo(
    val installIn: KSType,
    val owner: KSType,
    val clearContainer: Boolean,
    val arguments: List<ArgumentInfo>
)
