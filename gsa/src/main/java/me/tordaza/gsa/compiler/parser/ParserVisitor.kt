/*
 * Turns a class declaration that carries the Screen annotation into a ScreenInfo. It finds that
 * annotation and passes it, with the class's own type, to ScreenParser. Any other kind of node is
 * rejected.
 */
package me.tordaza.gsa.compiler.parser

import com.google.devtools.ksp.processing.Resolver
import com.google.devtools.ksp.symbol.KSClassDeclaration
import com.google.devtools.ksp.symbol.KSNode
import com.google.devtools.ksp.visitor.KSEmptyVisitor
import me.tordaza.gsa.annotation.Screen
import me.tordaza.gsa.model.ScreenInfo
import me.tordaza.gsa.compiler.utils.AnnotationShortNameFilter

class ParserVisitor(
    private val resolver: Resolver,
    internal val screenParser: ScreenParser
) : KSEmptyVisitor<Unit, ScreenInfo>() {
    /**
     * Any node other than a class declaration ends here and throws NotImplementedError.
     */
    override fun defaultHandler(node: KSNode, data: Unit): ScreenInfo =
        TODO("Not support")

    override fun visitClassDeclaration(classDeclaration: KSClassDeclaration, data: Unit): ScreenInfo {
        val annotationKsName = resolver.getKSNameFromString(Screen::class.simpleName!!)
        // The annotations form a lazy sequence, so first() below parses only the first matching
        // annotation. It throws NoSuchElementException when the class has none.
        val listOfScreenInfo = classDeclaration.annotations
            .filter(AnnotationShortNameFilter(annotationKsName))
            .map {
                // With an empty list, asType gives the class type without type arguments.
                val owner = classDeclaration.asType(emptyList())
                screenParser.visitAnnotation(it, owner)
            }
        return listOfScreenInfo.first()
    }
}
