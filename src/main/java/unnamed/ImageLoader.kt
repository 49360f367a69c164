package unnamed

import com.squareup.picasso.Picasso

/**
 * Loads an image from a URL into a view: ImageLoader.with(context).load(url).into(view).
 */
typealias ImageLoader = Picasso
