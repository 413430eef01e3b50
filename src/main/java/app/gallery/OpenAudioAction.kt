/*
 * A one-argument callback for HomeFragment that ignores the grantedMap flag, reloads the category
 * counts, then opens the "audio" category.
 */
package app.gallery

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class OpenAudioAction(owner: HomeFragment) :
    Lambda<Unit>(1), Function1<Boolean, Unit> {
    @JvmField
    val owner: HomeFragment

    init {
        this.owner = owner
    }

    override fun invoke(grantedMap: Boolean) {
        owner.loadCategoryCounts()
        HomeFragment.openCategory(owner, "audio")
    }
}
