/*
 * Loads gradle.properties from the build directory given as the first argument, then builds an
 * in-memory root project and one child project for each subdirectory that holds a
 * build.gradle.kts. Each child gets the properties and the plugin ids named in its script. The
 * first loop sets up every project before the second loop inspects any of them. The second loop
 * prints each project's Java sources, its processed resources and its publishing repositories.
 */
import java.io.File
import java.util.Properties

import kotlin.system.exitProcess

import org.gradle.api.artifacts.repositories.UrlArtifactRepository
import org.gradle.api.file.CopySpec
import org.gradle.api.publish.PublishingExtension
import org.gradle.api.tasks.SourceTask
import org.gradle.testfixtures.ProjectBuilder

/** Hosts the plugins, as a Gradle build does, on the mod build in the directory `args[0]`. */
fun main(args: Array<String>) {
    val dir = File(args[0]).absoluteFile
    val properties = Properties().apply { File(dir, "gradle.properties").reader().use { load(it) } }
    val root = ProjectBuilder.builder().withProjectDir(dir).build()
    // Sorting on a Boolean puts false before true, so common comes first; the other directories
    // keep the order listFiles gives, which is not fixed.
    val subprojects = dir.listFiles()!!.filter { File(it, "build.gradle.kts").isFile }.sortedBy { it.name != "common" }
        .map { ProjectBuilder.builder().withName(it.name).withParent(root).withProjectDir(it).build() }
    for (project in subprojects) {
        // The key "version" sets the project version; every other key becomes an extra property
        // under its string form.
        properties.forEach { (key, value) ->
            if (key == "version") project.version = value else project.extensions.extraProperties.set("$key", value)
        }
        // The script is scanned as text and never run, so every id("...") match is applied, one
        // per match, in file order.
        Regex("""id\("(.+?)"\)""").findAll(project.file("build.gradle.kts").readText())
            .forEach { project.pluginManager.apply(it.groupValues[1]) }
    }
    for (project in subprojects) {
        println("== ${project.path}")
        (project.tasks.findByName("compileJava") as SourceTask?)?.source?.forEach { println("source: $it") }
        (project.tasks.findByName("processResources") as CopySpec?)?.let { resources ->
            project.copy { with(resources); into("build/resources/main") }
            project.file("build/resources/main").walk().filter { it.isFile }.forEach { println("--- $it\n${it.readText()}") }
        }
        project.extensions.findByType(PublishingExtension::class.java)?.repositories?.forEach {
            // The cast throws for a repository that has no URL.
            println("repository: ${it.name} ${(it as UrlArtifactRepository).url}")
        }
    }
    exitProcess(0)
}
