/*
 * Applies the precompiled publish script by loading its class reflectively and calling its
 * two-Project constructor, passing the target as both arguments.
 */
import java.lang.reflect.InvocationTargetException

import org.gradle.api.Plugin
import org.gradle.api.Project

@Suppress("detekt:all")
class EunomiaPublishPlugin : Plugin<Project> {
    override fun apply(target: Project) {
        try {
            val pluginClass = Class.forName("Eunomia_publish_gradle")
            val pluginConstructor = pluginClass.getDeclaredConstructor(Project::class.java, Project::class.java)
            pluginConstructor.newInstance(target, target)
        } catch (invocationTargetException: InvocationTargetException) {
            // Unwraps the reflection wrapper so the script's own failure reaches Gradle.
            throw invocationTargetException.targetException

        }
    }
}
