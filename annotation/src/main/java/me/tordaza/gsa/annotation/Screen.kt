/*
 * Class-only annotation, kept in source only, carrying an installIn class, Arg entries that
 * default to none, and clearContainer, which defaults to true.
 */
package me.tordaza.gsa.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target
import kotlin.reflect.KClass

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class Screen(
    val installIn: KClass<*>,
    val args: Array<Arg> = [],
    val clearContainer: Boolean = true
)
