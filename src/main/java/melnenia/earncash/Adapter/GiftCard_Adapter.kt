/*
 * Shows gift card rows in a list, each with a dollar label and a coin count taken from two
 * parallel string arrays at the same position. getView inflates a row only when no recycled view
 * is passed in and keeps a viewHolder in the row's tag, so reused rows skip the view lookups. Each
 * holder is filled by ButterKnife when it is constructed.
 */
package melnenia.earncash.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import melnenia.earncash.R

/**
 * Row count comes from giftcard_dollor alone, so giftcard_coins needs at least as many entries or
 * getView throws for the later positions.
 */
class GiftCard_Adapter(private val mContext: Context, private val giftcard_dollor: Array<String>, private val giftcard_coins: Array<String>) : BaseAdapter() {
    override fun getCount(): Int {
        return giftcard_dollor.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val view: View?
        val holder: viewHolder

        // A null convertView means there is no recycled row to reuse, so a new one is inflated and
        // its holder is saved in the tag.
        if (convertView == null) {
            val inflater=mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view=inflater.inflate(R.layout.redeem_card_listitem,null)
            holder=viewHolder(view)
            view.tag=holder
        }else{
            view = convertView
            // The tag is expected to hold the viewHolder set when this row was first inflated; any
            // other tag fails the cast.
            holder = view!!.tag as viewHolder

        }

        holder.tvDollors.text=giftcard_dollor[position]
        // For example, a coins entry of "500" is shown as "500 Coins".
        holder.tvCoins.text=giftcard_coins[position]+" Coins"
        return view
    }

    /**
     * ButterKnife.bind in init fills both nullable fields, and the non-null getters below throw if
     * either was left null.
     */
    inner class viewHolder(view: View) {

        @JvmField
        @BindView(R.id.tv_dollors)
        var tv_dollors: TextView? = null
        @JvmField
        @BindView(R.id.tv_coins)
        var tv_coins: TextView? = null
        init {
            ButterKnife.bind(this,view)
        }


        val tvDollors: TextView
            get() = tv_dollors!!
        val tvCoins: TextView
            get() = tv_coins!!
    }
}
