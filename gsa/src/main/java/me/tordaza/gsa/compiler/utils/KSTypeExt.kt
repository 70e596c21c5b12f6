/*
 * Helpers for the KSP processor: reading a named annotation argument with a checked cast, testing
 * whether a type is supported as data, and selecting annotations by short name through the
 * resolver.
 */
package me.tordaza.gsa.compiler.utils

import com.google.devtools.ksp.processing.Resolver
import com.google.devtools.ksp.symbol.KSAnnotated
import com.google.devtools.ksp.symbol.KSAnnotation
import com.google.devtools.ksp.symbol.KSType
import com.squareup.kotlinpoet.BOOLEAN
import com.squareup.kotlinpoet.BYTE
import com.squareup.kotlinpoet.CHAR
import com.squareup.kotlinpoet.DOUBLE
import com.squareup.kotlinpoet.FLOAT
import com.squareup.kotlinpoet.INT
import com.squareup.kotlinpoet.LONG
import com.squareup.kotlinpoet.SHORT
import com.squareup.kotlinpoet.STRING
import com.squareup.kotlinpoet.ksp.toClassName
import me.tordaza.gsa.utils.isParcelable
import me.tordaza.gsa.utils.isSerializable

private val SUPPORT_TYPES = setOf(
    BOOLEAN,
    BYTE,
    SHORT,
    INT,
    LONG,
    CHAR,
    FLOAT,
    DOUBLE,
    STRING,
)

/**
 * Takes the first argument with that name; if none exists, its value is null, or the value is not
 * an R, it throws IllegalStateException rather than returning null.
 */
inline fun <reified R> KSAnnotation.requiredArgument(name: String): R =
    arguments.firstOrNull { it.name?.asString() == name }?.value as? R
        ?: throw IllegalStateException("Argument \"$name\" type not found")


fun KSType.isValidParcelableData(resolver: Resolver): Boolean {
    // Primitive and String types pass directly; any other type must be Parcelable or Serializable,
    // as checked against the resolver.
    return if (this.toClassName() in SUPPORT_TYPES) {
        true
    } else {
        isParcelable(resolver) || isSerializable(resolver)
    }
}

// Annotations are matched by their simple (short) name only.
inline fun <reified T> KSAnnotated.findAnnotations(resolver: Resolver): Sequence<KSAnnotation> {
    val annotationKsName = resolver.getKSNameFromString(T::class.simpleName!!)
    return this.annotations.filter(AnnotationShortNameFilter(annotationKsName))
}
