/*
 * Applies the precompiled loader multiloader script by loading its class reflectively and calling
 * its two-Project constructor, passing the target project for both parameters.
 */
import java.lang.reflect.InvocationTargetException

import org.gradle.api.Plugin
import org.gradle.api.Project

@Suppress("detekt:all")
class MultiloaderLoaderPlugin : Plugin<Project> {
    override fun apply(target: Project) {
        try {
            val pluginClass = Class.forName("Multiloader_loader_gradle")
            val pluginConstructor = pluginClass.getDeclaredConstructor(Project::class.java, Project::class.java)
            pluginConstructor.newInstance(target, target)
        } catch (invocationTargetException: InvocationTargetException) {
            // Rethrows the script's own exception instead of the reflection wrapper, so the build
            // reports the real cause.
            throw invocationTargetException.targetException

        }
    }
}
