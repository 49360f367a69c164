/*
 * Builds rows for an offer list from AppOffer items.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import melnenia.earncash.R

class OfferListAdapter(private val offers: List<AppOffer>,
                       private val context: Context)
    :ArrayAdapter<AppOffer>(context, R.layout.superl_offer_listitem,offers) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val layoutInflater = LayoutInflater.from(context)
        // A fresh row is inflated from superl_offer_listitem on every call.
        val listViewItem = layoutInflater.inflate(R.layout.superl_offer_listitem,null,true)
        val offer = offers [position]

        listViewItem.findViewById<TextView>(R.id.tv_super_offer_app_title).text = offer.appName
        // For example, an appPoint of "500" is shown as "500 Coins".
        listViewItem.findViewById<TextView>(R.id.tv_super_offer_coins).text = offer.appPoint + " Coins"
        val imgView = listViewItem.findViewById<ImageView>(R.id.iv_super_offer_app_icon)
        // Picasso loads the appLogo URL into the icon asynchronously, after the row has already
        // been returned.
        Picasso.with(context).load(offer.appLogo).into(imgView)

        return listViewItem
    }
}
