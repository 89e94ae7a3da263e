import java.io.Serializable

import org.gradle.api.Action
import org.gradle.api.file.FileCopyDetails

/**
 * Expands the given properties in copied files.
 */
class ExpandPropertiesAction(private val props: Map<String, Any>) : Action<FileCopyDetails>, Serializable {
    override fun execute(details: FileCopyDetails) {
        // Every copied file is treated as a template and expanded with props.
        details.expand(props)
    }
}
