/*
 * One category entry: icon id, title, type key and changeable description.
 */
package app.ui.picker.model.picker

import android.text.SpannableStringBuilder

class CategoryItem(
    @JvmField val icon: Int,
    @JvmField val title: String,
    @JvmField val type: String,
    @JvmField var desc: SpannableStringBuilder?
)
