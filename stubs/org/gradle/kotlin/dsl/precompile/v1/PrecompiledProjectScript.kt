// Stand-in for the base class of Gradle's precompiled Kotlin DSL scripts (not served here):
// the members the scripts call, done through the real Gradle API.
package org.gradle.kotlin.dsl.precompile.v1

import java.net.URI

import org.gradle.api.Project

open class PrecompiledProjectScript(private val target: Project) {
    class PluginsBlock(private val target: Project) {
        fun id(id: String) = target.pluginManager.apply(id)
    }

    fun plugins(block: PluginsBlock.() -> Unit) = PluginsBlock(target).block()

    fun uri(path: Any): URI = target.uri(path)
}
