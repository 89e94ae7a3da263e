/*
 * Applies the java plugin, then sets up processResources to expand the project's String-valued
 * properties through ExpandPropertiesAction. Only the listed metadata files are expanded, and all
 * other resources are copied unchanged. The main entry point runs the compiled script class.
 */
import kotlin.script.experimental.jvm.runCompiledScript

import org.gradle.api.Project
import org.gradle.kotlin.dsl.precompile.v1.PrecompiledProjectScript
import org.gradle.language.jvm.tasks.ProcessResources

/**
 * Precompiled `multiloader-common.gradle.kts` script plugin.
 */
@Suppress("detekt:all")
class Multiloader_common_gradle(private val target: Project, project: Project) :
        PrecompiledProjectScript(target) {
    init {
        plugins {
            id("java")
        }

        // The block runs when the task is configured, so the properties are read at that time
        // rather than when the plugin is applied.
        project.tasks.named("processResources", ProcessResources::class.java) {
            // only the mod's metadata files are templates
            val props = project.properties.filterValues { value -> value is String }.mapValues { it.value!! }
            // With version 1.2, fabric.mod.json holding ${version} becomes 1.2, while notes.txt
            // keeps ${version}.
            filesMatching(
                listOf("fabric.mod.json", "META-INF/mods.toml", "META-INF/neoforge.mods.toml", "pack.mcmeta", "*.mixins.json"),
                ExpandPropertiesAction(props),
            )
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            runCompiledScript(Multiloader_common_gradle::class.java, *args)
        }
    }
}
