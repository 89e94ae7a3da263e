/*
 * Tests the plugins on ProjectBuilder projects, with no Gradle build running. The helpers write
 * source files under a project and run processResources's copy spec into build/out, so a test can
 * read the processed file. The loader helper builds a root with common and fabric children, which
 * the loader and loom tests share.
 */
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.test.assertTrue

import org.gradle.api.Project
import org.gradle.api.artifacts.repositories.MavenArtifactRepository
import org.gradle.api.file.CopySpec
import org.gradle.api.publish.PublishingExtension
import org.gradle.api.tasks.SourceTask
import org.gradle.testfixtures.ProjectBuilder

class PluginsTest {
    /**
     * Each test gets a fresh instance of the class and therefore a fresh root project.
     */
    private val root = ProjectBuilder.builder().build()

    /**
     * Creating the parent directories first lets a path with new folders be written in one call.
     */
    private fun write(project: Project, path: String, text: String) =
        project.file(path).apply { parentFile.mkdirs() }.writeText(text)

    private fun processed(project: Project, path: String): String {
        // Copying with the task's spec does the filtering without running the task.
        project.copy { with(project.tasks.getByName("processResources") as CopySpec); into("build/out") }
        return project.file("build/out/$path").readText()
    }

    // `fabric` beside `:common`, with `mod_id`, `version` and the plugin
    private fun loader(plugin: String): Project {
        // Children look up properties through their parent, so fabric and loom see mod_id from
        // here.
        root.extensions.extraProperties.set("mod_id", "mod")
        val common = ProjectBuilder.builder().withName("common").withParent(root).build()
        write(common, "src/main/java/Shared.java", "class Shared {}")
        // The escaped dollars leave literal ${mod_id} ${version} in the file for expansion.
        write(common, "src/main/resources/pack.mcmeta", "\${mod_id} \${version}")
        // The tab indentation is what the loom test expects the injected refmap to copy.
        write(common, "src/main/resources/tabs.mixins.json", "{\n\t\"required\": true\n}\n")
        val fabric = ProjectBuilder.builder().withName("fabric").withParent(root).build()
        fabric.projectDir.mkdirs()
        fabric.setProperty("version", "1.2")
        // Only fabric gets a plugin; common merely holds the shared files.
        fabric.pluginManager.apply(plugin)
        return fabric
    }

    // Maven runs this with MAVEN_USERNAME and MAVEN_PASSWORD set, then again with only MAVEN_USERNAME.
    @Test
    fun publishAddsRemoteRepositoryOnlyWithBothCredentials() {
        root.pluginManager.apply("eunomia-publish")

        val repositories = root.extensions.getByType(PublishingExtension::class.java).repositories
        assertNotNull(repositories.findByName("MavenLocal"))
        // With MAVEN_PASSWORD unset both sides are null, so Reposilite must be absent; with it
        // set, the credentials must be "user" and that password.
        val remote = repositories.findByName("Reposilite") as MavenArtifactRepository?
        assertEquals(System.getenv("MAVEN_PASSWORD")?.let { listOf("user", it) }, remote?.credentials?.run { listOf(username, password) })
    }

    @Test
    fun commonExpandsOnlyMetadataTemplates() {
        write(root, "src/main/resources/fabric.mod.json", "\${version}")
        write(root, "src/main/resources/notes.txt", "\${version}")
        root.setProperty("version", "1.2")
        root.pluginManager.apply("multiloader-common")

        assertEquals("1.2", processed(root, "fabric.mod.json"))
        // notes.txt is not one of the template files, so its text passes through unexpanded.
        assertEquals("\${version}", processed(root, "notes.txt"))
    }

    @Test
    fun loaderBuildsCommonSourcesAndResources() {
        val fabric = loader("multiloader-loader")

        assertTrue((fabric.tasks.getByName("compileJava") as SourceTask).source.any { it.name == "Shared.java" })
        // The mod_id comes from root and the version from fabric, giving "mod 1.2".
        assertEquals("mod 1.2", processed(fabric, "pack.mcmeta"))
    }

    @Test
    fun loomInjectsRefmapAtTheRequiredLinesIndentation() {
        val fabric = loader("multiloader-loom")
        // This file already names a refmap and is indented with two spaces.
        val named = "{\n  \"refmap\": \"own.json\",\n  \"required\": true\n}\n"
        write(fabric, "src/main/resources/named.mixins.json", named)

        // The refmap line is inserted above "required" with the same tab, and named.mixins.json
        // must come out unchanged.
        assertEquals("{\n\t\"refmap\": \"mod.refmap.json\",\n\t\"required\": true\n}\n", processed(fabric, "tabs.mixins.json"))
        assertEquals(named, processed(fabric, "named.mixins.json"))
    }
}
