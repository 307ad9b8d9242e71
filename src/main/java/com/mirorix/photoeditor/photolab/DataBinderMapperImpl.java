/*
 * Maps Android layout resource ids to this app's generated data binding classes for 52 layouts.
 * The static layoutIds table turns an R.layout id into a local id from 1 to 52. getDataBinder
 * switches on that local id, checks the root view's tag against the expected "layout/<name>_0"
 * string, and constructs the matching binding. getLayoutId goes the other way, reading the
 * R.layout id for such a tag by reflection, and convertBrIdToString names binding variable ids.
 * collectDependencies hands over the library's baseAdapters mapper, and the only shared state is
 * the static table, filled once when the class loads and afterwards only read by the methods.
 */
package com.mirorix.photoeditor.photolab;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.BwEditorBinding;
import app.databinding.BlurEditorBinding;
import app.databinding.PhotoPickerBinding;
import app.databinding.CropBinding;
import app.databinding.DripEffectBinding;
import app.databinding.EraseBinding;
import app.databinding.FrameEditorBinding;
import app.databinding.MainBinding;
import app.databinding.MotionEffectBinding;
import app.databinding.NeonEffectBinding;
import app.databinding.PixLabEffectBinding;
import app.databinding.PremiumBinding;
import app.databinding.SavePhotoBinding;
import app.databinding.SettingsProBinding;
import app.databinding.SplashBinding;
import app.databinding.TrendingEffectBinding;
import app.databinding.TutorialBinding;
import app.databinding.PhotoViewBinding;
import app.databinding.WingsEditorBinding;
import app.databinding.BlurConfirmDialogBinding;
import app.databinding.LeaveDialogBinding;
import app.databinding.DeletePhotoDialogBinding;
import app.databinding.ExitDialogBinding;
import app.databinding.LoadingDialogBinding;
import app.databinding.RateBinding;
import app.databinding.ErrorBinding;
import app.databinding.ConfirmDialogBinding;
import app.databinding.ShowAdsDialogBinding;
import app.databinding.CreateEffectBinding;
import app.databinding.MyGalleryBinding;
import app.databinding.ProgressFrameBinding;
import app.databinding.TrendingListBindingImpl;
import app.databinding.FinalContentBinding;
import app.databinding.AdsContainerBinding;
import app.databinding.AlbumItemBinding;
import app.databinding.EffectItemBinding;
import app.databinding.EffectCreateBinding;
import app.databinding.ThumbnailBinding;
import app.databinding.TrendingThumbBinding;
import app.databinding.EffectsListBinding;
import app.databinding.DripBackgroundBinding;
import app.databinding.BackgroundOpacityBinding;
import app.databinding.EffectBinding;
import app.databinding.FrameEffectBinding;
import app.databinding.SpiralEffectBindingImpl;
import app.databinding.EffectListBinding;
import app.databinding.StickerListBinding;
import app.databinding.WingsEffectBinding;
import app.databinding.FilterPanelBinding;
import app.databinding.ShareIconsBinding;
import app.databinding.ToolbarBinding;
import app.databinding.HomeToolbarBinding;

