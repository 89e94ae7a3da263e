/**
 * @param skinTexturesValue optional "textures" property value of the profile
 * @param skinTexturesSignature optional "textures" property signature of the profile
 */
data class DevProfile(
    val username: String,
    val uuid: String,
    val skinTexturesValue: String? = null,
    val skinTexturesSignature: String? = null,
)
