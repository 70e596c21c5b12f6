package me.tordaza.gsa.compiler.utils

import com.google.devtools.ksp.symbol.KSAnnotation
import com.google.devtools.ksp.symbol.KSName

/**
 * Matches an annotation by its short name only, so one from another package with the same simple
 * name matches too.
 */
class AnnotationShortNameFilter(private val annotationKsName: KSName) : (KSAnnotation) -> Boolean {
    override fun invoke(annotation: KSAnnotation): Boolean =
        annotation.shortName.asString() == annotationKsName.asString()
}
