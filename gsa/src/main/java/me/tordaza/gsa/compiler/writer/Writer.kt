/*
 * Emits the generated argument holder files first and then the screen files through KSP's
 * CodeGenerator, all produced from the same screen list.
 */
package me.tordaza.gsa.compiler.writer

import com.google.devtools.ksp.processing.CodeGenerator
import com.google.devtools.ksp.processing.Dependencies
import com.squareup.kotlinpoet.ksp.writeTo
import me.tordaza.gsa.compiler.generator.ArgumentHolderGenerator
import me.tordaza.gsa.compiler.generator.ScreenGenerator
import me.tordaza.gsa.model.ScreenInfo

internal class Writer(
    private val generator: CodeGenerator,
    private val screenGenerator: ScreenGenerator,
    private val argumentHolderGenerator: ArgumentHolderGenerator,
) {
    fun write(info: List<ScreenInfo>) {
        val arguments = argumentHolderGenerator.gen(info)
        val screens = screenGenerator.gen(info)
        arguments.forEach {
            // ALL_FILES makes each output depend on every input, so incremental processing
            // rebuilds them whenever any source changes.
            it.writeTo(generator, Dependencies.ALL_FILES)
        }
        screens.forEach {
            it.writeTo(generator, Dependencies.ALL_FILES)
        }
    }
}
