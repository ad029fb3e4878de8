/*
 * Shows a RecyclerView list that mixes song rows with two kinds of native ad rows, choosing the
 * row kind from the class of each entry in items. getItemViewType maps an entry to a type code,
 * onCreateViewHolder inflates and checks the matching layout, and onBindViewHolder fills song rows
 * from their Song or starts a fresh ad load for ad rows. The two update methods move the playing
 * highlight. They clear the flags on the row matching currentId, set them on the row matching the
 * new id, notify just those rows and store the new id, so the next bind shows the change.
 */
package com.elnotor.v4appprofree.adapter

import ads.AdListenerImpl
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import binding.CreatePlaylistFormBinding
import binding.FrameBinding
import app.callbacks.CoverImageTarget
import binding.CardBinding
import code.com.music.app.model.Song
import code.com.music.app.util.ShareUtils
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.bumptech.glide.Glide
import com.elnotor.v4appprofree.R
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.imageview.ShapeableImageView
import com.thinkup.nativead.api.TUNative
import com.thinkup.nativead.api.TUNativeAdView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.receivers.ResultEvent
import app.recycler.AdapterRowHolder
import app.recycler.ItemViewHolder
import app.recycler.ItemViewHolder2
import app.recycler.SongClickListener
import app.topics.resolveThemeInt
import display.DisplayUtils
import app.util4.AppUtils as ViewLookup

/**
 * Entries may be Song objects or the two ad view classes. The play and download callbacks reach
 * song rows through the holders built in onCreateViewHolder.
 */
