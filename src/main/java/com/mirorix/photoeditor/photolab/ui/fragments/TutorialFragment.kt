/*
 * Shows one page of a four-page tutorial, chosen by the int that newInstance stores under
 * KEY_POSITION_TUTORIAL. Pages 0 to 2 show ivContent and tvContent with their own drawable and
 * text. Page 3 hides that pair and shows ivContentFinal and tvContentFinal instead.
 * setupImageSizes sizes both image views whichever page is shown.
 */
package com.mirorix.photoeditor.photolab.ui.fragments

import android.os.Bundle
import app.databinding.IconTextBinding
import app.util.ViewUtils
import com.bumptech.glide.Glide
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.base.BaseFragment

class TutorialFragment : BaseFragment<IconTextBinding>() {
  override fun getLayoutId(): Int {
    return R.layout.fragment_tutorial
  }

  override fun setupListeners() {
  }

  override fun setupViews() {
    val args = arguments
    if (args != null) {
      // With the key missing, getInt returns 0 and page 0 is shown; an index outside 0 to 3
      // matches no branch, so no image or text is set.
      pageIndex = args.getInt("KEY_POSITION_TUTORIAL")
      // The pages are filled only while the fragment has an activity, which Glide uses as its
      // context.
      activity?.let {
        when (pageIndex) {
          0 -> {
            showRegularPage()
            Glide.with(it)
              .load(R.drawable.img_tutorial_1)
              .into(mBinding.ivContent)
            mBinding.tvContent.text = resources.getString(R.string.tutorial_content_1)
          }
          1 -> {
            showRegularPage()
            Glide.with(it)
              .load(R.drawable.img_tutorial_2)
              .into(mBinding.ivContent)
            mBinding.tvContent.text = resources.getString(R.string.tutorial_content_2)
          }
          2 -> {
            showRegularPage()
            Glide.with(it)
              .load(R.drawable.img_tutorial_3)
              .into(mBinding.ivContent)
            mBinding.tvContent.text = resources.getString(R.string.tutorial_content_3)
          }
          3 -> {
            ViewUtils.makeVisible(mBinding.ivContentFinal)
            ViewUtils.makeVisible(mBinding.tvContentFinal)

            ViewUtils.makeGone(mBinding.ivContent)
            ViewUtils.makeGone(mBinding.tvContent)

            Glide.with(it)
              .load(R.drawable.img_tutorial_4)
              .into(mBinding.ivContentFinal)
            mBinding.tvContentFinal.text = resources.getString(R.string.tutorial_content_4)
          }
        }
      }
    }
  }

  /**
   * Hides the final-page pair, so only one image and one text view are visible on pages 0 to 2.
   */
  private fun showRegularPage() {
    ViewUtils.makeVisible(mBinding.ivContent)
    ViewUtils.makeVisible(mBinding.tvContent)

    ViewUtils.makeGone(mBinding.ivContentFinal)
    ViewUtils.makeGone(mBinding.tvContentFinal)
  }

  override fun setupImageSizes() {
    ViewUtils.resizeView(mBinding.ivContent, 940, 1200)
    ViewUtils.resizeView(mBinding.ivContentFinal, 1080, 1500)
  }

  companion object {
    @JvmStatic
    fun newInstance(sectionNumber: Int): TutorialFragment {
      val fragment = TutorialFragment()
      val args = Bundle()
      args.putInt("KEY_POSITION_TUTORIAL", sectionNumber)
      fragment.arguments = args
      return fragment
    }
  }

  /**
   * Stays 0 until setupViews finds arguments.
   */
  var pageIndex = 0
}
