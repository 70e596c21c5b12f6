package me.tordaza.gsa.compiler.writer

import com.google.devtools.ksp.processing.Resolver
import com.google.devtools.ksp.symbol.KSType
import com.squareup.kotlinpoet.FunSpec
import com.squareup.kotlinpoet.BOOLEAN
import com.squareup.kotlinpoet.BOOLEAN_ARRAY
import com.squareup.kotlinpoet.CodeBlock
import com.squareup.kotlinpoet.FLOAT
import com.squareup.kotlinpoet.FLOAT_ARRAY
import com.squareup.kotlinpoet.INT
import com.squareup.kotlinpoet.INT_ARRAY
import com.squareup.kotlinpoet.LONG
import com.squareup.kotlinpoet.LONG_ARRAY
import com.squareup.kotlinpoet.STRING
import com.squareup.kotlinpoet.ksp.toClassName
import me.tordaza.gsa.model.ArgumentInfo
import me.tordaza.gsa.utils.isParcelable
import me.tordaza.gsa.utils.isSerializable
import me.tordaza.gsa.utils.toCamelCaseAsVar

/**
 * The requireNotNull message is kept behind a line comment so both templates take the same eight
 * arguments; the sixth casts what getSerializable returns.
 */
const val NULLABLE_VAR = "val %L: %T? = %L.%L(%S)%L //  { %S }"
/**
 * Fails at read time with "Argument <name> not found" when the bundle getter returns null.
 */
const val NON_NULLABLE_VAR = "val %L: %T = requireNotNull(%L.%L(%S)%L) { %S }"

internal fun KSType.addBundlePutStatement(
    resolver: Resolver,
    builder: FunSpec.Builder,
    arg: ArgumentInfo,
    bundle: String
): FunSpec.Builder {
    // Built-in types are checked before Parcelable/Serializable, so a String goes through
    // putString even though it is also Serializable. A nullable primitive goes through
    // putSerializable, which keeps null.
    val method = bundleBuiltInPutMethod()?.takeUnless { arg.isNullable && isPrimitive() }
        ?: bundleSupportPutMethod(resolver)
    ?: error("Type must be Parcelable/Serializable/Primitive")
    return builder
        .addStatement(
            "%L.%L(%S, %L)",
            bundle,
            method,
            arg.name,
            arg.name.toCamelCaseAsVar(),
        )
}

/**
 * Matching is by exact class name, while types like Double or Short fall through to the support
 * lookup.
 */
internal fun KSType.bundleBuiltInPutMethod(): String? {
    val name = this.toClassName()
    return when {
        name == BOOLEAN -> "putBoolean"
        name == BOOLEAN_ARRAY -> "putBooleanArray"
        name == LONG -> "putLong"
        name == LONG_ARRAY -> "putLongArray"
        name == INT -> "putInt"
        name == INT_ARRAY -> "putIntArray"
        name == FLOAT -> "putFloat"
        name == FLOAT_ARRAY -> "putFloatArray"
        name == STRING -> "putString"
        else -> null
    }
}

/**
 * Parcelable is tried before Serializable; a type implementing both is always written with
 * putParcelable, and the getter side keeps the same order so reads match writes.
 */
internal fun KSType.bundleSupportPutMethod(resolver: Resolver): String? =
    when {
        isParcelable(resolver) -> "putParcelable"
        isSerializable(resolver) -> "putSerializable"
        else -> null
    }

internal fun KSType.addBundleGetStatement(
    resolver: Resolver,
    builder: FunSpec.Builder,
    arg: ArgumentInfo,
    bundle: String
): FunSpec.Builder {
    val method = bundleBuiltInGetMethod()?.takeUnless { arg.isNullable && isPrimitive() }
        ?: bundleSupportGetMethod(resolver)
    ?: error("Type must be Parcelable/Serializable/Primitive")
    return builder
        .addStatement(
            if (arg.isNullable) NULLABLE_VAR else NON_NULLABLE_VAR,
            arg.name.toCamelCaseAsVar(),
            this.toClassName(),
            bundle,
            method,
            arg.name,
            if (method == "getSerializable") CodeBlock.of(" as %T?", toClassName()) else "",
            "Argument ${arg.name} not found"
        )
}

internal fun KSType.bundleBuiltInGetMethod(): String? {
    val name = this.toClassName()
    return when {
        name == BOOLEAN -> "getBoolean"
        name == BOOLEAN_ARRAY -> "getBooleanArray"
        name == LONG -> "getLong"
        name == LONG_ARRAY -> "getLongArray"
        name == INT -> "getInt"
        name == INT_ARRAY -> "getIntArray"
        name == FLOAT -> "getFloat"
        name == FLOAT_ARRAY -> "getFloatArray"
        name == STRING -> "getString"
        else -> null
    }
}

internal fun KSType.bundleSupportGetMethod(resolver: Resolver): String? =
    when {
        // The type parameter is the simple name only, so the generated file must import or share
        // the package of that class.
        isParcelable(resolver) -> "getParcelable<${this.toClassName().simpleName}>"
        isSerializable(resolver) -> "getSerializable"
        else -> null
    }

// The built-ins whose Bundle put takes a primitive, which cannot hold null.
private fun KSType.isPrimitive(): Boolean = toClassName() in setOf(BOOLEAN, LONG, INT, FLOAT)
