package me.tordaza.gsa.model

import com.google.devtools.ksp.symbol.KSType

/**
 * One Arg of a screen; name is the bundle key, and key marks arguments that make up the screen key.
 */
data class ArgumentInfo(
    val key: Boolean,
    val name: String,
    val type: KSType,
    val isNullable: Boolean
)
