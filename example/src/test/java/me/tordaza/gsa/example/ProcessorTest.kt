/*
 * Drives the processor through KSP's in-process API: process writes the test source, builds a
 * config with every output directory under out, and returns KSP's exit code, after which generated
 * lists the file names under the Kotlin output folder. The two tests check that a non-fragment
 * screen yields no files and that an unsupported argument type throws with no file written.
 */
package me.tordaza.gsa.example

import com.google.devtools.ksp.impl.CommandLineKSPLogger
import com.google.devtools.ksp.impl.KotlinSymbolProcessing
import com.google.devtools.ksp.processing.KSPJvmConfig
import com.google.devtools.ksp.processing.SymbolProcessorProvider
import java.io.File
import java.nio.file.Files
import java.util.ServiceLoader
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

// Runs KSP in-process, with the providers registered in the processor's jar, over one small source.
class ProcessorTest {
    /**
     * A new temp directory per test instance; JUnit Jupiter makes one instance per test method by
     * default, so tests do not see each other's output.
     */
    private val out: File = Files.createTempDirectory("ksp").toFile()

    private fun process(source: String): KotlinSymbolProcessing.ExitCode {
        val sources = File(out, "src").apply { mkdirs() }
        File(sources, "Source.kt").writeText(
            "import androidx.fragment.app.Fragment\nimport me.tordaza.gsa.annotation.*\n$source"
        )
        val config = KSPJvmConfig.Builder().apply {
            moduleName = "test"
            sourceRoots = listOf(sources)
            // Needs the ksp.libraries system property as a path-separated classpath; if it is
            // unset, getProperty returns null and the split call throws.
            libraries = System.getProperty("ksp.libraries").split(File.pathSeparator).map(::File)
            jdkHome = File(System.getProperty("java.home"))
            jvmTarget = "17"
            languageVersion = "2.3"
            apiVersion = "2.3"
            projectBaseDir = out
            outputBaseDir = out
            cachesDir = File(out, "caches")
            classOutputDir = File(out, "classes")
            kotlinOutputDir = File(out, "kotlin")
            javaOutputDir = File(out, "java")
            resourceOutputDir = File(out, "resources")
        }.build()
        // ServiceLoader picks up every SymbolProcessorProvider registered through
        // META-INF/services on the test classpath.
        val providers = ServiceLoader.load(SymbolProcessorProvider::class.java).toList()
        return KotlinSymbolProcessing(config, providers, CommandLineKSPLogger()).execute()
    }

    private fun generated() = File(out, "kotlin").walk().filter { it.isFile }.map { it.name }.toList()

    @Test
    fun `a screen that is not a fragment gets no code`() {
        assertEquals(KotlinSymbolProcessing.ExitCode.OK, process("@Screen(installIn = Any::class) class Plain"))
        assertEquals(emptyList<String>(), generated())
    }

    @Test
    fun `an argument of an unsupported type stops processing`() {
        val error = assertThrows<IllegalStateException> {
            process("class Plain\n@Screen(installIn = Any::class, args = [Arg(\"p\", Plain::class)]) class PlainFragment : Fragment()")
        }
        assertEquals("Type must be Parcelable/Serializable/Primitive", error.message)
        assertEquals(emptyList<String>(), generated())
    }
}
