/*
 * Turns two parallel arrays, icon resource ids and names, into list rows that show an image beside
 * a label. getView inflates a row only when no recycled view is passed in and stores a viewHolder
 * in its tag. On reuse it takes the holder back from the tag, then writes the icon and name for
 * that position. The holder's fields are bound through ButterKnife when it is constructed.
 */
package melnenia.earncash.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import melnenia.earncash.R

/**
 * getCount uses offer_name's size, so offer_icon must have at least as many entries or getView
 * throws for the later positions.
 */
class OfferItem_Adapter( private val mContext: Context, private val offer_icon:IntArray,private val offer_name:Array<String>) : BaseAdapter() {
    override fun getCount(): Int {
         return offer_name.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
       return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        // The parameter is shadowed by a var so that a newly inflated row can be returned in its
        // place.
        var convertView=convertView
        val holder:viewHolder

        if (convertView==null){
            val inflater=mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView=inflater.inflate(R.layout.activity_list_item,null)
            holder=viewHolder(convertView)
            convertView.tag=holder
        }else{

            // The cast assumes the tag holds the viewHolder stored when this row was inflated.
            holder = convertView.tag as viewHolder

        }

        // Each offer_icon entry is passed to setImageResource, so it must be a valid drawable
        // resource id.
        holder.ivActivityIcon.setImageResource(offer_icon[position])
        holder.tvActivityList.text=offer_name[position]
        return convertView
    }
    inner class viewHolder(view: View) {
        @JvmField
        @BindView(R.id.iv_activity_icon)
        var iv_activity_icon: ImageView? = null
        @JvmField
        @BindView(R.id.tv_activity_list)
        var tv_activity_list: TextView? = null

        init {
            ButterKnife.bind(this,view)
        }

        /**
         * The getters throw if binding left a field null, so callers get non-null views.
         */
        val ivActivityIcon: ImageView
            get() = iv_activity_icon!!
        val tvActivityList: TextView
            get() = tv_activity_list!!
    }
}