/**
 * Holds no instance state; every instance reads the same static table, so separate instances give
 * the same answers for the same input.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 52 with no gaps and start at 1 because SparseIntArray.get returns 0
   * for a missing key, and getDataBinder treats 0 as an unknown layout. Adding a layout takes
   * three matching edits: a new unique id here, a put in the static block and a case in the
   * switch. Reusing an id would send two layouts to one case, and a put without a case falls
   * through to null.
   */
  private static final int LAYOUT_ACTIVITYBWEFFECT = 1;
  private static final int LAYOUT_ACTIVITYBLUREFFECT = 2;
  private static final int LAYOUT_ACTIVITYCHOOSEPHOTO = 3;
  private static final int LAYOUT_ACTIVITYCROPPHOTO = 4;
  private static final int LAYOUT_ACTIVITYDRIPEFFECT = 5;
  private static final int LAYOUT_ACTIVITYERASE = 6;
  private static final int LAYOUT_ACTIVITYFRAMEEFFECT = 7;
  private static final int LAYOUT_ACTIVITYMAIN = 8;
  private static final int LAYOUT_ACTIVITYMOTIONEFFECT = 9;
  private static final int LAYOUT_ACTIVITYNEONEFFECT = 10;
  private static final int LAYOUT_ACTIVITYPIXLABEFFECT = 11;
  private static final int LAYOUT_ACTIVITYPREMIUM = 12;
  private static final int LAYOUT_ACTIVITYSAVEPHOTO = 13;
  private static final int LAYOUT_ACTIVITYSETTINGS = 14;
  private static final int LAYOUT_ACTIVITYSPLASH = 15;
  private static final int LAYOUT_ACTIVITYTRENDINGEFFECT = 16;
  private static final int LAYOUT_ACTIVITYTUTORIAL = 17;
  private static final int LAYOUT_ACTIVITYVIEWPHOTO = 18;
  private static final int LAYOUT_ACTIVITYWINGSEFFECT = 19;
  private static final int LAYOUT_DIALOGCONFIRMBLUR = 20;
  private static final int LAYOUT_DIALOGCONTINUEEDIT = 21;
  private static final int LAYOUT_DIALOGDELETEPHOTO = 22;
  private static final int LAYOUT_DIALOGEXITAPP = 23;
  private static final int LAYOUT_DIALOGLOADINGPHOTO = 24;
  private static final int LAYOUT_DIALOGRATE = 25;
  private static final int LAYOUT_DIALOGREMOVEBACKGROUNDIMAGE = 26;
  private static final int LAYOUT_DIALOGRESETIMAGE = 27;
  private static final int LAYOUT_DIALOGSHOWADS = 28;
  private static final int LAYOUT_FRAGMENTCREATENEW = 29;
  private static final int LAYOUT_FRAGMENTMYGALLERY = 30;
  private static final int LAYOUT_FRAGMENTPROGRESSDIALOG = 31;
  private static final int LAYOUT_FRAGMENTTRENDING = 32;
  private static final int LAYOUT_FRAGMENTTUTORIAL = 33;
  private static final int LAYOUT_ITEMADSCREATE = 34;
  private static final int LAYOUT_ITEMALBUMPHOTO = 35;
  private static final int LAYOUT_ITEMEFFECT = 36;
  private static final int LAYOUT_ITEMEFFECTCREATE = 37;
  private static final int LAYOUT_ITEMPHOTO = 38;
  private static final int LAYOUT_ITEMTRENDING = 39;
  private static final int LAYOUT_LAYOUTBOTTOMEFFECT = 40;
  private static final int LAYOUT_LAYOUTDRIPBACKGROUND = 41;
  private static final int LAYOUT_LAYOUTEFFECTBACKGROUND = 42;
  private static final int LAYOUT_LAYOUTEFFECTDRIP = 43;
  private static final int LAYOUT_LAYOUTEFFECTFRAME = 44;
  private static final int LAYOUT_LAYOUTEFFECTNEON = 45;
  private static final int LAYOUT_LAYOUTEFFECTPIXLAB = 46;
  private static final int LAYOUT_LAYOUTEFFECTSTICKER = 47;
  private static final int LAYOUT_LAYOUTEFFECTWINGS = 48;
  private static final int LAYOUT_LAYOUTPIXLABFILTER = 49;
  private static final int LAYOUT_LAYOUTSHAREAPP = 50;
  private static final int LAYOUT_LAYOUTTOOLBAREFFECT = 51;
  private static final int LAYOUT_LAYOUTTOOLBARMAIN = 52;

  /**
   * The capacity of 52 matches the number of constants and puts, so the array never grows. The
   * array is public, static and mutable, and the static block below fills it before any method of
   * the class can run.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(52);

  static {
    // Keys are R.layout resource ids and values are the local ids above. For example,
    // R.layout.activity_main maps to 8. That selects the LAYOUT_ACTIVITYMAIN case, and with the
    // tag "layout/activity_main_0" it yields a MainBinding. A second put with the
    // same key would overwrite the first value.
    layoutIds.put(R.layout.activity_b_w_effect, LAYOUT_ACTIVITYBWEFFECT);
    layoutIds.put(R.layout.activity_blur_effect, LAYOUT_ACTIVITYBLUREFFECT);
    layoutIds.put(R.layout.activity_choose_photo, LAYOUT_ACTIVITYCHOOSEPHOTO);
    layoutIds.put(R.layout.activity_crop_photo, LAYOUT_ACTIVITYCROPPHOTO);
    layoutIds.put(R.layout.activity_drip_effect, LAYOUT_ACTIVITYDRIPEFFECT);
    layoutIds.put(R.layout.activity_erase, LAYOUT_ACTIVITYERASE);
    layoutIds.put(R.layout.activity_frame_effect, LAYOUT_ACTIVITYFRAMEEFFECT);
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.activity_motion_effect, LAYOUT_ACTIVITYMOTIONEFFECT);
    layoutIds.put(R.layout.activity_neon_effect, LAYOUT_ACTIVITYNEONEFFECT);
    layoutIds.put(R.layout.activity_pix_lab_effect, LAYOUT_ACTIVITYPIXLABEFFECT);
    layoutIds.put(R.layout.activity_premium, LAYOUT_ACTIVITYPREMIUM);
    layoutIds.put(R.layout.activity_save_photo, LAYOUT_ACTIVITYSAVEPHOTO);
    layoutIds.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    layoutIds.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIds.put(R.layout.activity_trending_effect, LAYOUT_ACTIVITYTRENDINGEFFECT);
    layoutIds.put(R.layout.activity_tutorial, LAYOUT_ACTIVITYTUTORIAL);
    layoutIds.put(R.layout.activity_view_photo, LAYOUT_ACTIVITYVIEWPHOTO);
    layoutIds.put(R.layout.activity_wings_effect, LAYOUT_ACTIVITYWINGSEFFECT);
    layoutIds.put(R.layout.dialog_confirm_blur, LAYOUT_DIALOGCONFIRMBLUR);
    layoutIds.put(R.layout.dialog_continue_edit, LAYOUT_DIALOGCONTINUEEDIT);
    layoutIds.put(R.layout.dialog_delete_photo, LAYOUT_DIALOGDELETEPHOTO);
    layoutIds.put(R.layout.dialog_exit_app, LAYOUT_DIALOGEXITAPP);
    layoutIds.put(R.layout.dialog_loading_photo, LAYOUT_DIALOGLOADINGPHOTO);
    layoutIds.put(R.layout.dialog_rate, LAYOUT_DIALOGRATE);
    layoutIds.put(R.layout.dialog_remove_background_image, LAYOUT_DIALOGREMOVEBACKGROUNDIMAGE);
    layoutIds.put(R.layout.dialog_reset_image, LAYOUT_DIALOGRESETIMAGE);
    layoutIds.put(R.layout.dialog_show_ads, LAYOUT_DIALOGSHOWADS);
    layoutIds.put(R.layout.fragment_create_new, LAYOUT_FRAGMENTCREATENEW);
    layoutIds.put(R.layout.fragment_my_gallery, LAYOUT_FRAGMENTMYGALLERY);
    layoutIds.put(R.layout.fragment_progress_dialog, LAYOUT_FRAGMENTPROGRESSDIALOG);
    layoutIds.put(R.layout.fragment_trending, LAYOUT_FRAGMENTTRENDING);
    layoutIds.put(R.layout.fragment_tutorial, LAYOUT_FRAGMENTTUTORIAL);
    layoutIds.put(R.layout.item_ads_create, LAYOUT_ITEMADSCREATE);
    layoutIds.put(R.layout.item_album_photo, LAYOUT_ITEMALBUMPHOTO);
    layoutIds.put(R.layout.item_effect, LAYOUT_ITEMEFFECT);
    layoutIds.put(R.layout.item_effect_create, LAYOUT_ITEMEFFECTCREATE);
    layoutIds.put(R.layout.item_photo, LAYOUT_ITEMPHOTO);
    layoutIds.put(R.layout.item_trending, LAYOUT_ITEMTRENDING);
    layoutIds.put(R.layout.layout_bottom_effect, LAYOUT_LAYOUTBOTTOMEFFECT);
    layoutIds.put(R.layout.layout_drip_background, LAYOUT_LAYOUTDRIPBACKGROUND);
    layoutIds.put(R.layout.layout_effect_background, LAYOUT_LAYOUTEFFECTBACKGROUND);
    layoutIds.put(R.layout.layout_effect_drip, LAYOUT_LAYOUTEFFECTDRIP);
    layoutIds.put(R.layout.layout_effect_frame, LAYOUT_LAYOUTEFFECTFRAME);
    layoutIds.put(R.layout.layout_effect_neon, LAYOUT_LAYOUTEFFECTNEON);
    layoutIds.put(R.layout.layout_effect_pix_lab, LAYOUT_LAYOUTEFFECTPIXLAB);
    layoutIds.put(R.layout.layout_effect_sticker, LAYOUT_LAYOUTEFFECTSTICKER);
    layoutIds.put(R.layout.layout_effect_wings, LAYOUT_LAYOUTEFFECTWINGS);
    layoutIds.put(R.layout.layout_pix_lab_filter, LAYOUT_LAYOUTPIXLABFILTER);
    layoutIds.put(R.layout.layout_share_app, LAYOUT_LAYOUTSHAREAPP);
    layoutIds.put(R.layout.layout_toolbar_effect, LAYOUT_LAYOUTTOOLBAREFFECT);
    layoutIds.put(R.layout.layout_toolbar_main, LAYOUT_LAYOUTTOOLBARMAIN);
  }

  /**
   * Returns a new one-element list on each call, holding a fresh mapper from
   * androidx.databinding.library.baseAdapters. Layout ids this class does not know can then be
   * tried against that mapper, since this class's own table holds only the 52 layouts above.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single add that follows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Worked path: R.layout.dialog_rate gives local id 25, and with a root tag of
   * "layout/dialog_rate_0" the DIALOGRATE case returns a new RateBinding. The same id with a tag
   * of "layout/dialog_rate_1" throws IllegalArgumentException, as does any other tag. An id that
   * is absent from the table returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get yields 0 for an unmapped id, which is why no local id is ever 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts in the table, so a view of another layout needs no tag to
      // get the null result.
      final Object tag = view.getTag();
      // A null tag fails here with a plain RuntimeException before any case runs. A non-null tag
      // that is wrong gets an IllegalArgumentException from its case instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // All 52 local ids have a case, and each case either returns or throws. So for any id read
      // from the table, control never reaches the final return.
      switch(localizedLayoutId) {
        // Each case calls "literal".equals(tag), so a tag that is not a String fails the check. A
        // String naming another layout, or carrying any suffix other than "_0", fails as well. The
        // binding class each case builds is fixed here, not derived from the layout name; for
        // example, activity_settings yields SettingsProBinding.
        case  LAYOUT_ACTIVITYBWEFFECT: {
          if ("layout/activity_b_w_effect_0".equals(tag)) {
            return new BwEditorBinding(bindingComponent, view);
          }
          // The message names the layout and echoes the received tag. For example, a blur root
          // passed with the activity_b_w_effect id gives "The tag for activity_b_w_effect is
          // invalid. Received: layout/activity_blur_effect_0".
          throw new IllegalArgumentException(("The tag for activity_b_w_effect is invalid. Received: " + tag));
        }
        case  LAYOUT_ACTIVITYBLUREFFECT: {
          if ("layout/activity_blur_effect_0".equals(tag)) {
            return new BlurEditorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for activity_blur_effect is invalid. Received: " + tag));
        }
        case  LAYOUT_ACTIVITYCHOOSEPHOTO: {
          if ("layout/activity_choose_photo_0".equals(tag)) {
            return new PhotoPickerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for activity_choose_photo is invalid. Received: " + tag));
        }
        case  LAYOUT_ACTIVITYCROPPHOTO: {
          if ("layout/activity_crop_photo_0".equals(tag)) {
            return new CropBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for activity_crop_photo is invalid. Received: " + tag));
        }
        case  LAYOUT_ACTIVITYDRIPEFFECT: {
          if ("layout/activity_drip_effect_0".equals(tag)) {
            return new DripEffectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for activity_drip_effect is invalid. Received: " + tag));
        }
        case  LAYOUT_ACTIVITYERASE: {
          if ("layout/activity_erase_0".equals(tag)) {
            return new EraseBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for activity_erase is invalid. Received: " + tag));
        }
        case  LAYOUT_ACTIVITYFRAMEEFFECT: {
          if ("layout/activity_frame_effect_0".equals(tag)) {
            return new FrameEditorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for activity_frame_effect is invalid. Received: " + tag));
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for activity_main is invalid. Received: " + tag));
        }
        case  LAYOUT_ACTIVITYMOTIONEFFECT: {
          if ("layout/activity_motion_effect_0".equals(tag)) {
            return new MotionEffectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for activity_motion_effect is invalid. Received: " + tag));
        }
        case  LAYOUT_ACTIVITYNEONEFFECT: {
          if ("layout/activity_neon_effect_0".equals(tag)) {
            return new NeonEffectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for activity_neon_effect is invalid. Received: " + tag));
        }
        case  LAYOUT_ACTIVITYPIXLABEFFECT: {
          if ("layout/activity_pix_lab_effect_0".equals(tag)) {
            return new PixLabEffectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for activity_pix_lab_effect is invalid. Received: " + tag));
        }
        case  LAYOUT_ACTIVITYPREMIUM: {
          if ("layout/activity_premium_0".equals(tag)) {
            return new PremiumBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for activity_premium is invalid. Received: " + tag));
        }
        case  LAYOUT_ACTIVITYSAVEPHOTO: {
          if ("layout/activity_save_photo_0".equals(tag)) {
            return new SavePhotoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for activity_save_photo is invalid. Received: " + tag));
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new SettingsProBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for activity_settings is invalid. Received: " + tag));
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for activity_splash is invalid. Received: " + tag));
        }
        case  LAYOUT_ACTIVITYTRENDINGEFFECT: {
          if ("layout/activity_trending_effect_0".equals(tag)) {
            return new TrendingEffectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for activity_trending_effect is invalid. Received: " + tag));
        }
        case  LAYOUT_ACTIVITYTUTORIAL: {
          if ("layout/activity_tutorial_0".equals(tag)) {
            return new TutorialBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for activity_tutorial is invalid. Received: " + tag));
        }
        case  LAYOUT_ACTIVITYVIEWPHOTO: {
          if ("layout/activity_view_photo_0".equals(tag)) {
            return new PhotoViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for activity_view_photo is invalid. Received: " + tag));
        }
        case  LAYOUT_ACTIVITYWINGSEFFECT: {
          if ("layout/activity_wings_effect_0".equals(tag)) {
            return new WingsEditorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for activity_wings_effect is invalid. Received: " + tag));
        }
        case  LAYOUT_DIALOGCONFIRMBLUR: {
          if ("layout/dialog_confirm_blur_0".equals(tag)) {
            return new BlurConfirmDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for dialog_confirm_blur is invalid. Received: " + tag));
        }
        case  LAYOUT_DIALOGCONTINUEEDIT: {
          if ("layout/dialog_continue_edit_0".equals(tag)) {
            return new LeaveDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for dialog_continue_edit is invalid. Received: " + tag));
        }
        case  LAYOUT_DIALOGDELETEPHOTO: {
          if ("layout/dialog_delete_photo_0".equals(tag)) {
            return new DeletePhotoDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for dialog_delete_photo is invalid. Received: " + tag));
        }
        case  LAYOUT_DIALOGEXITAPP: {
          if ("layout/dialog_exit_app_0".equals(tag)) {
            return new ExitDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for dialog_exit_app is invalid. Received: " + tag));
        }
        case  LAYOUT_DIALOGLOADINGPHOTO: {
          if ("layout/dialog_loading_photo_0".equals(tag)) {
            return new LoadingDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for dialog_loading_photo is invalid. Received: " + tag));
        }
        case  LAYOUT_DIALOGRATE: {
          if ("layout/dialog_rate_0".equals(tag)) {
            return new RateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for dialog_rate is invalid. Received: " + tag));
        }
        // The layout name and class name differ here: dialog_remove_background_image builds
        // ErrorBinding. Only this case ties them together.
        case  LAYOUT_DIALOGREMOVEBACKGROUNDIMAGE: {
          if ("layout/dialog_remove_background_image_0".equals(tag)) {
            return new ErrorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for dialog_remove_background_image is invalid. Received: " + tag));
        }
        case  LAYOUT_DIALOGRESETIMAGE: {
          if ("layout/dialog_reset_image_0".equals(tag)) {
            return new ConfirmDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for dialog_reset_image is invalid. Received: " + tag));
        }
        case  LAYOUT_DIALOGSHOWADS: {
          if ("layout/dialog_show_ads_0".equals(tag)) {
            return new ShowAdsDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for dialog_show_ads is invalid. Received: " + tag));
        }
        case  LAYOUT_FRAGMENTCREATENEW: {
          if ("layout/fragment_create_new_0".equals(tag)) {
            return new CreateEffectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for fragment_create_new is invalid. Received: " + tag));
        }
        case  LAYOUT_FRAGMENTMYGALLERY: {
          if ("layout/fragment_my_gallery_0".equals(tag)) {
            return new MyGalleryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for fragment_my_gallery is invalid. Received: " + tag));
        }
        case  LAYOUT_FRAGMENTPROGRESSDIALOG: {
          if ("layout/fragment_progress_dialog_0".equals(tag)) {
            return new ProgressFrameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for fragment_progress_dialog is invalid. Received: " + tag));
        }
        // Like local id 45 below, this case constructs a class whose name ends in Impl directly,
        // with the same two-argument constructor as the other cases.
        case  LAYOUT_FRAGMENTTRENDING: {
          if ("layout/fragment_trending_0".equals(tag)) {
            return new TrendingListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for fragment_trending is invalid. Received: " + tag));
        }
        case  LAYOUT_FRAGMENTTUTORIAL: {
          if ("layout/fragment_tutorial_0".equals(tag)) {
            return new FinalContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for fragment_tutorial is invalid. Received: " + tag));
        }
        case  LAYOUT_ITEMADSCREATE: {
          if ("layout/item_ads_create_0".equals(tag)) {
            return new AdsContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for item_ads_create is invalid. Received: " + tag));
        }
        case  LAYOUT_ITEMALBUMPHOTO: {
          if ("layout/item_album_photo_0".equals(tag)) {
            return new AlbumItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for item_album_photo is invalid. Received: " + tag));
        }
        case  LAYOUT_ITEMEFFECT: {
          if ("layout/item_effect_0".equals(tag)) {
            return new EffectItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for item_effect is invalid. Received: " + tag));
        }
        case  LAYOUT_ITEMEFFECTCREATE: {
          if ("layout/item_effect_create_0".equals(tag)) {
            return new EffectCreateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for item_effect_create is invalid. Received: " + tag));
        }
        case  LAYOUT_ITEMPHOTO: {
          if ("layout/item_photo_0".equals(tag)) {
            return new ThumbnailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for item_photo is invalid. Received: " + tag));
        }
        case  LAYOUT_ITEMTRENDING: {
          if ("layout/item_trending_0".equals(tag)) {
            return new TrendingThumbBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for item_trending is invalid. Received: " + tag));
        }
        case  LAYOUT_LAYOUTBOTTOMEFFECT: {
          if ("layout/layout_bottom_effect_0".equals(tag)) {
            return new EffectsListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for layout_bottom_effect is invalid. Received: " + tag));
        }
        case  LAYOUT_LAYOUTDRIPBACKGROUND: {
          if ("layout/layout_drip_background_0".equals(tag)) {
            return new DripBackgroundBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for layout_drip_background is invalid. Received: " + tag));
        }
        case  LAYOUT_LAYOUTEFFECTBACKGROUND: {
          if ("layout/layout_effect_background_0".equals(tag)) {
            return new BackgroundOpacityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for layout_effect_background is invalid. Received: " + tag));
        }
        case  LAYOUT_LAYOUTEFFECTDRIP: {
          if ("layout/layout_effect_drip_0".equals(tag)) {
            return new EffectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for layout_effect_drip is invalid. Received: " + tag));
        }
        case  LAYOUT_LAYOUTEFFECTFRAME: {
          if ("layout/layout_effect_frame_0".equals(tag)) {
            return new FrameEffectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for layout_effect_frame is invalid. Received: " + tag));
        }
        case  LAYOUT_LAYOUTEFFECTNEON: {
          if ("layout/layout_effect_neon_0".equals(tag)) {
            return new SpiralEffectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for layout_effect_neon is invalid. Received: " + tag));
        }
        case  LAYOUT_LAYOUTEFFECTPIXLAB: {
          if ("layout/layout_effect_pix_lab_0".equals(tag)) {
            return new EffectListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for layout_effect_pix_lab is invalid. Received: " + tag));
        }
        case  LAYOUT_LAYOUTEFFECTSTICKER: {
          if ("layout/layout_effect_sticker_0".equals(tag)) {
            return new StickerListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for layout_effect_sticker is invalid. Received: " + tag));
        }
        case  LAYOUT_LAYOUTEFFECTWINGS: {
          if ("layout/layout_effect_wings_0".equals(tag)) {
            return new WingsEffectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for layout_effect_wings is invalid. Received: " + tag));
        }
        case  LAYOUT_LAYOUTPIXLABFILTER: {
          if ("layout/layout_pix_lab_filter_0".equals(tag)) {
            return new FilterPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for layout_pix_lab_filter is invalid. Received: " + tag));
        }
        case  LAYOUT_LAYOUTSHAREAPP: {
          if ("layout/layout_share_app_0".equals(tag)) {
            return new ShareIconsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for layout_share_app is invalid. Received: " + tag));
        }
        case  LAYOUT_LAYOUTTOOLBAREFFECT: {
          if ("layout/layout_toolbar_effect_0".equals(tag)) {
            return new ToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for layout_toolbar_effect is invalid. Received: " + tag));
        }
        // This is the last case, local id 52, the highest value in the table; the switch has no
        // default branch.
        case  LAYOUT_LAYOUTTOOLBARMAIN: {
          if ("layout/layout_toolbar_main_0".equals(tag)) {
            return new HomeToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(("The tag for layout_toolbar_main is invalid. Received: " + tag));
        }
      }
    }
    // Reached only when layoutId has no entry in layoutIds. The view is not touched on this path,
    // so it may be untagged.
    return null;
  }

  /**
   * Variant that takes several root views for one layout. For a known layout it requires the first
   * view to carry a tag and otherwise throws RuntimeException. No branch constructs a binding, so
   * every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked before the lookup, so views[0] below is never read from an empty array. A null or
    // empty array gives null even for a known layout id.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: 0 means the id is not one of this class's layouts.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other entries of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Unknown layouts and known layouts with a tagged first view both end here, so callers get
    // null in both cases.
    return null;
  }

  /** The layout id for a root tag "layout/<name>_0", read from R.layout; 0 for any other tag. */
  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one without both the "layout/" prefix and the "_0" suffix, gives 0 before any
    // reflection. Passing both checks guarantees a length of at least 9, because the "/" that ends
    // the prefix cannot also be the "_" that starts the suffix. This keeps the substring bounds
    // below in order.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    // Resolves the name against R.layout by reflection rather than through a second table, so it
    // stays in step with the resource class.
    try {
      // Strips the 7-character prefix and the 2-character suffix, so "layout/activity_main_0"
      // becomes "activity_main". It then reads that public static int field of R.layout, where
      // getInt(null) is allowed because a static field needs no receiver.
      return R.layout.class.getField(tag.substring("layout/".length(), tag.length() - 2)).getInt(null);
    } catch (ReflectiveOperationException e) {
      // A name with no matching field, such as "layout/no_such_layout_0", raises
      // NoSuchFieldException, a ReflectiveOperationException, and maps to 0. The tag "layout/_0"
      // ends here too, because the empty name matches no field. A malformed tag and an unknown one
      // therefore look the same to the caller.
      return 0;
    }
  }

  /** The layouts declare no variables, so only BR._all (0) has a name. */
  @Override
  public String convertBrIdToString(int localId) {
    // Every id other than 0, negatives included, gives null, so callers must handle null for any
    // id but 0.
    return localId == 0 ? "_all" : null;
  }
}
