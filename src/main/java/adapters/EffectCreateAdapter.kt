/*
 * Shows a mixed list of effect tiles and native ad slots in a RecyclerView laid out by
 * StaggeredGridLayoutManager. getItemViewType maps each displayList entry by its runtime type, and
 * onCreateViewHolder inflates the ad layout for adsViewType and the effect layout for every other
 * type. Effect tiles load their drawable with Glide and route touches through EffectTouchHandler
 * to clickListener. Ad slots may start a native ad request, then install a NativeAdLoadCallback in
 * the shared AdHolder.nativeListener, which fills the slot when an ad arrives or hides it on
 * failure.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ads.AdEventListener
import app.ads.AdHolder
import app.ads.NativeAdLoadedListener
import com.mirorix.photoeditor.photolab.R.id as ResourceIds
import app.touch.setTouchListener
import app.ui.BindingViewHolder
import app.util.ViewUtils
import com.bumptech.glide.Glide
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.model.AdsModel
import com.mirorix.photoeditor.photolab.model.EffectCreateModel
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions

class EffectCreateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  val tag = "EffectCreateAdapter"
  var context: Context? = null
  /**
   * Must differ from 0, which getItemViewType returns for effect tiles.
   */
  val adsViewType = 1
  var clickListener: EffectItemClickListener? = null
  /**
   * Entries may be EffectCreateModel or AdsModel; any other type gets view type -1 and an effect
   * holder, but onBindViewHolder matches neither branch and leaves that row unbound.
   */
  var displayList: ArrayList<Any> = ArrayList()

  override fun getItemCount(): Int {
    return if (displayList.size > 0) displayList.size else 0
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val context = parent.context
    this.context = context
    return when (viewType) {
      adsViewType -> {
        val itemBinding = DataBindingUtil.inflate<ViewDataBinding>(
          LayoutInflater.from(context), R.layout.item_ads_create, parent, false
        )
        // Makes each new ad slot span every column; the listener runs once, just before the slot's
        // first draw.
        itemBinding.root.viewTreeObserver.addOnPreDrawListener(
          EffectPreDrawListener(
            itemBinding,
            parent
          )
        )
        // return new view holder
        AdsViewHolder(itemBinding)
      }
      0 -> {
        val itemBinding = DataBindingUtil.inflate<ViewDataBinding>(
          LayoutInflater.from(context), R.layout.item_effect_create, parent, false
        )
        EffectViewHolder(itemBinding)
      }

      else -> {
        val itemBinding = DataBindingUtil.inflate<ViewDataBinding>(
          LayoutInflater.from(context), R.layout.item_effect_create, parent, false
        )
        return EffectViewHolder(itemBinding)
      }
    }
  }

  /**
   * On the first pre-draw of an ad row, it marks the row full span, assigns the params back so the
   * change is applied, and asks the staggered layout manager to recompute span assignments so the
   * rows after it are placed again. It then removes itself, so later draws skip it, and returning
   * true lets the current draw go ahead. The casts require a RecyclerView parent using
   * StaggeredGridLayoutManager params.
   */
  class EffectPreDrawListener(val binding: ViewDataBinding, val group: ViewGroup) :
    ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
      val layoutParams: StaggeredGridLayoutManager.LayoutParams =
        binding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams
      layoutParams.isFullSpan = true
      binding.root.layoutParams = layoutParams
      (group as RecyclerView).layoutManager.let { (it as StaggeredGridLayoutManager?)?.invalidateSpanAssignments() }
      binding.root.viewTreeObserver.removeOnPreDrawListener(this)
      return true
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val listItem = displayList[position]

    when (listItem) {
      is EffectCreateModel -> {
        val viewHolder = holder as EffectViewHolder

        viewHolder.binding.root.findViewById<ImageView>(ResourceIds.iv_effect_create).run {
          ViewUtils.resizeView(this, 480, 220)
        }
        // A new handler is set on every bind, so a recycled tile reports the effect it now shows.
        viewHolder.itemView.setTouchListener(EffectTouchHandler(this, listItem, viewHolder))
        context?.let { context ->
          Glide.with(context)
            .load(listItem.resId)
            .into(
              viewHolder.binding.root.findViewById(ResourceIds.iv_effect_create)
            )
        }
      }

      is AdsModel -> {
        val viewHolder = holder as AdsViewHolder
        // Ad work needs the context that onCreateViewHolder stored; while it is null the slot is
        // left as inflated.
        context?.let {
          // A new native ad request is sent only while AdHolder.bannerLoaded is false.
          if (!AdHolder.bannerLoaded) {
            val adLoader = AdLoader.Builder(
              it,
              it.resources.getString(R.string.id_admob_native)
            )
              .forNativeAd(NativeAdLoadedListener())
              .withAdListener(AdEventListener())
              .withNativeAdOptions(
                NativeAdOptions.Builder().build()
              )
              .build()

            adLoader?.loadAd(AdRequest.Builder().build())
          }

          // The callback is installed even when no request was sent. Each bind overwrites the
          // shared field, so with several ad rows a loaded ad goes to the slot bound last.
          AdHolder.nativeListener =
            NativeAdLoadCallback(
              it,
              this@EffectCreateAdapter,
              viewHolder
            )
        }
      }
    }
  }

  /**
   * For displayList [effect, ad, effect] this returns 0, 1, 0.
   */
  override fun getItemViewType(position: Int): Int {
    val item = displayList[position]
    return when (item) {
      is EffectCreateModel -> 0
      is AdsModel -> adsViewType
      else -> -1
    }
  }

  interface EffectItemClickListener {
    fun onItemClick(item: EffectCreateModel, position: Int)
  }

  /**
   * Create view holder for ads
   * @param binding
   */
  inner class AdsViewHolder(val binding: ViewDataBinding) : BindingViewHolder<AdsModel>(binding)

  inner class EffectViewHolder(val binding: ViewDataBinding) :
    BindingViewHolder<EffectCreateModel>(binding)
}
