/*
 * Sets a GiftCard_Adapter.viewHolder's two TextView fields from a row view when constructed, and
 * clears them again in unbind.
 */
package melnenia.earncash.Adapter

import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import melnenia.earncash.R

// ButterKnife looks this class up by the holder's binary name plus "_ViewBinding"
class `GiftCard_Adapter$viewHolder_ViewBinding`(target: GiftCard_Adapter.viewHolder, view: View) : Unbinder {

    private var target: GiftCard_Adapter.viewHolder? = target

    init {
        // findRequiredViewAsType throws when the id is missing or the view is not a TextView, so a
        // wrong layout fails during binding.
        target.tv_coins = Utils.findRequiredViewAsType(view, R.id.tv_coins, "field 'tv_coins'", TextView::class.java)
        target.tv_dollors = Utils.findRequiredViewAsType(view, R.id.tv_dollors, "field 'tv_dollors'", TextView::class.java)
    }

    override fun unbind() {
        // Only the first unbind succeeds, because it sets target to null and a repeat call reaches
        // this throw.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        this.target=null

        target.tv_coins = null
        target.tv_dollors = null
    }

}
