/*
 * Extensions on KotlinPoet's FunSpec.Builder that turn ArgumentInfo lists into function parameters
 * and into a generated constructor call. Both pass each name through toCamelCaseAsVar, so the
 * parameters and the named arguments match.
 */
package me.tordaza.gsa.utils

import com.squareup.kotlinpoet.ClassName
import com.squareup.kotlinpoet.FunSpec
import com.squareup.kotlinpoet.ksp.toClassName

import me.tordaza.gsa.model.ArgumentInfo

fun FunSpec.Builder.addArguments(arguments: List<ArgumentInfo>): FunSpec.Builder {
    arguments.forEach {
        // Nullability comes from ArgumentInfo, not the resolved type, so the ClassName is copied
        // with isNullable.
        val argClassName = it.type.toClassName()
        addParameter(
            name = it.name.toCamelCaseAsVar(), type = argClassName.copy(nullable = it.isNullable)
        )
    }
    return this
}

fun FunSpec.Builder.addCreateArgs(
    variable: String,
    argumentClassName: ClassName,
    arguments: List<ArgumentInfo>
): FunSpec.Builder {
    // For arguments userId and name this emits a call like val args = FooArgs( userId = userId,
    // name = name, ), with each field taken from the same-named parameter.
    addStatement("val %L = %T(", variable, argumentClassName)
    for (arg in arguments) {
        addStatement("\t%L = %L,", arg.name.toCamelCaseAsVar(), arg.name.toCamelCaseAsVar())
    }
    addStatement(")")
    return this
}
