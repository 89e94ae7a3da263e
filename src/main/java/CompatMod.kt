/**
 * Holds a key and slug, with clientOnly defaulting to false.
 */
data class CompatMod(val key: String, val slug: String, val clientOnly: Boolean = false)