class OnlineSongAdapter(
    val activity: FragmentActivity,
    val onPlayClickListener: (Song) -> Unit,
    val onDownloadClickListener: (Song) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Mixed list read by every adapter method. It has no notify wrapper, so code that changes it
     * has to call the matching notify method itself.
     */
    val items: ArrayList<Any> = ArrayList()
    /**
     * videoId (videoTile for ccMixter) of the row last marked current by the update methods.
     */
    var currentId: String = ""
    override fun getItemCount(): Int {
        return this.items .size
    }

    /**
     * An ad view stored in items only picks the row type, since the ad branches of
     * onBindViewHolder never read the entry. Any other object counts as content and is later cast
     * to Song, so a non-Song entry fails at bind with a ClassCastException.
     */
    override fun getItemViewType(position: Int): Int {
        when (this.items[position]) {
            is NativeAdView -> return AD_TYPE_GG
            is TUNativeAdView -> {
                return AD_TYPE_TOP
            }
           else -> return CONTENT_TYPE
        }
    }

    /**
     * Same steps as updateCurrentPlaying, but keyed on songItem.videoTile. Because the body is
     * dispatched later, the flags and currentId have not changed yet when this returns. Example:
     * with currentId "a", a call with ("b", true) makes the row titled "a" lose both flags, the
     * row titled "b" gain isCurrent and isPlaying, both rows get notified, and currentId becomes
     * "b".
     */
    fun updateCcMixterPlaying(id: String, isPlaying: Boolean) {
        // Runs in a new scope not tied to the activity, scanning and notifying on Main, with
        // no exception handler, unlike updateCurrentPlaying.
        CoroutineScope(Dispatchers.Main).launch {
            val oldId = this@OnlineSongAdapter.currentId

            // Same id: only the play state of that row changes. ccMixter rows are matched by their
            // title (videoTile), the others by videoId in updateCurrentPlaying.
            if (oldId == id) {
                for (i in 0 until itemCount) {
                    val item = items[i] as? Song
                    if (item != null && item.songItem.videoTile == id) {
                        item.isCurrent = true
                        item.isPlaying = isPlaying
                        // Since the payload is not null, the default item animator rebinds this
                        // same holder instead of cross-fading a copy. Because no payload-taking
                        // bind is defined here, the full onBindViewHolder still runs.
                        withContext(Dispatchers.Main) { notifyItemChanged(i, Unit) }
                        // Only the first matching row is changed, so a later row with the same
                        // title keeps its old flags.
                        break
                    }
                }
            } else {
                for (i in 0 until itemCount) {
                    val oldItem = items[i] as? Song
                    if (oldItem != null && oldItem.songItem.videoTile == oldId) {
                        oldItem.isCurrent = false
                        oldItem.isPlaying = false
                        withContext(Dispatchers.Main) { notifyItemChanged(i, Unit) }
                        break
                    }
                }
                for (i in 0 until itemCount) {
                    val item = items[i] as? Song
                    if (item != null && item.songItem.videoTile == id) {
                        item.isCurrent = true
                        item.isPlaying = isPlaying
                        withContext(Dispatchers.Main) { notifyItemChanged(i, Unit) }
                        break
                    }
                }
            }
            // This is set even when neither loop found a row, so the next call with a different id
            // searches for this id as the old one.
            currentId = id
        }
    }

        /**
         * Keys rows by songItem.videoId. The empty exception handler swallows anything thrown in
         * the block. An error before the final assignment leaves currentId at its old value while
         * some flags may already be changed. Example: calling with the current id and false keeps
         * the highlight on that row but pauses its animation at the next bind.
         */
        fun updateCurrentPlaying(id: String, isPlaying: Boolean) {
            CoroutineScope(Dispatchers.Main + CoroutineExceptionHandler { _, _ -> }).launch {
                val oldId = this@OnlineSongAdapter.currentId

                if (oldId == id) {
                    for (i in 0 until itemCount) {
                        val item = items[i] as? Song
                        if (item != null && item.songItem.videoId == id) {
                            item.isCurrent = true
                            item.isPlaying = isPlaying
                            withContext(Dispatchers.Main) { notifyItemChanged(i, Unit) }
                            break
                        }
                    }
                } else {
                    // The old row is cleared before the new one is set, and each change is
                    // notified separately.
                    for (i in 0 until itemCount) {
                        val oldItem = items[i] as? Song
                        if (oldItem != null && oldItem.songItem.videoId == oldId) {
                            oldItem.isCurrent = false
                            oldItem.isPlaying = false
                            withContext(Dispatchers.Main) { notifyItemChanged(i, Unit) }
                            break
                        }
                    }
                    for (i in 0 until itemCount) {
                        val item = items[i] as? Song
                        if (item != null && item.songItem.videoId == id) {
                            item.isCurrent = true
                            item.isPlaying = isPlaying
                            withContext(Dispatchers.Main) { notifyItemChanged(i, Unit) }
                            break
                        }
                    }
                }
                currentId = id
            }
        }


    /**
     * Holder types are checked with separate ifs, and each holder class comes from exactly one
     * branch of onCreateViewHolder. Every visual state of a song row is set on each bind because
     * holders are recycled between rows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            val binding = holder.binding
            // This assumes content positions hold a Song, as getItemViewType routes every non-ad
            // entry here.
            val song = items[position] as Song
            val imgIcon = binding.btnCancel as ShapeableImageView
            val imgAnimationBg = binding.checkbox1
            val txtName = binding.checkbox4 as TextView
            val animationLottie = binding.editText as LottieAnimationView
            val btnMore = binding.btnOk
            val mContext = binding.root.context
            txtName.text = song.title
            (binding.checkbox3 as TextView).text = ShareUtils.formatDuration(song.songItem.duration * 1000L)
            if (song.isCurrent) {
                // The "**" path matches every layer, so the callback tints all strokes of the
                // animation with the theme's cl_primary.
                val keyPath = KeyPath("**")
                animationLottie.addValueCallback(
                    keyPath,
                    LottieProperty.STROKE_COLOR,
                    LottieValueCallback(mContext.resolveThemeInt(R.attr.cl_primary))
                )
                txtName.setTextColor(mContext.resolveThemeInt(R.attr.cl_primary))
                imgIcon.visibility = View.GONE
                imgAnimationBg.visibility = View.VISIBLE
                animationLottie.visibility = View.VISIBLE
                if (song.isPlaying) {

                    // This check keeps a rebind of an already playing row, such as one caused by
                    // the update methods, from restarting the animation.
                    if (
                        !animationLottie.isAnimating
                    ) {
                        animationLottie.playAnimation()
                    }
                } else {
                    // Pausing rather than stopping keeps the frame the animation had reached.
                    animationLottie.pauseAnimation()
                }
            } else {
                // For a row that is not current, the cover loads as a bitmap with
                // song.defaultCover shown meanwhile. The animation views are hidden so a recycled
                // holder does not keep them.
                val requestBuilder = Glide.with(mContext).asBitmap().load(song).placeholder(song.defaultCover)
                requestBuilder.into(
                    CoverImageTarget(imgIcon, false, 3)
                )
                txtName.setTextColor(mContext.resolveThemeInt(R.attr.cl_text_primary))
                imgAnimationBg.visibility = View.GONE
                animationLottie.visibility = View.GONE
                imgIcon.visibility = View.VISIBLE
            }
            // Listeners are set on every bind so they capture this position's song, not the one
            // from the holder's earlier use.
            btnMore.setOnClickListener(SongClickListener(song, holder))
            binding.checkbox2.setOnClickListener(SongClickListener(holder, song))
        }

            // Every bind of this row builds a new AdLoader and requests one native ad. The result
            // goes to the forNativeAd callback, which is given the holder's adapter, the holder
            // and the context.
            if (holder is AdapterRowHolder) {
                val mContext = holder.binding.root.context
                val builder = AdLoader.Builder(mContext, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                val loader = builder
                        .forNativeAd(com.google.android.datatransport.runtime.scheduling.persistence.g_2(holder.adapter, holder, mContext, 7))
                        .withAdListener(AdListenerImpl(1))
                        .withNativeAdOptions(NativeAdOptions.Builder().build())
                        .build()
                loader.loadAd(AdRequest.Builder().build())
            }


         // TUNative takes its listener at construction. The ObjectRef and IntRef let ResultEvent
         // read the TUNative instance and the width, both assigned after the listener is created.
         if (holder is ItemViewHolder2) {
             val mContext= holder.binding.root.context
             val kotlinRef = Ref.IntRef()
             val phint = Ref.ObjectRef<TUNative>()
             phint.element = TUNative(
                 mContext,
                 "YOUR_PLACEMENT_ID",
                 ResultEvent(mContext, phint, holder, kotlinRef, 14)
             )
             // Width is the screen width less 2 × 10dp, and height is 340dp less the same amount.
             // Example at density 3 on a 1080px screen: 10dp is 30px, so width is 1020 and height
             // is 1020 − 60 = 960.
             val cornerRadius = DisplayUtils.dpToPx(mContext, 10f)
             kotlinRef.element = mContext.resources.displayMetrics.widthPixels - cornerRadius * 2
             val mHeight = DisplayUtils.dpToPx(mContext, 340f) - cornerRadius * 2
             val cornerRadius1 = DisplayUtils.dpToPx(mContext, 10f)
             kotlinRef.element = mContext.resources.displayMetrics.widthPixels - cornerRadius1 * 2
             val baseMap = HashMap<String, Any>()
             baseMap["key_width"] = kotlinRef.element
             baseMap["key_height"] = mHeight
             // The extras are set before makeAdRequest so the request carries the size.
             phint.element.setLocalExtra(baseMap)
             phint.element.makeAdRequest()
         }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The literals 1 and 3 match CONTENT_TYPE and AD_TYPE_TOP. AD_TYPE_GG and any other value
        // fall to the else branch.
        when (viewType) {
           1 -> {
               val view = LayoutInflater.from(parent.getContext())
                   .inflate(R.layout.item_song_online, parent, false)
               // missingId always holds the id being looked up. When a lookup returns null, the
               // nested ifs fall through to the throw, which names that id; for example, a missing
               // image_music puts its resource name in the message.
               var missingId = R.id.animation
               val animation = ViewLookup.findChildViewById(missingId, view) as LottieAnimationView?
               if (animation != null) {
                   missingId = R.id.image_download
                   val imageDownload = ViewLookup.findChildViewById(missingId, view) as ImageView?
                   if (imageDownload != null) {
                       missingId = R.id.image_music
                       val imageMusic = ViewLookup.findChildViewById(missingId, view) as ShapeableImageView?
                       if (imageMusic != null) {
                           missingId = R.id.img_animation_bg
                           val imgAnimationBg = ViewLookup.findChildViewById(missingId, view) as ShapeableImageView?
                           if (imgAnimationBg != null) {
                               // The layout root has to be a LinearLayout, or this cast throws.
                               val root = view as LinearLayout
                               missingId = R.id.text_artist
                               val textArtist = ViewLookup.findChildViewById(missingId, view) as TextView?
                               if (textArtist != null) {
                                   missingId = R.id.text_name
                                   val textName = ViewLookup.findChildViewById(missingId, view) as TextView?
                                   if (textName != null) {
                                       // This is the only holder given the play and download
                                       // callbacks.
                                       return ItemViewHolder(
                                           CreatePlaylistFormBinding(
                                               root,
                                               animation,
                                               imageDownload,
                                               imageMusic,
                                               imgAnimationBg,
                                               root,
                                               textArtist,
                                               textName,
                                               3
                                           ),
                                           onPlayClickListener,
                                           onDownloadClickListener
                                       )
                                   }
                               }
                           }
                       }
                   }
               }
               val resourceName = view.resources.getResourceName(missingId)
               throw NullPointerException("Missing required view with ID: $resourceName")
           }
            3 -> {
                val view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_native_seft_top_on, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The FrameLayout root is passed as both view arguments of FrameBinding.
                val root = view as FrameLayout
                return ItemViewHolder2(
                    FrameBinding(root, root, 0)
                )
            }
            else -> {
                val view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_native_ads_search, parent, false)
                val adViewNative = R.id.adViewNative
                // The template view is only checked for presence here, and the binding is built
                // from the root alone.
                if (ViewLookup.findChildViewById(adViewNative, view) as TemplateView? == null) {
                    val resourceName = view.resources.getResourceName(adViewNative)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                val root = view as LinearLayout
                return AdapterRowHolder(this,
                    CardBinding(root, root, 4)
                )
            }
        }
    }
    /**
     * These are the codes returned by getItemViewType. onCreateViewHolder compares against their
     * literal values, so changing a code means changing both places.
     */
    companion object {
        private const val CONTENT_TYPE = 1
        private const val AD_TYPE_GG = 2
        private const val AD_TYPE_TOP = 3
    }
}
