/*
 * Gradle copy action that rewrites a file line by line to add a refmap entry with the configured
 * value. Each execute call starts a fresh flag that the line filter shares, so at most one entry
 * is inserted per file.
 */
import java.io.Serializable

import org.gradle.api.Action
import org.gradle.api.Transformer
import org.gradle.api.file.FileCopyDetails

class InjectMixinRefmapAction(val refmap: String) : Action<FileCopyDetails>, Serializable {
    /**
     * Inserts a `"refmap"` entry before the first `"required"` line,
     * unless the file already contains a `"refmap"` entry before it.
     */
    override fun execute(details: FileCopyDetails) {
        var injected = false
        details.filter(object : Transformer<String, String> {
            override fun transform(line: String): String {
                if (line.contains("\"refmap\"")) {
                    injected = true
                    return line
                }

                if (!injected && line.trimStart().startsWith("\"required\"")) {
                    injected = true
                    // For the line `  "required": true` the indent is two spaces, giving `
                    // "refmap": "<value>",` followed by the original line.
                    val indent = line.takeWhile { character -> character.isWhitespace() }
                    return "$indent\"refmap\": \"$refmap\",\n$line"
                }

                return line
            }
        })
    }
}
