/*
 * Reads installIn, args and clearContainer from a screen annotation and parses each nested
 * argument annotation through ArgumentParser. It packs the results and the owner type into a
 * ScreenInfo. A missing or wrongly typed argument throws IllegalStateException.
 */
package me.tordaza.gsa.compiler.parser

import com.google.devtools.ksp.symbol.KSAnnotation
import com.google.devtools.ksp.symbol.KSType
import me.tordaza.gsa.model.ScreenInfo

class ScreenParser(
    private val argumentParser: ArgumentParser
) {
    /**
     * owner is the annotated class's type, passed in because the annotation itself does not carry it.
     */
    fun visitAnnotation(annotation: KSAnnotation, owner: KSType): ScreenInfo {
        val installIn = annotation.arguments.firstOrNull { it.name?.asString() == "installIn" }
            ?.value as? KSType ?: error("Argument \"installIn\" type not found")

        // The cast to List<KSAnnotation> checks only that the value is a List; the elements are
        // not checked here.
        val args = annotation.arguments.firstOrNull { it.name?.asString() == "args" }
            ?.value as? List<KSAnnotation> ?: error("Argument \"args\" type not found")

        val clearContainer = annotation.arguments.firstOrNull { it.name?.asString() == "clearContainer" }
            ?.value as? Boolean ?: error("Argument \"clearContainer\" type not found")

        // Mapping keeps the declared order of args. An empty list yields no arguments, and one
        // rejected argument aborts the whole screen.
        val arguments = args.map(argumentParser::visitValueArgument)

        return ScreenInfo(
            installIn = installIn,
            owner = owner,
            clearContainer = clearContainer,
            arguments = arguments
        )
    }
}
