package app.effects.callbacks;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.palette.graphics.Palette;

import app.ads.AdHolder;
import app.curve.ControlPoint;
import app.databinding.BlurEditorBaseBinding;
import app.databinding.BwEditorBaseBinding;
import app.databinding.StickerEditorBindingBase;
import app.dialog.RemoveBackgroundDialog;
import app.dialog.ShowAdsDialog;
import app.billing.DispatchRunnable;
import app.effect.BrightnessEffect;
import app.effect.ContrastEffect;
import app.effect.CurveEffect;
import app.effect.GrainEffect;
import app.effect.SaturationEffect;
import app.effect.VignetteEffect;
import app.erase.EraseFullScreenAdHandler;
import app.filter.FilterItem;
import app.thumb.FilterModel;
import app.thumb.ThumbnailCache;

import com.mirorix.photoeditor.photolab.R;
import com.mirorix.photoeditor.photolab.ui.activities.effects.BWEffectActivity;
import com.mirorix.photoeditor.photolab.ui.activities.effects.BlurEffectActivity;
import com.mirorix.photoeditor.photolab.ui.activities.effects.DripEffectActivity;
import com.mirorix.photoeditor.photolab.ui.activities.effects.FrameEffectActivity;
import com.mirorix.photoeditor.photolab.ui.activities.effects.MotionEffectActivity;
import com.mirorix.photoeditor.photolab.ui.activities.effects.NeonEffectActivity;
import com.mirorix.photoeditor.photolab.ui.activities.effects.PixLabEffectActivity;
import com.mirorix.photoeditor.photolab.ui.activities.effects.TrendingEffectActivity;
import com.mirorix.photoeditor.photolab.ui.activities.effects.WingsEffectActivity;
import com.mirorix.photoeditor.photolab.ui.activities.erase.EraseActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Runnable that switches on kind; each constructor fixes kind together with the types stored in
 * first and second, and run() casts them back by kind. A new case needs its own kind value and a
 * constructor whose argument types match the casts, or run() throws ClassCastException.
 */
