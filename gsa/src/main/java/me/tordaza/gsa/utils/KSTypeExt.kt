/*
 * Tests whether a KSType is a subtype of the class named by PARCELABLE_NAME or SERIALIZABLE_NAME,
 * resolving that class through the resolver anew on each call and comparing with isAssignableFrom.
 */
package me.tordaza.gsa.utils

import com.google.devtools.ksp.getClassDeclarationByName
import com.google.devtools.ksp.processing.Resolver
import com.google.devtools.ksp.symbol.KSType

// False when the named class is not on the resolved classpath.
private fun KSType.isAssignableTo(qualifiedName: String, resolver: Resolver): Boolean =
    resolver.getClassDeclarationByName(qualifiedName)?.asType(emptyList())?.isAssignableFrom(this) == true

fun KSType.isParcelable(resolver: Resolver): Boolean = isAssignableTo(PARCELABLE_NAME, resolver)

fun KSType.isSerializable(resolver: Resolver): Boolean = isAssignableTo(SERIALIZABLE_NAME, resolver)
