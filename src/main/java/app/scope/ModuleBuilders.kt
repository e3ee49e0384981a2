package app.scope

import org.koin.core.module.Module

/**
 * Module declarations DSL functions
 *
 */

/**
 * Build a Module
 *
 */
fun buildModule(isRoot: Boolean = false, isEager : Boolean = false, moduleDeclaration: Module.() -> Unit): Module {
    val module = Module(isRoot, isEager)
    // Declarations run against the new module before it is returned.
    moduleDeclaration(module)
    return module
}
