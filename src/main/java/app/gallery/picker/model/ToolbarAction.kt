package app.gallery.picker.model

/**
 * 工具栏点击事件类型
 */
enum class ToolbarAction {
    /**
     * Click types a toolbar item can raise, carried by FiltrateItem.
     */
    Refresh,        // 刷新
    Filter,         // 筛选
    ViewLayou,      // 布局
    Sort,           // 排序
}
