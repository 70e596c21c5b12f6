/*
 * Reads the four named arguments of one argument annotation and builds an ArgumentInfo from them.
 * It throws IllegalStateException when an argument is missing, has the wrong kind of value, or
 * names a type that is not accepted as parcelable data. ScreenParser calls it once for each entry
 * of a screen's args list.
 */
package me.tordaza.gsa.compiler.parser

import com.google.devtools.ksp.processing.Resolver
import com.google.devtools.ksp.symbol.KSAnnotation
import com.google.devtools.ksp.symbol.KSType
import me.tordaza.gsa.model.ArgumentInfo
import me.tordaza.gsa.compiler.utils.isValidParcelableData

class ArgumentParser(
    private val resolver: Resolver
) {
    /**
     * Each lookup matches by argument name, so the declared order does not matter. A missing
     * argument or a value of another class makes the safe cast yield null, and error then throws.
     */
    fun visitValueArgument(annotation: KSAnnotation): ArgumentInfo {
        val key = annotation.arguments.firstOrNull { it.name?.asString() == "key" }
            ?.value as? Boolean ?: error("Argument \"key\" type not found")

        val type = annotation.arguments.firstOrNull { it.name?.asString() == "type" }
            ?.value as? KSType ?: error("Argument \"type\" type not found")

        val name = annotation.arguments.firstOrNull { it.name?.asString() == "name" }
            ?.value as? String ?: error("Argument \"name\" type not found")

        val isNullable = annotation.arguments.firstOrNull { it.name?.asString() == "isNullable" }
            ?.value as? Boolean ?: error("Argument \"isNullable\" type not found")

        // Only types accepted by isValidParcelableData pass; any other type fails here, before an
        // ArgumentInfo is built.
        if (!type.isValidParcelableData(resolver))
            error("Type must be Parcelable/Serializable/Primitive")

        return ArgumentInfo(key, name, type, isNullable)
    }
}