public final class EffectTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public EffectTask(String imagePath, BWEffectActivity bwEffectActivity) {
        this.kind = 0;
        this.first = imagePath;
        this.second = bwEffectActivity;
    }

    public EffectTask(String imagePath, BlurEffectActivity blurEffectActivity) {
        this.kind = 1;
        this.first = imagePath;
        this.second = blurEffectActivity;
    }

    public EffectTask(DripEffectActivity dripEffectActivity, ShowAdsDialog showAdsDialog) {
        this.kind = 2;
        this.first = dripEffectActivity;
        this.second = showAdsDialog;
    }

    public EffectTask(FrameEffectActivity frameEffectActivity, ShowAdsDialog showAdsDialog) {
        this.kind = 3;
        this.first = frameEffectActivity;
        this.second = showAdsDialog;
    }

    public EffectTask(MotionEffectActivity motionEffectActivity, ShowAdsDialog showAdsDialog) {
        this.kind = 4;
        this.first = motionEffectActivity;
        this.second = showAdsDialog;
    }

    public EffectTask(NeonEffectActivity neonEffectActivity, RemoveBackgroundDialog removeBackgroundDialog) {
        this.kind = 5;
        this.first = neonEffectActivity;
        this.second = removeBackgroundDialog;
    }

    public EffectTask(Bitmap bitmap, PixLabEffectActivity pixLabEffectActivity) {
        this.kind = 6;
        this.first = bitmap;
        this.second = pixLabEffectActivity;
    }

    public EffectTask(TrendingEffectActivity trendingEffectActivity, ShowAdsDialog showAdsDialog) {
        this.kind = 7;
        this.first = trendingEffectActivity;
        this.second = showAdsDialog;
    }

    public EffectTask(WingsEffectActivity wingsEffectActivity, ShowAdsDialog showAdsDialog) {
        this.kind = 8;
        this.first = wingsEffectActivity;
        this.second = showAdsDialog;
    }

    /**
     * Kind 9 and kind 10 both take an EraseActivity; only the type of the second argument picks
     * which branch runs.
     */
    public EffectTask(EraseActivity eraseActivity, ShowAdsDialog showAdsDialog) {
        this.kind = 9;
        this.first = eraseActivity;
        this.second = showAdsDialog;
    }

    public EffectTask(EraseActivity eraseActivity, ProgressDialog progressDialog) {
        this.kind = 10;
        this.first = eraseActivity;
        this.second = progressDialog;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String bwImagePath = (String) this.first;
                BWEffectActivity bwActivity = (BWEffectActivity) this.second;
                ImageView imageView = BWEffectActivity.imageView;
                // The static field is overwritten before the null check, so a failed decode leaves
                // originalBitmap null while grayBitmap keeps the previous image.
                BWEffectActivity.originalBitmap = BitmapFactory.decodeFile(bwImagePath);
                if (BWEffectActivity.originalBitmap != null) {
                    // The gray copy is built only from a decoded bitmap, so grayBitmap is never
                    // replaced by a null result.
                    BWEffectActivity.grayBitmap = bwActivity.toGrayscale(BWEffectActivity.originalBitmap);
                    // Runs only after a successful decode. The view setup below starts with
                    // initDrawing and resets the save scale to 1.0 before fitScreen, then
                    // refreshes.
                    bwActivity.clearCacheDirectory();
                    ((BwEditorBaseBinding) bwActivity.getBinding()).drawingImageView.initCanvas();
                    ((BwEditorBaseBinding) bwActivity.getBinding()).drawingImageView.setSaveScale(1.0f);
                    ((BwEditorBaseBinding) bwActivity.getBinding()).drawingImageView.fitImageToView();
                    ((BwEditorBaseBinding) bwActivity.getBinding()).drawingImageView.refreshMatrixValues();
                    ((BwEditorBaseBinding) bwActivity.getBinding()).drawingImageView.updateBrushScale();
                    return;
                }
                return;
            case 1:
                String blurImagePath = (String) this.first;
                BlurEffectActivity blurActivity = (BlurEffectActivity) this.second;
                Bitmap bitmap = BlurEffectActivity.originalBitmap;
                // As in kind 0, the static field is replaced before the null check.
                BlurEffectActivity.originalBitmap = BitmapFactory.decodeFile(blurImagePath);
                // clearCanvasLogs runs even when decoding failed and originalBitmap is now null.
                blurActivity.clearCanvasLogs();
                Bitmap bitmap2 = BlurEffectActivity.originalBitmap;
                if (bitmap2 != null) {
                    // The blur strength comes from the touch view's current opacity, so the
                    // blurred copy follows whatever opacity the view holds at this moment.
                    BlurEffectActivity.blurredBitmap = blurActivity.blurBitmap(blurActivity, bitmap2, ((BlurEditorBaseBinding) blurActivity.getBinding()).touchImageView.getOpacity());
                    ((BlurEditorBaseBinding) blurActivity.getBinding()).touchImageView.initDrawing();
                    ((BlurEditorBaseBinding) blurActivity.getBinding()).touchImageView.setSaveScale(1.0f);
                    ((BlurEditorBaseBinding) blurActivity.getBinding()).touchImageView.fitScreen();
                    ((BlurEditorBaseBinding) blurActivity.getBinding()).touchImageView.refreshMatrix();
                    ((BlurEditorBaseBinding) blurActivity.getBinding()).touchImageView.refreshDrawing();
                    return;
                }
                return;
            case 2:
                DripEffectActivity dripActivity = (DripEffectActivity) this.first;
                ShowAdsDialog showAdsDialog = (ShowAdsDialog) this.second;
                Bitmap bitmap3 = DripEffectActivity.pendingBitmap;
                // Kinds 2, 3, 4, 7, 8 and 9 share this shape. When bannerLoaded is true they do
                // nothing at all.
                if (!AdHolder.bannerLoaded) {
                    // The listener is stored in a static slot and replaces any earlier one. It is
                    // assigned before show() so it is in place when the ad is shown, and it stays
                    // assigned even when no interstitial is loaded.
                    AdHolder.fullScreenListener = new DripFullScreenAdHandler(dripActivity, showAdsDialog);
                    InterstitialAd interstitialAd = AdHolder.interstitialAd;
                    if (interstitialAd != null) {
                        interstitialAd.show(dripActivity);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                FrameEffectActivity frameActivity = (FrameEffectActivity) this.first;
                ShowAdsDialog showAdsDialog2 = (ShowAdsDialog) this.second;
                Bitmap bitmap4 = FrameEffectActivity.sourceBitmap;
                if (!AdHolder.bannerLoaded) {
                    AdHolder.fullScreenListener = new FrameEffectDialogCallback(frameActivity, showAdsDialog2);
                    InterstitialAd interstitialAd2 = AdHolder.interstitialAd;
                    if (interstitialAd2 != null) {
                        interstitialAd2.show(frameActivity);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                MotionEffectActivity motionActivity = (MotionEffectActivity) this.first;
                ShowAdsDialog showAdsDialog3 = (ShowAdsDialog) this.second;
                Bitmap bitmap5 = MotionEffectActivity.sourceBitmap;
                if (!AdHolder.bannerLoaded) {
                    AdHolder.fullScreenListener = new MotionEffectDialogCallback(motionActivity, showAdsDialog3);
                    InterstitialAd interstitialAd3 = AdHolder.interstitialAd;
                    if (interstitialAd3 != null) {
                        interstitialAd3.show(motionActivity);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                NeonEffectActivity neonActivity = (NeonEffectActivity) this.first;
                RemoveBackgroundDialog removeBackgroundDialog = (RemoveBackgroundDialog) this.second;
                Bitmap bitmap6 = neonActivity.editedBitmap;
                // A null editedBitmap ends the task with the dialog left as it is and the image
                // view untouched.
                if (bitmap6 != null) {
                    // A null e on the built palette shows the dialog error and a toast; any other
                    // result dismisses the dialog. The image view gets the bitmap in both cases.
                    if (new Palette.Builder(bitmap6).generate().getDominantSwatch() == null) {
                        removeBackgroundDialog.showError();
                        String string = neonActivity.getString(R.string.text_not_detect_human);
                        neonActivity.showToast(string);
                    } else {
                        removeBackgroundDialog.dismiss();
                    }
                    ((StickerEditorBindingBase) neonActivity.getBinding()).setImage.setImageBitmap(bitmap6);
                    return;
                }
                return;
            case 6:
                Bitmap original_copy = (Bitmap) this.first;
                PixLabEffectActivity pixLabActivity = (PixLabEffectActivity) this.second;
                Bitmap bitmap7 = PixLabEffectActivity.sourceBitmap;
                List<FilterModel> oldThumbs = ThumbnailCache.thumbs;
                // Fresh lists are assigned rather than cleared, so any code still holding the old
                // lists keeps their contents.
                ThumbnailCache.thumbs = new ArrayList<>();
                ThumbnailCache.processedThumbs = new ArrayList<>();
                ArrayList list2 = new ArrayList();
                int i = 0;
                // The first entry wraps the unfiltered image with no filter and goes into both
                // thumbs and list2.
                FilterModel filterModel = new FilterModel();
                filterModel.image = original_copy;
                ThumbnailCache.thumbs.add(filterModel);
                list2.add(filterModel);
                ArrayList arrayList = new ArrayList();
                // Every control point array below starts at (0, 0), ends at (255, 255) and lists x
                // in ascending order. A null slot passed to CurveEffect leaves that position
                // without points.
                ControlPoint[] rgbControlPoints = {new ControlPoint(0.0f, 0.0f), new ControlPoint(80.0f, 43.0f), new ControlPoint(149.0f, 102.0f), new ControlPoint(201.0f, 173.0f), new ControlPoint(255.0f, 255.0f)};
                ControlPoint[] v = {new ControlPoint(0.0f, 0.0f), new ControlPoint(125.0f, 147.0f), new ControlPoint(177.0f, 199.0f), new ControlPoint(213.0f, 228.0f), new ControlPoint(255.0f, 255.0f)};
                ControlPoint[] s = {new ControlPoint(0.0f, 0.0f), new ControlPoint(57.0f, 76.0f), new ControlPoint(103.0f, 130.0f), new ControlPoint(167.0f, 192.0f), new ControlPoint(211.0f, 229.0f), new ControlPoint(255.0f, 255.0f)};
                ControlPoint[] h = {new ControlPoint(0.0f, 0.0f), new ControlPoint(38.0f, 62.0f), new ControlPoint(75.0f, 112.0f), new ControlPoint(116.0f, 158.0f), new ControlPoint(171.0f, 204.0f), new ControlPoint(212.0f, 233.0f), new ControlPoint(255.0f, 255.0f)};
                FilterItem filterItem = new FilterItem();
                filterItem.name = pixLabActivity.getString(R.string.struck);
                CurveEffect curveEffect = new CurveEffect(rgbControlPoints, v, s, h);
                // Sub-filters are stored in the order they are added, and the order of arrayList
                // sets the order of thumbnails.
                filterItem.subFilters.add(curveEffect);
                arrayList.add(filterItem);
                ControlPoint[] rgbControlPoints2 = {new ControlPoint(0.0f, 0.0f), new ControlPoint(56.0f, 68.0f), new ControlPoint(196.0f, 206.0f), new ControlPoint(255.0f, 255.0f)};
                ControlPoint[] v2 = {new ControlPoint(0.0f, 0.0f), new ControlPoint(46.0f, 77.0f), new ControlPoint(160.0f, 200.0f), new ControlPoint(255.0f, 255.0f)};
                ControlPoint[] h2 = {new ControlPoint(0.0f, 0.0f), new ControlPoint(33.0f, 86.0f), new ControlPoint(126.0f, 220.0f), new ControlPoint(255.0f, 255.0f)};
                FilterItem filterItem2 = new FilterItem(pixLabActivity.getString(R.string.clarendon));
                ContrastEffect contrastEffect = new ContrastEffect(1.5f);
                filterItem2.subFilters.add(contrastEffect);
                BrightnessEffect brightnessEffect = new BrightnessEffect(-10);
                filterItem2.subFilters.add(brightnessEffect);
                CurveEffect curveEffect2 = new CurveEffect(null, rgbControlPoints2, v2, h2);
                filterItem2.subFilters.add(curveEffect2);
                arrayList.add(filterItem2);
                FilterItem filterItem3 = new FilterItem(pixLabActivity.getString(R.string.oldman));
                BrightnessEffect brightnessEffect2 = new BrightnessEffect(30);
                filterItem3.subFilters.add(brightnessEffect2);
                SaturationEffect saturationEffect = new SaturationEffect(0.8f);
                filterItem3.subFilters.add(saturationEffect);
                ContrastEffect contrastEffect2 = new ContrastEffect(1.3f);
                filterItem3.subFilters.add(contrastEffect2);
                VignetteEffect vignetteEffect = new VignetteEffect(pixLabActivity, 100);
                filterItem3.subFilters.add(vignetteEffect);
                GrainEffect grainEffect = new GrainEffect(100, 0.2f, 0.2f, 0.1f);
                filterItem3.subFilters.add(grainEffect);
                arrayList.add(filterItem3);
                FilterItem filterItem4 = new FilterItem(pixLabActivity.getString(R.string.mars));
                ContrastEffect contrastEffect3 = new ContrastEffect(1.5f);
                filterItem4.subFilters.add(contrastEffect3);
                BrightnessEffect brightnessEffect3 = new BrightnessEffect(10);
                filterItem4.subFilters.add(brightnessEffect3);
                arrayList.add(filterItem4);
                ControlPoint[] rgbControlPoints3 = {new ControlPoint(0.0f, 0.0f), new ControlPoint(39.0f, 70.0f), new ControlPoint(150.0f, 200.0f), new ControlPoint(255.0f, 255.0f)};
                ControlPoint[] controlPoints2 = {new ControlPoint(0.0f, 0.0f), new ControlPoint(45.0f, 64.0f), new ControlPoint(170.0f, 190.0f), new ControlPoint(255.0f, 255.0f)};
                FilterItem filterItem5 = new FilterItem(pixLabActivity.getString(R.string.rise));
                ContrastEffect contrastEffect4 = new ContrastEffect(1.9f);
                filterItem5.subFilters.add(contrastEffect4);
                BrightnessEffect brightnessEffect4 = new BrightnessEffect(60);
                filterItem5.subFilters.add(brightnessEffect4);
                VignetteEffect vignetteEffect2 = new VignetteEffect(pixLabActivity, 200);
                filterItem5.subFilters.add(vignetteEffect2);
                CurveEffect curveEffect3 = new CurveEffect(null, controlPoints2, null, rgbControlPoints3);
                filterItem5.subFilters.add(curveEffect3);
                arrayList.add(filterItem5);
                ControlPoint[] rgbControlPoints4 = {new ControlPoint(0.0f, 0.0f), new ControlPoint(39.0f, 70.0f), new ControlPoint(150.0f, 200.0f), new ControlPoint(255.0f, 255.0f)};
                ControlPoint[] controlPoints4 = {new ControlPoint(0.0f, 0.0f), new ControlPoint(45.0f, 64.0f), new ControlPoint(170.0f, 190.0f), new ControlPoint(255.0f, 255.0f)};
                FilterItem filterItem6 = new FilterItem(pixLabActivity.getString(R.string.april));
                ContrastEffect contrastEffect5 = new ContrastEffect(1.5f);
                filterItem6.subFilters.add(contrastEffect5);
                BrightnessEffect brightnessEffect5 = new BrightnessEffect(5);
                filterItem6.subFilters.add(brightnessEffect5);
                VignetteEffect vignetteEffect3 = new VignetteEffect(pixLabActivity, 150);
                filterItem6.subFilters.add(vignetteEffect3);
                CurveEffect curveEffect4 = new CurveEffect(null, controlPoints4, null, rgbControlPoints4);
                filterItem6.subFilters.add(curveEffect4);
                arrayList.add(filterItem6);
                ControlPoint[] h5 = {new ControlPoint(0.0f, 0.0f), new ControlPoint(11.0f, 40.0f), new ControlPoint(36.0f, 99.0f), new ControlPoint(86.0f, 151.0f), new ControlPoint(167.0f, 209.0f), new ControlPoint(255.0f, 255.0f)};
                FilterItem filterItem7 = new FilterItem(pixLabActivity.getString(R.string.amazon));
                ContrastEffect contrastEffect6 = new ContrastEffect(1.2f);
                filterItem7.subFilters.add(contrastEffect6);
                CurveEffect curveEffect5 = new CurveEffect(null, null, null, h5);
                filterItem7.subFilters.add(curveEffect5);
                arrayList.add(filterItem7);
                ControlPoint[] rgbControlPoints5 = {new ControlPoint(0.0f, 0.0f), new ControlPoint(34.0f, 6.0f), new ControlPoint(69.0f, 23.0f), new ControlPoint(100.0f, 58.0f), new ControlPoint(150.0f, 154.0f), new ControlPoint(176.0f, 196.0f), new ControlPoint(207.0f, 233.0f), new ControlPoint(255.0f, 255.0f)};
                FilterItem filterItem8 = new FilterItem();
                filterItem8.name = pixLabActivity.getString(R.string.starlit);
                CurveEffect curveEffect6 = new CurveEffect(rgbControlPoints5, null, null, null);
                filterItem8.subFilters.add(curveEffect6);
                arrayList.add(filterItem8);
                ControlPoint[] r = {new ControlPoint(0.0f, 0.0f), new ControlPoint(174.0f, 109.0f), new ControlPoint(255.0f, 255.0f)};
                ControlPoint[] g = {new ControlPoint(0.0f, 0.0f), new ControlPoint(70.0f, 114.0f), new ControlPoint(157.0f, 145.0f), new ControlPoint(255.0f, 255.0f)};
                ControlPoint[] b = {new ControlPoint(0.0f, 0.0f), new ControlPoint(109.0f, 138.0f), new ControlPoint(255.0f, 255.0f)};
                ControlPoint[] h6 = {new ControlPoint(0.0f, 0.0f), new ControlPoint(113.0f, 152.0f), new ControlPoint(255.0f, 255.0f)};
                FilterItem filterItem9 = new FilterItem();
                filterItem9.name = pixLabActivity.getString(R.string.whisper);
                ContrastEffect contrastEffect7 = new ContrastEffect(1.5f);
                filterItem9.subFilters.add(contrastEffect7);
                CurveEffect curveEffect7 = new CurveEffect(r, g, b, h6);
                filterItem9.subFilters.add(curveEffect7);
                arrayList.add(filterItem9);
                ControlPoint[] h7 = {new ControlPoint(0.0f, 0.0f), new ControlPoint(165.0f, 114.0f), new ControlPoint(255.0f, 255.0f)};
                FilterItem filterItem10 = new FilterItem();
                filterItem10.name = pixLabActivity.getString(R.string.lime);
                CurveEffect curveEffect8 = new CurveEffect(null, null, null, h7);
                filterItem10.subFilters.add(curveEffect8);
                arrayList.add(filterItem10);
                ControlPoint[] controlPoints11 = {new ControlPoint(0.0f, 0.0f), new ControlPoint(113.0f, 142.0f), new ControlPoint(255.0f, 255.0f)};
                FilterItem filterItem11 = new FilterItem(pixLabActivity.getString(R.string.haan));
                ContrastEffect contrastEffect8 = new ContrastEffect(1.3f);
                filterItem11.subFilters.add(contrastEffect8);
                BrightnessEffect brightnessEffect6 = new BrightnessEffect(60);
                filterItem11.subFilters.add(brightnessEffect6);
                VignetteEffect vignetteEffect4 = new VignetteEffect(pixLabActivity, 200);
                filterItem11.subFilters.add(vignetteEffect4);
                CurveEffect curveEffect9 = new CurveEffect(null, null, controlPoints11, null);
                filterItem11.subFilters.add(curveEffect9);
                arrayList.add(filterItem11);
                ControlPoint[] controlPoints10 = {new ControlPoint(0.0f, 0.0f), new ControlPoint(86.0f, 34.0f), new ControlPoint(117.0f, 41.0f), new ControlPoint(146.0f, 80.0f), new ControlPoint(170.0f, 151.0f), new ControlPoint(200.0f, 214.0f), new ControlPoint(225.0f, 242.0f), new ControlPoint(255.0f, 255.0f)};
                FilterItem filterItem12 = new FilterItem();
                filterItem12.name = pixLabActivity.getString(R.string.bluemess);
                CurveEffect curveEffect10 = new CurveEffect(null, controlPoints10, null, null);
                filterItem12.subFilters.add(curveEffect10);
                BrightnessEffect brightnessEffect7 = new BrightnessEffect(30);
                filterItem12.subFilters.add(brightnessEffect7);
                ContrastEffect contrastEffect9 = new ContrastEffect(1.0f);
                filterItem12.subFilters.add(contrastEffect9);
                arrayList.add(filterItem12);
                FilterItem filterItem13 = new FilterItem(pixLabActivity.getString(R.string.adele));
                SaturationEffect saturationEffect2 = new SaturationEffect(-100.0f);
                filterItem13.subFilters.add(saturationEffect2);
                arrayList.add(filterItem13);
                FilterItem filterItem14 = new FilterItem(pixLabActivity.getString(R.string.cruz));
                SaturationEffect saturationEffect3 = new SaturationEffect(-100.0f);
                filterItem14.subFilters.add(saturationEffect3);
                ContrastEffect contrastEffect10 = new ContrastEffect(1.3f);
                filterItem14.subFilters.add(contrastEffect10);
                BrightnessEffect brightnessEffect8 = new BrightnessEffect(20);
                filterItem14.subFilters.add(brightnessEffect8);
                arrayList.add(filterItem14);
                FilterItem filterItem15 = new FilterItem(pixLabActivity.getString(R.string.metropolis));
                SaturationEffect saturationEffect4 = new SaturationEffect(-1.0f);
                filterItem15.subFilters.add(saturationEffect4);
                ContrastEffect contrastEffect11 = new ContrastEffect(1.7f);
                filterItem15.subFilters.add(contrastEffect11);
                BrightnessEffect brightnessEffect9 = new BrightnessEffect(70);
                filterItem15.subFilters.add(brightnessEffect9);
                arrayList.add(filterItem15);
                FilterItem filterItem16 = new FilterItem(pixLabActivity.getString(R.string.audrey));
                ControlPoint[] controlPoints17 = {new ControlPoint(0.0f, 0.0f), new ControlPoint(124.0f, 138.0f), new ControlPoint(255.0f, 255.0f)};
                SaturationEffect saturationEffect5 = new SaturationEffect(-100.0f);
                filterItem16.subFilters.add(saturationEffect5);
                ContrastEffect contrastEffect12 = new ContrastEffect(1.3f);
                filterItem16.subFilters.add(contrastEffect12);
                BrightnessEffect brightnessEffect10 = new BrightnessEffect(20);
                filterItem16.subFilters.add(brightnessEffect10);
                CurveEffect curveEffect11 = new CurveEffect(null, controlPoints17, null, null);
                filterItem16.subFilters.add(curveEffect11);
                arrayList.add(filterItem16);
                // The last three filters get no thumbnail.
                int n = arrayList.size() - 3;
                // With three or fewer filters n is 0 or less, and the guard keeps the do-while
                // from running once.
                if (n > 0) {
                    do {
                        int i2 = i;
                        i++;
                        // i starts at 0, and the post-increment makes the first pass read index 0.
                        FilterItem filterItem17 = (FilterItem) arrayList.get(i2);
                        FilterModel filterModel2 = new FilterModel();
                        // Every model starts from the same original_copy. The loop below replaces
                        // each model's image with a scaled copy.
                        filterModel2.image = original_copy;
                        filterModel2.filter = filterItem17;
                        ThumbnailCache.thumbs.add(filterModel2);
                    } while (i < n);
                }
                for (FilterModel filterModel3 : ThumbnailCache.thumbs) {
                    // The dimension is a float in pixels and the cast truncates it, so 80.6
                    // becomes 80. Thumbnails are always square, so the aspect ratio is not kept,
                    // and the false flag turns off bitmap filtering while scaling.
                    float size = pixLabActivity.getResources().getDimension(R.dimen.thumbnail_size);
                    Bitmap bitmap9 = filterModel3.image;
                    Bitmap thumbImage = Bitmap.createScaledBitmap(bitmap9, (int) size, (int) size, false);
                    filterModel3.image = thumbImage;
                    FilterItem filterItem18 = filterModel3.filter;
                    // Each filter runs on the small scaled copy, never on the full-size image.
                    filterModel3.image = filterItem18.processFilter(thumbImage);
                    ThumbnailCache.processedThumbs.add(filterModel3);
                }
                List<FilterModel> list4 = ThumbnailCache.processedThumbs;
                // list2 starts with the unfiltered entry, followed by every processed thumbnail in
                // order.
                list2.addAll(list4);
                // Only the delivery of list2 is posted to the UI thread; the scaling and filtering
                // above run on whichever thread calls run().
                pixLabActivity.runOnUiThread(new PixLabFilterListAction(pixLabActivity, list2));
                return;
            case 7:
                TrendingEffectActivity trendingActivity = (TrendingEffectActivity) this.first;
                ShowAdsDialog showAdsDialog4 = (ShowAdsDialog) this.second;
                Bitmap bitmap10 = TrendingEffectActivity.sourceBitmap;
                if (!AdHolder.bannerLoaded) {
                    AdHolder.fullScreenListener = new TrendingEffectDialogCallback(trendingActivity, showAdsDialog4);
                    InterstitialAd interstitialAd4 = AdHolder.interstitialAd;
                    if (interstitialAd4 != null) {
                        interstitialAd4.show(trendingActivity);
                        return;
                    }
                    return;
                }
                return;
            case 8:
                WingsEffectActivity wingsActivity = (WingsEffectActivity) this.first;
                ShowAdsDialog showAdsDialog5 = (ShowAdsDialog) this.second;
                Bitmap bitmap11 = WingsEffectActivity.sharedBitmap;
                if (!AdHolder.bannerLoaded) {
                    AdHolder.fullScreenListener = new WingsDialogCallback(wingsActivity, showAdsDialog5);
                    InterstitialAd interstitialAd5 = AdHolder.interstitialAd;
                    if (interstitialAd5 != null) {
                        interstitialAd5.show(wingsActivity);
                        return;
                    }
                    return;
                }
                return;
            case 9:
                EraseActivity eraseActivity = (EraseActivity) this.first;
                ShowAdsDialog showAdsDialog6 = (ShowAdsDialog) this.second;
                Bitmap bitmap12 = EraseActivity.sourceBitmap;
                if (!AdHolder.bannerLoaded) {
                    AdHolder.fullScreenListener = new EraseFullScreenAdHandler(eraseActivity, showAdsDialog6);
                    InterstitialAd interstitialAd6 = AdHolder.interstitialAd;
                    if (interstitialAd6 != null) {
                        interstitialAd6.show(eraseActivity);
                        return;
                    }
                    return;
                }
                return;
            case 10:
                EraseActivity eraseActivity2 = (EraseActivity) this.first;
                ProgressDialog progressDialog = (ProgressDialog) this.second;
                Bitmap bitmap13 = EraseActivity.sourceBitmap;
                try {
                    // When called off the UI thread, runOnUiThread only posts the work and
                    // returns; the 500 ms sleep gives that work time to start before the dialog is
                    // dismissed.
                    eraseActivity2.runOnUiThread(new DispatchRunnable(eraseActivity2));
                    Thread.sleep(500);
                } catch (Exception e) {
                    // An exception, including an interrupt during the sleep, is only printed, and
                    // the dialog is still dismissed below.
                    e.printStackTrace();
                }
                progressDialog.dismiss();
                return;
        }
    }
}
