/*
 * Shared names for the annotation processor: the simple and qualified names of the Screen and Arg
 * annotations, string keys such as annotation argument names, and KotlinPoet class names for the
 * platform and Cicerone types that generated code refers to.
 */
package me.tordaza.gsa.compiler.utils

import com.squareup.kotlinpoet.ClassName
import me.tordaza.gsa.annotation.Arg
import me.tordaza.gsa.annotation.Screen

/**
 * The non-null assertions hold because a named annotation class always has both a simple and a
 * qualified name.
 */
val SCREEN_TYPE_SIMPLE_NAME = Screen::class.simpleName!!
val SCREEN_TYPE_QUALIFIED_NAME = Screen::class.qualifiedName!!

val ARG_TYPE_SIMPLE_NAME = Arg::class.simpleName!!
val ARG_TYPE_QUALIFIED_NAME = Arg::class.qualifiedName!!

const val INSTALL_IN = "installIn"

const val ARG_KEY = "key"

const val ARG_ARGS = "args"

const val ARG_TYPE = "type"

const val ARG_NAME = "name"

const val ARG_NULLABLE = "isNullable"

const val ARG_CLEAR_CONTAINER = "clearContainer"

val STRING_BUILDER_CLASSNAME = ClassName(
    "java.lang",
    "StringBuilder"
)

val SCREEN_FRAGMENT_CLASSNAME = ClassName(
    "com.github.terrakok.cicerone.androidx",
    "FragmentScreen"
)

val SCREEN_ACTIVITY_CLASSNAME = ClassName(
    "com.github.terrakok.cicerone.androidx",
    "ActivityScreen"
)

val PARCELABLE_CLASSNAME = ClassName(
    "android.os",
    "Parcelable"
)

val SERIALIZABLE_CLASSNAME = ClassName(
    "java.io",
    "Serializable"
)

const val ARG_BUNDLE = "bundle"

val BUNDLE_CLASSNAME = ClassName(
    "android.os",
    "Bundle"
)
