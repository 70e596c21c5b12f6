/*
 * Holds the fully qualified names that supertypes are compared against, and the KotlinPoet
 * ClassName values that generated code refers to.
 */
package me.tordaza.gsa.utils

import com.squareup.kotlinpoet.ClassName

/**
 * Compared with each supertype's qualified name by isSubclassOf, so it must be the full
 * package-qualified name.
 */
const val FRAGMENT_NAME = "androidx.fragment.app.Fragment"
const val PARCELABLE_NAME = "android.os.Parcelable"
const val SERIALIZABLE_NAME = "java.io.Serializable"

const val ARG_BUNDLE = "bundle"

val STRING_BUILDER_CLASSNAME = ClassName("java.lang", "StringBuilder")

/**
 * ClassName only names these types; KotlinPoet writes them into generated source as references.
 */
val SCREEN_FRAGMENT_CLASSNAME = ClassName("com.github.terrakok.cicerone.androidx", "FragmentScreen")
val SCREEN_ACTIVITY_CLASSNAME = ClassName("com.github.terrakok.cicerone.androidx", "ActivityScreen")

val PARCELABLE_CLASSNAME = ClassName("android.os", "Parcelable")
val SERIALIZABLE_CLASSNAME = ClassName("java.io", "Serializable")

val BUNDLE_CLASSNAME = ClassName("android.os", "Bundle")
