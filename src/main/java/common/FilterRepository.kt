/*
 * Supplies a fixed list of five filters. Each value left out keeps FilterItem's neutral default,
 * so Original changes nothing.
 */
package common

/**
 * The filters that the filter screen offers.
 */
class FilterRepository {

    fun getFilters(): List<FilterItem> = listOf(
        FilterItem("Original"),
        FilterItem("Mono", saturation = 0f),
        FilterItem("Vivid", saturation = 1.6f),
        FilterItem("Bright", brightness = 40f),
        FilterItem("Dramatic", contrast = 1.5f, saturation = 0.8f)
    )
}
