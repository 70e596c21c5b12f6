/*
 * Generates one KotlinPoet file for each screen that has arguments, holding a data class that
 * implements Arguments. The class's properties mirror the screen's arguments, with camel-cased
 * names and each argument's own nullability. Its toBundle writes every argument into a new bundle.
 * A companion object named Parser implements ArgumentsParser with a JvmStatic fromBundle that
 * reads the arguments back and builds the class. The per-type put and get code comes from the
 * bundle statement helpers, which receive the resolver.
 */
package me.tordaza.gsa.compiler.generator

import com.google.devtools.ksp.processing.Resolver
import com.squareup.kotlinpoet.ClassName
import com.squareup.kotlinpoet.FileSpec
import com.squareup.kotlinpoet.FunSpec
import com.squareup.kotlinpoet.KModifier
import com.squareup.kotlinpoet.ParameterizedTypeName.Companion.parameterizedBy
import com.squareup.kotlinpoet.PropertySpec
import com.squareup.kotlinpoet.TypeSpec
import com.squareup.kotlinpoet.asClassName
import com.squareup.kotlinpoet.ksp.toClassName
import me.tordaza.gsa.compiler.writer.addBundleGetStatement
import me.tordaza.gsa.compiler.writer.addBundlePutStatement
import me.tordaza.gsa.core.Arguments
import me.tordaza.gsa.core.ArgumentsParser
import me.tordaza.gsa.model.ArgumentInfo
import me.tordaza.gsa.model.ScreenInfo
import me.tordaza.gsa.utils.BUNDLE_CLASSNAME
import me.tordaza.gsa.utils.NameUtil
import me.tordaza.gsa.utils.addCreateArgs
import me.tordaza.gsa.utils.toCamelCaseAsVar

/**
 * The resolver is kept only to pass it to the bundle put and get helpers.
 */
class ArgumentHolderGenerator(private val resolver: Resolver) {

	fun gen(info: List<ScreenInfo>): List<FileSpec> {
		// Screens without arguments get no holder file, so the result can be shorter than the
		// input list.
		return info.filter { it.arguments.isNotEmpty() }.map {
			genArguments(it.owner.toClassName(), it.arguments)
		}
	}

	/**
	 * The class and its file share the name from NameUtil.argumentClass(fragment) and the
	 * fragment's package, and genReadFunction rebuilds the same name for its return type.
	 */
	private fun genArguments(fragment: ClassName, arguments: List<ArgumentInfo>): FileSpec {
		val argumentClass = NameUtil.argumentClass(fragment)
		val companionObject = TypeSpec
			.companionObjectBuilder("Parser")
			.addSuperinterface(ArgumentsParser::class.parameterizedBy(Arguments::class))
			.addFunction(genReadFunction(fragment, arguments))
			.build()
		val classSpec = TypeSpec
			.classBuilder(argumentClass)
			.addModifiers(KModifier.DATA)
			.addProperties(generateProperties(arguments))
			.primaryConstructor(generateConstructor(arguments))
			.addSuperinterface(Arguments::class.asClassName())
			.addFunction(genToBundleFunction(arguments))
			.addType(companionObject)
			.build()

		return FileSpec.builder(fragment.packageName, argumentClass).addType(classSpec).build()
	}

	/**
	 * Parameter names and types must match generateProperties exactly, so that KotlinPoet folds
	 * each property into a val in the primary constructor.
	 */
	private fun generateConstructor(args: List<ArgumentInfo>): FunSpec {
		return FunSpec.constructorBuilder().apply {
			args.forEach {
				val argClassName = it.type.toClassName()
				addParameter(
					it.name.toCamelCaseAsVar(),
					argClassName.copy(nullable = it.isNullable)
				)
			}
		}.build()
	}

	private fun generateProperties(args: List<ArgumentInfo>): List<PropertySpec> {
		return args.map {
			val propertyClassName = it.type.toClassName()
			PropertySpec.builder(
				it.name.toCamelCaseAsVar(),
				propertyClassName.copy(nullable = it.isNullable)
			).initializer(it.name.toCamelCaseAsVar()).build()
		}
	}

	private fun genToBundleFunction(arguments: List<ArgumentInfo>): FunSpec {
		val bundleId = "bundle"
		return FunSpec.builder("toBundle")
			.addModifiers(KModifier.OVERRIDE)
			.returns(BUNDLE_CLASSNAME).apply {
				// The argument count is passed as the constructor value; with three arguments this
				// emits val bundle = <bundle type>(3).
				addStatement("val %L = %T(%L)", bundleId, BUNDLE_CLASSNAME, arguments.size)
				if (arguments.isNotEmpty()) {
					arguments.forEach {
						// Each put statement refers to the local named by bundleId, so it must
						// stay equal to the declaration above.
						it.type.addBundlePutStatement(resolver, this, it, bundleId)
					}
				}
				addStatement("return %L", bundleId)
			}.build()
	}

	private fun genReadFunction(fragment: ClassName, arguments: List<ArgumentInfo>): FunSpec {
		val args = "args"
		// This rebuilds the same class name that genArguments uses, so the declared return type is
		// the generated data class.
		val argumentClass: String = NameUtil.argumentClass(fragment)
		val argumentClassName: ClassName = ClassName(fragment.packageName, argumentClass)

		return FunSpec.builder("fromBundle")
			.addModifiers(KModifier.OVERRIDE)
			.addAnnotation(JvmStatic::class)
			.addParameter("bundle", BUNDLE_CLASSNAME)
			.returns(argumentClassName).addStatement("").apply {
				if (arguments.isNotEmpty()) {
					arguments.forEach {
						// Get statements read from the parameter named bundle declared above, so
						// renaming one requires renaming the other.
						it.type.addBundleGetStatement(resolver, this, it, "bundle")
					}
				}
				// The variable name given to addCreateArgs is the one the following return
				// statement refers to.
				addCreateArgs(args, argumentClassName, arguments)
				addStatement("return %L", args)
			}.build()
	}
}
