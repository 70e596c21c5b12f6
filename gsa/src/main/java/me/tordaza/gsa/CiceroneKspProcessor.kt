/*
 * Finds classes carrying the screen annotation, keeps the ones the validator accepts, turns each
 * into a ScreenInfo through the parser visitor, and passes the list to the writer. Symbols that
 * are not classes, or that fail validation, are returned so that KSP defers them to a later round.
 */
package me.tordaza.gsa

import com.google.auto.service.AutoService
import com.google.devtools.ksp.processing.Resolver
import com.google.devtools.ksp.processing.SymbolProcessor
import com.google.devtools.ksp.processing.SymbolProcessorEnvironment
import com.google.devtools.ksp.processing.SymbolProcessorProvider
import com.google.devtools.ksp.symbol.KSAnnotated
import com.google.devtools.ksp.symbol.KSClassDeclaration
import me.tordaza.gsa.compiler.generator.ArgumentHolderGenerator
import me.tordaza.gsa.compiler.generator.ScreenGenerator
import me.tordaza.gsa.compiler.writer.Writer
import me.tordaza.gsa.model.ScreenInfo
import me.tordaza.gsa.compiler.parser.ArgumentParser
import me.tordaza.gsa.compiler.parser.ParserVisitor
import me.tordaza.gsa.compiler.parser.ScreenParser
import me.tordaza.gsa.compiler.utils.SCREEN_TYPE_QUALIFIED_NAME
import me.tordaza.gsa.validator.SymbolValidator

class CiceroneKspProcessor internal constructor(
	private val processingEnv: SymbolProcessorEnvironment,
	private val validator: SymbolValidator
) : SymbolProcessor {

	override fun process(resolver: Resolver): List<KSAnnotated> {
		processingEnv.logger.info("Start")

		// These are built on each call, so every parser and generator that takes a resolver gets
		// the resolver passed to this round.
		val visitor = ParserVisitor(resolver, ScreenParser(ArgumentParser(resolver)))
		val writer = Writer(
			processingEnv.codeGenerator,
			ScreenGenerator(),
			ArgumentHolderGenerator(resolver)
		)

		val symbols: Sequence<KSAnnotated> = resolver
			.getSymbolsWithAnnotation(SCREEN_TYPE_QUALIFIED_NAME)
		symbols.forEach { processingEnv.logger.info(it.toString()) }

		// Non-class symbols are dropped here and never reach the validator, but they still end up
		// in the returned list below.
		val validatedSymbols: List<KSClassDeclaration> = symbols
			.filterIsInstance<KSClassDeclaration>()
			.onEach { processingEnv.logger.info("Valid $it") }
			.filter {
				validator
					.isValid(it)
					.also { processingEnv.logger.info(it.toString()) }
			}
			.toList()

		validatedSymbols.map {
			// The cast assumes the visitor yields a ScreenInfo for every class declaration.
			it.accept(visitor, Unit) as ScreenInfo
		}.also {
			writer.write(it)
		}

		processingEnv.logger.info("Valid${validatedSymbols.size}")

		// This returns every annotated symbol not generated this round. For example, five
		// annotated symbols with two valid classes return three symbols for KSP to defer.
		return symbols.toList() - validatedSymbols.toSet()
	}

	/**
	 * AutoService registers this provider as a service implementation so that KSP can discover it.
	 */
	@AutoService(SymbolProcessorProvider::class)
	class Provider : SymbolProcessorProvider {
		override fun create(environment: SymbolProcessorEnvironment): SymbolProcessor =
			CiceroneKspProcessor(environment, SymbolValidator())
	}
}
