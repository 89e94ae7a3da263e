/*
 * Applies multiloader-common, then adds the :common project's source and resource directories to
 * this project's compileJava and processResources. A project at path :common must exist, or
 * project(":common") throws. Because the resources pass through this project's task, they get this
 * project's template expansion.
 */
import kotlin.script.experimental.jvm.runCompiledScript

import org.gradle.api.Project
import org.gradle.api.tasks.compile.JavaCompile
import org.gradle.kotlin.dsl.precompile.v1.PrecompiledProjectScript
import org.gradle.language.jvm.tasks.ProcessResources

/**
 * Precompiled `multiloader-loader.gradle.kts` script plugin.
 */
@Suppress("detekt:all")
class Multiloader_loader_gradle(private val target: Project, project: Project) :
        PrecompiledProjectScript(target) {
    init {
        plugins {
            id("multiloader-common")
        }

        // :common's code and resources are built into each loader, with its settings
        val common = project.project(":common")
        project.tasks.named("compileJava", JavaCompile::class.java) {
            source(common.file("src/main/java"))
        }
        project.tasks.named("processResources", ProcessResources::class.java) {
            // Shared pack.mcmeta holding ${mod_id} ${version} comes out as "mod 1.2" from a loader
            // with version 1.2.
            from(common.file("src/main/resources"))
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            runCompiledScript(Multiloader_loader_gradle::class.java, *args)
        }
    }
}
