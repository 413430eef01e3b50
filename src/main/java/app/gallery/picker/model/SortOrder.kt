package app.gallery.picker.model

/**
 * 排序规则
 */
enum class SortOrder {
    /**
     * Sorting keys offered by the picker; each value is one sort rule.
     */
    Name,           // 名称
    Size,           // 大小
    Date,           // 时间
}
