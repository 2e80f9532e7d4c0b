package common

/**
 * One filter: a brightness shift (-255..255), and contrast and saturation factors (1 keeps them).
 */
data class FilterItem(
    val name: String,
    val brightness: Float = 0f,
    val contrast: Float = 1f,
    val saturation: Float = 1f
)
