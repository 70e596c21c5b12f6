/*
 * Turns collected screen descriptions into KotlinPoet files. Screens are bucketed by their
 * installIn type, and each bucket becomes one file in that type's package holding an object with
 * one function per screen. Each function emits code that builds a string key from the screen
 * class's canonical name plus its key arguments. It may then pack the arguments into a Bundle
 * through the argument class, and it returns a FragmentScreen whose lambda creates the fragment.
 */
package me.tordaza.gsa.compiler.generator

import com.google.devtools.ksp.symbol.KSType
import com.squareup.kotlinpoet.ClassName
import com.squareup.kotlinpoet.FileSpec
import com.squareup.kotlinpoet.FunSpec
import com.squareup.kotlinpoet.TypeSpec
import com.squareup.kotlinpoet.ksp.toClassName
import me.tordaza.gsa.model.ScreenInfo
import me.tordaza.gsa.utils.NameUtil
import me.tordaza.gsa.utils.SCREEN_FRAGMENT_CLASSNAME
import me.tordaza.gsa.utils.STRING_BUILDER_CLASSNAME
import me.tordaza.gsa.utils.addArguments
import me.tordaza.gsa.utils.addCreateArgs
import me.tordaza.gsa.utils.toCamelCaseAsVar

internal class ScreenGenerator {

    fun gen(info: List<ScreenInfo>): List<FileSpec> {
        // Screens are grouped by the component they are installed in
        val owners: MutableMap<KSType, MutableList<ScreenInfo>> = mutableMapOf()
        // mutableMapOf keeps insertion order, so files come out in the order each component is
        // first seen, and screens keep their input order within it.
        for (it in info) {
            owners.getOrPut(it.installIn) { mutableListOf() }.add(it)
        }
        val screens = mutableListOf<FileSpec>()
        owners.forEach { (installIn, data) ->
            val installInClassName = installIn.toClassName()
            val className = NameUtil.screensClass(installInClassName)

            val functions = data.map {
                genFunction(it)
            }

            val screenObject = TypeSpec.objectBuilder(className)
                .addFunctions(functions)
                .build()

            val screenObjectFile = FileSpec
                .builder(packageName = installInClassName.packageName, className)
                .addType(screenObject)
                .build()

            // Each returned file holds exactly one object, and a component only gets a file if at
            // least one screen names it, so empty input yields an empty list.
            screens.add(screenObjectFile)
        }
        return screens
    }


    private fun genFunction(screenInfo: ScreenInfo): FunSpec {
        // These are local variable names written verbatim into the emitted code, not variables of
        // this generator.
        val keyBuilder = "keyBuilder"
        val fragment = "fragment"
        val args = "args"

        val argumentClassName = screenInfo.owner.toClassName()
            .let { ClassName(packageName = it.packageName, NameUtil.argumentClass(it)) }

        // JvmStatic makes the object's function a static method on the JVM; the blank statement
        // only spaces the emitted body.
        val classBuilder = FunSpec
            .builder(NameUtil.screenClass(screenInfo.owner.toClassName()))
            .addAnnotation(JvmStatic::class)
            .returns(SCREEN_FRAGMENT_CLASSNAME)
            .addStatement("")
            .addStatement(
                format = "val %L = %T(%S)",
                keyBuilder,
                STRING_BUILDER_CLASSNAME,
                screenInfo.owner.toClassName().canonicalName,
            )

        // Arguments marked key are appended in declaration order, so screens of one fragment with
        // other key values get other keys.
        screenInfo.arguments.filter { it.key }.forEach {
            // For owner com.example.ProfileFragment with one key argument whose value is 42, the
            // emitted key becomes com.example.ProfileFragment/42.
            classBuilder.addStatement("%L.append(%S).append(%L)", keyBuilder, "/", it.name.toCamelCaseAsVar())
        }

        // The bundle local is only declared inside this branch; screens without arguments attach
        // none.
        if (screenInfo.arguments.isNotEmpty()) {
            classBuilder
                .addStatement("")
                .addArguments(screenInfo.arguments)
                .addCreateArgs(
                    variable = args,
                    argumentClassName = argumentClassName,
                    arguments = screenInfo.arguments
                )
                .addStatement(
                    format = "val %L = %L.toBundle()",
                    "bundle",
                    args
                )
        }

        // The fragment is built inside the lambda, so each invocation of it creates a new
        // instance; without arguments it receives null rather than a bundle.
        classBuilder.addStatement("")
            .addStatement(
                format = "return FragmentScreen(\n" +
                        "    clearContainer = %L,\n" +
                        "    key = %L.toString()\n" +
                        ") {\n" +
                        "    val %L = %T()\n" +
                        "    %L.setArguments(%L)\n" +
                        "    %L\n" +
                        "}",
                screenInfo.clearContainer,
                keyBuilder,
                fragment,
                screenInfo.owner.toClassName(),
                fragment,
                if (screenInfo.arguments.isEmpty()) "null" else "bundle",
                fragment
            )

        return classBuilder.build()
    }
}
