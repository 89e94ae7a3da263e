/*
 * Precompiled publish script that applies maven-publish and then configures where artifacts go.
 * The local Maven repository is always registered. A remote repository with password credentials
 * is added only when both environment variables are present. The companion main lets the compiled
 * class be run as a standalone script.
 */
import gradle.kotlin.dsl.accessors._4acc2f2cf55200a81946c7fa4336dd71.publishing

import kotlin.script.experimental.jvm.runCompiledScript

import org.gradle.api.Project
import org.gradle.kotlin.dsl.precompile.v1.PrecompiledProjectScript

/**
 * Precompiled `eunomia-publish.gradle.kts` script plugin.
 */
@Suppress("detekt:all")
class Eunomia_publish_gradle(private val target: Project, project: Project) :
        PrecompiledProjectScript(target) {
    init {
        // The publishing extension used below is created by this plugin, so it must be applied
        // first.
        plugins {
            id("maven-publish")
        }

        project.publishing {
            repositories {
                mavenLocal()

                // the remote repository is only added when both credentials are set
                val mavenUser = project.providers.environmentVariable("MAVEN_USERNAME")
                val mavenPassword = project.providers.environmentVariable("MAVEN_PASSWORD")
                if (mavenUser.isPresent && mavenPassword.isPresent) {
                    maven {
                        name = "Reposilite"
                        url = uri("https://maven.repo.example/releases")

                        credentials {
                            // get() cannot fail here because both providers were checked with
                            // isPresent above.
                            username = mavenUser.get()
                            password = mavenPassword.get()
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Forwards all command-line arguments unchanged to the script runner.
            runCompiledScript(Eunomia_publish_gradle::class.java, *args)
        }
    }
}
