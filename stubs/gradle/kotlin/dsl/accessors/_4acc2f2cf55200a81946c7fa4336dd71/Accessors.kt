// Stand-in for the `publishing` accessor that Gradle's Kotlin DSL generates (not served here).
package gradle.kotlin.dsl.accessors._4acc2f2cf55200a81946c7fa4336dd71

import org.gradle.api.Action
import org.gradle.api.Project
import org.gradle.api.publish.PublishingExtension

fun Project.publishing(configure: Action<PublishingExtension>) =
    extensions.configure(PublishingExtension::class.java, configure)
