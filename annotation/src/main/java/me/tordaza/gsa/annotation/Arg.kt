/*
 * Runtime-retained annotation describing one named, typed argument, with flags for key and
 * nullable; Screen lists these in args.
 */
package me.tordaza.gsa.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.reflect.KClass

@Retention(AnnotationRetention.RUNTIME)
annotation class Arg(
    val name: String,
    val type: KClass<*>,
    val key: Boolean = false,
    val isNullable: Boolean = false,
)
