/*
 * Builds on multiloader-loader and adds one step: each top-level *.mixins.json passes through
 * InjectMixinRefmapAction with the refmap name taken from mod_id.
 */
import kotlin.script.experimental.jvm.runCompiledScript

import org.gradle.api.Project
import org.gradle.kotlin.dsl.precompile.v1.PrecompiledProjectScript
import org.gradle.language.jvm.tasks.ProcessResources

/**
 * Precompiled `multiloader-loom.gradle.kts` script plugin.
 */
@Suppress("detekt:all")
class Multiloader_loom_gradle(private val target: Project, project: Project) :
        PrecompiledProjectScript(target) {
    init {
        plugins {
            id("multiloader-loader")
        }

        project.tasks.named("processResources", ProcessResources::class.java) {
            // With mod_id "mod" the name is mod.refmap.json; project.property throws if mod_id is
            // unset.
            filesMatching("*.mixins.json", InjectMixinRefmapAction("${project.property("mod_id")}.refmap.json"))
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            runCompiledScript(Multiloader_loom_gradle::class.java, *args)
        }
    }
}
