/*
 * Sets an OfferItem_Adapter.viewHolder's image and text fields from a row view when constructed,
 * and clears them on unbind.
 */
package melnenia.earncash.Adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import melnenia.earncash.R

// ButterKnife looks this class up by the holder's binary name plus "_ViewBinding"
class `OfferItem_Adapter$viewHolder_ViewBinding`(target: OfferItem_Adapter.viewHolder, view: View) :Unbinder {

    private var target: OfferItem_Adapter.viewHolder? = target

    init {
        // Both lookups throw if an id is absent or its view has a different type, so binding fails
        // at once instead of leaving a field null.
        target.iv_activity_icon = Utils.findRequiredViewAsType(view, R.id.iv_activity_icon, "field 'iv_activity_icon'", ImageView::class.java)
        target.tv_activity_list = Utils.findRequiredViewAsType(view, R.id.tv_activity_list, "field 'tv_activity_list'", TextView::class.java)
    }

    override fun unbind() {

        // Only the first unbind succeeds, because target is nulled next and a second call throws
        // here.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

      this.target =null
      target.iv_activity_icon=null
      target.tv_activity_list=null
    }
}
