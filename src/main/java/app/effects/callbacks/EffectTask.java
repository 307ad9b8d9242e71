/*
 * Runs one of eleven jobs for the photo-effect and erase screens, chosen by the kind value that
 * each constructor overload fixes. run() casts first and second back to that constructor's
 * argument types. Depending on the kind, it then decodes an image into static bitmap fields and
 * resets a drawing view, installs a full-screen ad listener and shows a loaded interstitial,
 * checks an edited bitmap with Palette, builds filtered thumbnails for the filter picker, or posts
 * a DispatchRunnable and dismisses a progress dialog after a pause. State is shared through static
 * fields: the activities' bitmaps, AdHolder's listener and ad, and ThumbnailCache's lists. Apart
 * from the two runOnUiThread calls, every step, including the view calls in kinds 0, 1 and 5, runs
 * on whatever thread calls run().
 */
package app.effects.callbacks;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.palette.graphics.Palette;

import app.ads.AdHolder;
import app.curve.ControlPoint;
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

/**
 * Runnable that switches on kind; each constructor fixes kind together with the types stored in
 * first and second, and run() casts them back by kind. A new case needs its own kind value and a
 * constructor whose argument types match the casts, or run() throws ClassCastException.
 */
public final class EffectTask implements Runnable {
    /**
     * Selects the switch branch in run(). Each constructor sets it once to a value from 0 to 10,
     * so a given task always performs the same job however often it is run.
     */
    public final int kind;
    /**
     * Holds the first constructor argument as Object: an image path for kinds 0 and 1, a Bitmap
     * for kind 6, and the activity for every other kind.
     */
    public final Object first;
    /**
     * Holds the second argument: the activity for kinds 0, 1 and 6, a ShowAdsDialog for kinds 2,
     * 3, 4, 7, 8 and 9, a RemoveBackgroundDialog for kind 5 and a ProgressDialog for kind 10.
     */
    public final Object second;

    /**
     * Kind 0. The path is only decoded when run() is called, so a file that is missing or
     * unreadable at that moment makes BitmapFactory return null and the grayscale branch is
     * skipped.
     */
    public EffectTask(String imagePath, BWEffectActivity bwEffectActivity) {
        this.kind = 0;
        this.first = imagePath;
        this.second = bwEffectActivity;
    }

    /**
     * Kind 1. It takes the same path-then-activity order as kind 0 and is told apart at compile
     * time only by the activity type.
     */
    public EffectTask(String imagePath, BlurEffectActivity blurEffectActivity) {
        this.kind = 1;
        this.first = imagePath;
        this.second = blurEffectActivity;
    }

    /**
     * Kind 2. Kinds 2, 3, 4, 7, 8 and 9 share one shape, an activity plus a ShowAdsDialog, and
     * differ only in which listener class run() builds from the pair.
     */
    public EffectTask(DripEffectActivity dripEffectActivity, ShowAdsDialog showAdsDialog) {
        this.kind = 2;
        this.first = dripEffectActivity;
        this.second = showAdsDialog;
    }

    /**
     * Kind 3, the frame screen's form of the ad pattern; run() wraps both arguments in a
     * FrameEffectDialogCallback.
     */
    public EffectTask(FrameEffectActivity frameEffectActivity, ShowAdsDialog showAdsDialog) {
        this.kind = 3;
        this.first = frameEffectActivity;
        this.second = showAdsDialog;
    }

    /**
     * Kind 4, the motion screen's form of the ad pattern; run() wraps both arguments in a
     * MotionEffectDialogCallback.
     */
    public EffectTask(MotionEffectActivity motionEffectActivity, ShowAdsDialog showAdsDialog) {
        this.kind = 4;
        this.first = motionEffectActivity;
        this.second = showAdsDialog;
    }

    /**
     * Kind 5. The dialog is only touched if the activity's editedBitmap is non-null when run()
     * executes, so that field must be set before this task runs or the dialog is left as it is.
     */
    public EffectTask(NeonEffectActivity neonEffectActivity, RemoveBackgroundDialog removeBackgroundDialog) {
        this.kind = 5;
        this.first = neonEffectActivity;
        this.second = removeBackgroundDialog;
    }

    /**
     * Kind 6. The bitmap is the source for every thumbnail; run() scales it to the thumbnail size
     * once for each entry in the thumbnail list.
     */
    public EffectTask(Bitmap bitmap, PixLabEffectActivity pixLabEffectActivity) {
        this.kind = 6;
        this.first = bitmap;
        this.second = pixLabEffectActivity;
    }

    /**
     * Kind 7, the trending screen's form of the ad pattern, built around
     * TrendingEffectDialogCallback.
     */
    public EffectTask(TrendingEffectActivity trendingEffectActivity, ShowAdsDialog showAdsDialog) {
        this.kind = 7;
        this.first = trendingEffectActivity;
        this.second = showAdsDialog;
    }

    /**
     * Kind 8, the wings screen's form of the ad pattern, built around WingsDialogCallback.
     */
    public EffectTask(WingsEffectActivity wingsEffectActivity, ShowAdsDialog showAdsDialog) {
        this.kind = 8;
        this.first = wingsEffectActivity;
        this.second = showAdsDialog;
    }

    /**
     * Kind 9. This is one of two EraseActivity overloads; the compiler picks between them by the
     * static type of the second argument.
     */
    public EffectTask(EraseActivity eraseActivity, ShowAdsDialog showAdsDialog) {
        this.kind = 9;
        this.first = eraseActivity;
        this.second = showAdsDialog;
    }

    /**
     * Kind 10. Unlike the ad kinds, this one dismisses its own dialog at the end of run().
     */
    public EffectTask(EraseActivity eraseActivity, ProgressDialog progressDialog) {
        this.kind = 10;
        this.first = eraseActivity;
        this.second = progressDialog;
    }

    /**
     * Every case ends in a return on each path, so no case falls through into the next. No
     * constructor produces a kind outside 0 to 10, so one of the eleven cases always matches.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String bwImagePath = (String) this.first;
                BWEffectActivity bwActivity = (BWEffectActivity) this.second;
                // The decoded bitmap goes into a static field shared by the class and replaces
                // whatever an earlier run stored. On a failed decode it becomes null, while
                // grayBitmap keeps its previous value.
                BWEffectActivity.originalBitmap = BitmapFactory.decodeFile(bwImagePath);
                if (BWEffectActivity.originalBitmap != null) {
                    // The grayscale copy is derived from the freshly decoded bitmap and replaces
                    // the previous static grayBitmap before any cleanup or view reset runs.
                    BWEffectActivity.grayBitmap = bwActivity.toGrayscale(BWEffectActivity.originalBitmap);
                    // Runs only after a successful decode. The view setup below starts with
                    // initCanvas and resets the save scale to 1.0 before fitImageToView, then
                    // refreshes.
                    bwActivity.clearCacheDirectory();
                    bwActivity.getBinding().drawingImageView.initCanvas();
                    bwActivity.getBinding().drawingImageView.setSaveScale(1.0f);
                    bwActivity.getBinding().drawingImageView.fitImageToView();
                    bwActivity.getBinding().drawingImageView.refreshMatrixValues();
                    bwActivity.getBinding().drawingImageView.updateBrushScale();
                    return;
                }
                return;
            case 1:
                String blurImagePath = (String) this.first;
                BlurEffectActivity blurActivity = (BlurEffectActivity) this.second;
                // This assignment happens before the null check, so a failed decode leaves
                // originalBitmap null, and blurredBitmap keeps whatever an earlier run computed.
                BlurEffectActivity.originalBitmap = BitmapFactory.decodeFile(blurImagePath);
                // This runs whether or not the decode worked, unlike the cleanup in case 0, which
                // runs only after a successful decode.
                blurActivity.clearCanvasLogs();
                Bitmap original = BlurEffectActivity.originalBitmap;
                if (original != null) {
                    // The blur strength is the view's radius at this moment, read before the view
                    // is reset below. The reset follows case 0's order: initialise, set the scale
                    // to 1.0, fit to the screen, then refresh.
                    BlurEffectActivity.blurredBitmap = blurActivity.blurBitmap(blurActivity, original, blurActivity.getBinding().touchImageView.getBlurRadius());
                    blurActivity.getBinding().touchImageView.initDrawing();
                    blurActivity.getBinding().touchImageView.setSaveScale(1.0f);
                    blurActivity.getBinding().touchImageView.fitScreen();
                    blurActivity.getBinding().touchImageView.refreshMatrix();
                    blurActivity.getBinding().touchImageView.refreshDrawing();
                    return;
                }
                return;
            case 2:
                DripEffectActivity dripActivity = (DripEffectActivity) this.first;
                ShowAdsDialog dripAdsDialog = (ShowAdsDialog) this.second;
                // When AdHolder.bannerLoaded is true, the case returns at once: no listener is
                // set, no ad is shown and the dialog is left untouched.
                if (!AdHolder.bannerLoaded) {
                    // The listener goes into a static field shared by all six ad cases and
                    // replaces any listener an earlier task left there, even when no ad is loaded
                    // and nothing is shown below.
                    AdHolder.fullScreenListener = new DripFullScreenAdHandler(dripActivity, dripAdsDialog);
                    InterstitialAd dripInterstitialAd = AdHolder.interstitialAd;
                    // A null interstitialAd means no ad is held. The case then returns without
                    // showing anything, and nothing in this task dismisses the dialog.
                    if (dripInterstitialAd != null) {
                        dripInterstitialAd.show(dripActivity);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                FrameEffectActivity frameActivity = (FrameEffectActivity) this.first;
                ShowAdsDialog frameAdsDialog = (ShowAdsDialog) this.second;
                // Same steps as case 2, with FrameEffectDialogCallback as the shared listener.
                if (!AdHolder.bannerLoaded) {
                    AdHolder.fullScreenListener = new FrameEffectDialogCallback(frameActivity, frameAdsDialog);
                    InterstitialAd frameInterstitialAd = AdHolder.interstitialAd;
                    if (frameInterstitialAd != null) {
                        frameInterstitialAd.show(frameActivity);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                MotionEffectActivity motionActivity = (MotionEffectActivity) this.first;
                ShowAdsDialog motionAdsDialog = (ShowAdsDialog) this.second;
                // Same steps as case 2, with MotionEffectDialogCallback as the shared listener.
                if (!AdHolder.bannerLoaded) {
                    AdHolder.fullScreenListener = new MotionEffectDialogCallback(motionActivity, motionAdsDialog);
                    InterstitialAd motionInterstitialAd = AdHolder.interstitialAd;
                    if (motionInterstitialAd != null) {
                        motionInterstitialAd.show(motionActivity);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                NeonEffectActivity neonActivity = (NeonEffectActivity) this.first;
                RemoveBackgroundDialog removeBackgroundDialog = (RemoveBackgroundDialog) this.second;
                // The bitmap is read from the activity when the task runs, not captured when the
                // task was built.
                Bitmap editedBitmap = neonActivity.editedBitmap;
                if (editedBitmap != null) {
                    // A null dominant swatch shows the dialog error and a toast; any other
                    // result dismisses the dialog. The image view gets the bitmap in both cases.
                    if (new Palette.Builder(editedBitmap).generate().getDominantSwatch() == null) {
                        removeBackgroundDialog.showError();
                        neonActivity.showToast(neonActivity.getString(R.string.text_not_detect_human));
                    } else {
                        removeBackgroundDialog.dismiss();
                    }
                    neonActivity.getBinding().setImage.setImageBitmap(editedBitmap);
                    return;
                }
                // A null editedBitmap ends the case with no change to the dialog or the image
                // view.
                return;
            case 6:
                Bitmap originalImage = (Bitmap) this.first;
                PixLabEffectActivity pixLabActivity = (PixLabEffectActivity) this.second;
                // Both shared lists are replaced by new empty ones, so a second run starts fresh
                // instead of appending. Code still holding the old list objects keeps seeing their
                // old contents.
                ThumbnailCache.thumbs = new ArrayList<>();
                ThumbnailCache.processedThumbs = new ArrayList<>();
                // A local list, separate from the shared ones, that is built up here and handed to
                // the UI thread at the end.
                ArrayList<FilterModel> pickerThumbs = new ArrayList<>();
                // Index into filters for the thumbnail loop below. It is declared here and
                // advanced inside the do-while.
                int i = 0;
                // The first entry wraps the unfiltered image with no filter and goes into both
                // thumbs and pickerThumbs.
                FilterModel originalThumb = new FilterModel();
                originalThumb.image = originalImage;
                ThumbnailCache.thumbs.add(originalThumb);
                pickerThumbs.add(originalThumb);
                ArrayList<FilterItem> filters = new ArrayList<>();
                // Every curve array in this case starts at (0, 0) and ends at (255, 255); the
                // points between them give each filter its own shape.
                ControlPoint[] struckRgb = {new ControlPoint(0.0f, 0.0f), new ControlPoint(80.0f, 43.0f), new ControlPoint(149.0f, 102.0f), new ControlPoint(201.0f, 173.0f), new ControlPoint(255.0f, 255.0f)};
                ControlPoint[] struckRed = {new ControlPoint(0.0f, 0.0f), new ControlPoint(125.0f, 147.0f), new ControlPoint(177.0f, 199.0f), new ControlPoint(213.0f, 228.0f), new ControlPoint(255.0f, 255.0f)};
                ControlPoint[] struckGreen = {new ControlPoint(0.0f, 0.0f), new ControlPoint(57.0f, 76.0f), new ControlPoint(103.0f, 130.0f), new ControlPoint(167.0f, 192.0f), new ControlPoint(211.0f, 229.0f), new ControlPoint(255.0f, 255.0f)};
                ControlPoint[] struckBlue = {new ControlPoint(0.0f, 0.0f), new ControlPoint(38.0f, 62.0f), new ControlPoint(75.0f, 112.0f), new ControlPoint(116.0f, 158.0f), new ControlPoint(171.0f, 204.0f), new ControlPoint(212.0f, 233.0f), new ControlPoint(255.0f, 255.0f)};
                FilterItem struckFilter = new FilterItem();
                struckFilter.name = pixLabActivity.getString(R.string.struck);
                // The arrays are passed in rgb, red, green, blue order, matching their variable
                // names. Later filters pass null for the positions they leave out, as Clarendon
                // does for rgb.
                CurveEffect struckCurve = new CurveEffect(struckRgb, struckRed, struckGreen, struckBlue);
                // Sub-filters are stored in the order they are added, and the order of filters
                // sets the order of thumbnails.
                struckFilter.subFilters.add(struckCurve);
                filters.add(struckFilter);
                ControlPoint[] clarendonRed = {new ControlPoint(0.0f, 0.0f), new ControlPoint(56.0f, 68.0f), new ControlPoint(196.0f, 206.0f), new ControlPoint(255.0f, 255.0f)};
                ControlPoint[] clarendonGreen = {new ControlPoint(0.0f, 0.0f), new ControlPoint(46.0f, 77.0f), new ControlPoint(160.0f, 200.0f), new ControlPoint(255.0f, 255.0f)};
                ControlPoint[] clarendonBlue = {new ControlPoint(0.0f, 0.0f), new ControlPoint(33.0f, 86.0f), new ControlPoint(126.0f, 220.0f), new ControlPoint(255.0f, 255.0f)};
                // This constructor takes the name directly. Struck, Starlit, Whisper, Lime and
                // Bluemess instead use the no-argument constructor and assign name afterwards.
                FilterItem clarendonFilter = new FilterItem(pixLabActivity.getString(R.string.clarendon));
                ContrastEffect clarendonContrast = new ContrastEffect(1.5f);
                clarendonFilter.subFilters.add(clarendonContrast);
                BrightnessEffect clarendonBrightness = new BrightnessEffect(-10);
                clarendonFilter.subFilters.add(clarendonBrightness);
                CurveEffect clarendonCurve = new CurveEffect(null, clarendonRed, clarendonGreen, clarendonBlue);
                clarendonFilter.subFilters.add(clarendonCurve);
                filters.add(clarendonFilter);
                FilterItem oldmanFilter = new FilterItem(pixLabActivity.getString(R.string.oldman));
                BrightnessEffect oldmanBrightness = new BrightnessEffect(30);
                oldmanFilter.subFilters.add(oldmanBrightness);
                SaturationEffect oldmanSaturation = new SaturationEffect(0.8f);
                oldmanFilter.subFilters.add(oldmanSaturation);
                ContrastEffect oldmanContrast = new ContrastEffect(1.3f);
                oldmanFilter.subFilters.add(oldmanContrast);
                // VignetteEffect takes the activity as its first argument, unlike the other
                // effects here, which take only numbers.
                VignetteEffect oldmanVignette = new VignetteEffect(pixLabActivity, 100);
                oldmanFilter.subFilters.add(oldmanVignette);
                GrainEffect oldmanGrain = new GrainEffect(100, 0.2f, 0.2f, 0.1f);
                oldmanFilter.subFilters.add(oldmanGrain);
                filters.add(oldmanFilter);
                FilterItem marsFilter = new FilterItem(pixLabActivity.getString(R.string.mars));
                ContrastEffect marsContrast = new ContrastEffect(1.5f);
                marsFilter.subFilters.add(marsContrast);
                BrightnessEffect marsBrightness = new BrightnessEffect(10);
                marsFilter.subFilters.add(marsBrightness);
                filters.add(marsFilter);
                ControlPoint[] riseBlue = {new ControlPoint(0.0f, 0.0f), new ControlPoint(39.0f, 70.0f), new ControlPoint(150.0f, 200.0f), new ControlPoint(255.0f, 255.0f)};
                ControlPoint[] riseRed = {new ControlPoint(0.0f, 0.0f), new ControlPoint(45.0f, 64.0f), new ControlPoint(170.0f, 190.0f), new ControlPoint(255.0f, 255.0f)};
                FilterItem riseFilter = new FilterItem(pixLabActivity.getString(R.string.rise));
                ContrastEffect riseContrast = new ContrastEffect(1.9f);
                riseFilter.subFilters.add(riseContrast);
                BrightnessEffect riseBrightness = new BrightnessEffect(60);
                riseFilter.subFilters.add(riseBrightness);
                VignetteEffect riseVignette = new VignetteEffect(pixLabActivity, 200);
                riseFilter.subFilters.add(riseVignette);
                CurveEffect riseCurve = new CurveEffect(null, riseRed, null, riseBlue);
                riseFilter.subFilters.add(riseCurve);
                filters.add(riseFilter);
                // April's red and blue arrays hold the same points as Rise's but are separate
                // objects. The two filters differ in contrast, brightness and vignette: 1.5, 5 and
                // 150 for April against 1.9, 60 and 200 for Rise.
                ControlPoint[] aprilBlue = {new ControlPoint(0.0f, 0.0f), new ControlPoint(39.0f, 70.0f), new ControlPoint(150.0f, 200.0f), new ControlPoint(255.0f, 255.0f)};
                ControlPoint[] aprilRed = {new ControlPoint(0.0f, 0.0f), new ControlPoint(45.0f, 64.0f), new ControlPoint(170.0f, 190.0f), new ControlPoint(255.0f, 255.0f)};
                FilterItem aprilFilter = new FilterItem(pixLabActivity.getString(R.string.april));
                ContrastEffect aprilContrast = new ContrastEffect(1.5f);
                aprilFilter.subFilters.add(aprilContrast);
                BrightnessEffect aprilBrightness = new BrightnessEffect(5);
                aprilFilter.subFilters.add(aprilBrightness);
                VignetteEffect aprilVignette = new VignetteEffect(pixLabActivity, 150);
                aprilFilter.subFilters.add(aprilVignette);
                CurveEffect aprilCurve = new CurveEffect(null, aprilRed, null, aprilBlue);
                aprilFilter.subFilters.add(aprilCurve);
                filters.add(aprilFilter);
                ControlPoint[] amazonBlue = {new ControlPoint(0.0f, 0.0f), new ControlPoint(11.0f, 40.0f), new ControlPoint(36.0f, 99.0f), new ControlPoint(86.0f, 151.0f), new ControlPoint(167.0f, 209.0f), new ControlPoint(255.0f, 255.0f)};
                FilterItem amazonFilter = new FilterItem(pixLabActivity.getString(R.string.amazon));
                ContrastEffect amazonContrast = new ContrastEffect(1.2f);
                amazonFilter.subFilters.add(amazonContrast);
                CurveEffect amazonCurve = new CurveEffect(null, null, null, amazonBlue);
                amazonFilter.subFilters.add(amazonCurve);
                filters.add(amazonFilter);
                ControlPoint[] starlitRgb = {new ControlPoint(0.0f, 0.0f), new ControlPoint(34.0f, 6.0f), new ControlPoint(69.0f, 23.0f), new ControlPoint(100.0f, 58.0f), new ControlPoint(150.0f, 154.0f), new ControlPoint(176.0f, 196.0f), new ControlPoint(207.0f, 233.0f), new ControlPoint(255.0f, 255.0f)};
                FilterItem starlitFilter = new FilterItem();
                starlitFilter.name = pixLabActivity.getString(R.string.starlit);
                CurveEffect starlitCurve = new CurveEffect(starlitRgb, null, null, null);
                starlitFilter.subFilters.add(starlitCurve);
                filters.add(starlitFilter);
                ControlPoint[] whisperRgb = {new ControlPoint(0.0f, 0.0f), new ControlPoint(174.0f, 109.0f), new ControlPoint(255.0f, 255.0f)};
                ControlPoint[] whisperRed = {new ControlPoint(0.0f, 0.0f), new ControlPoint(70.0f, 114.0f), new ControlPoint(157.0f, 145.0f), new ControlPoint(255.0f, 255.0f)};
                ControlPoint[] whisperGreen = {new ControlPoint(0.0f, 0.0f), new ControlPoint(109.0f, 138.0f), new ControlPoint(255.0f, 255.0f)};
                ControlPoint[] whisperBlue = {new ControlPoint(0.0f, 0.0f), new ControlPoint(113.0f, 152.0f), new ControlPoint(255.0f, 255.0f)};
                FilterItem whisperFilter = new FilterItem();
                whisperFilter.name = pixLabActivity.getString(R.string.whisper);
                ContrastEffect whisperContrast = new ContrastEffect(1.5f);
                whisperFilter.subFilters.add(whisperContrast);
                CurveEffect whisperCurve = new CurveEffect(whisperRgb, whisperRed, whisperGreen, whisperBlue);
                whisperFilter.subFilters.add(whisperCurve);
                filters.add(whisperFilter);
                ControlPoint[] limeBlue = {new ControlPoint(0.0f, 0.0f), new ControlPoint(165.0f, 114.0f), new ControlPoint(255.0f, 255.0f)};
                FilterItem limeFilter = new FilterItem();
                limeFilter.name = pixLabActivity.getString(R.string.lime);
                CurveEffect limeCurve = new CurveEffect(null, null, null, limeBlue);
                limeFilter.subFilters.add(limeCurve);
                filters.add(limeFilter);
                ControlPoint[] haanGreen = {new ControlPoint(0.0f, 0.0f), new ControlPoint(113.0f, 142.0f), new ControlPoint(255.0f, 255.0f)};
                FilterItem haanFilter = new FilterItem(pixLabActivity.getString(R.string.haan));
                ContrastEffect haanContrast = new ContrastEffect(1.3f);
                haanFilter.subFilters.add(haanContrast);
                BrightnessEffect haanBrightness = new BrightnessEffect(60);
                haanFilter.subFilters.add(haanBrightness);
                VignetteEffect haanVignette = new VignetteEffect(pixLabActivity, 200);
                haanFilter.subFilters.add(haanVignette);
                CurveEffect haanCurve = new CurveEffect(null, null, haanGreen, null);
                haanFilter.subFilters.add(haanCurve);
                filters.add(haanFilter);
                ControlPoint[] bluemessRed = {new ControlPoint(0.0f, 0.0f), new ControlPoint(86.0f, 34.0f), new ControlPoint(117.0f, 41.0f), new ControlPoint(146.0f, 80.0f), new ControlPoint(170.0f, 151.0f), new ControlPoint(200.0f, 214.0f), new ControlPoint(225.0f, 242.0f), new ControlPoint(255.0f, 255.0f)};
                FilterItem bluemessFilter = new FilterItem();
                bluemessFilter.name = pixLabActivity.getString(R.string.bluemess);
                // Bluemess adds its curve before its brightness and contrast, the reverse of
                // Clarendon, where the curve comes last.
                CurveEffect bluemessCurve = new CurveEffect(null, bluemessRed, null, null);
                bluemessFilter.subFilters.add(bluemessCurve);
                BrightnessEffect bluemessBrightness = new BrightnessEffect(30);
                bluemessFilter.subFilters.add(bluemessBrightness);
                ContrastEffect bluemessContrast = new ContrastEffect(1.0f);
                bluemessFilter.subFilters.add(bluemessContrast);
                filters.add(bluemessFilter);
                FilterItem adeleFilter = new FilterItem(pixLabActivity.getString(R.string.adele));
                // Adele, Cruz and Audrey pass -100.0 to SaturationEffect, while Metropolis passes
                // -1.0.
                SaturationEffect adeleSaturation = new SaturationEffect(-100.0f);
                adeleFilter.subFilters.add(adeleSaturation);
                filters.add(adeleFilter);
                FilterItem cruzFilter = new FilterItem(pixLabActivity.getString(R.string.cruz));
                SaturationEffect cruzSaturation = new SaturationEffect(-100.0f);
                cruzFilter.subFilters.add(cruzSaturation);
                ContrastEffect cruzContrast = new ContrastEffect(1.3f);
                cruzFilter.subFilters.add(cruzContrast);
                BrightnessEffect cruzBrightness = new BrightnessEffect(20);
                cruzFilter.subFilters.add(cruzBrightness);
                filters.add(cruzFilter);
                FilterItem metropolisFilter = new FilterItem(pixLabActivity.getString(R.string.metropolis));
                SaturationEffect metropolisSaturation = new SaturationEffect(-1.0f);
                metropolisFilter.subFilters.add(metropolisSaturation);
                ContrastEffect metropolisContrast = new ContrastEffect(1.7f);
                metropolisFilter.subFilters.add(metropolisContrast);
                BrightnessEffect metropolisBrightness = new BrightnessEffect(70);
                metropolisFilter.subFilters.add(metropolisBrightness);
                filters.add(metropolisFilter);
                FilterItem audreyFilter = new FilterItem(pixLabActivity.getString(R.string.audrey));
                ControlPoint[] audreyRed = {new ControlPoint(0.0f, 0.0f), new ControlPoint(124.0f, 138.0f), new ControlPoint(255.0f, 255.0f)};
                SaturationEffect audreySaturation = new SaturationEffect(-100.0f);
                audreyFilter.subFilters.add(audreySaturation);
                ContrastEffect audreyContrast = new ContrastEffect(1.3f);
                audreyFilter.subFilters.add(audreyContrast);
                BrightnessEffect audreyBrightness = new BrightnessEffect(20);
                audreyFilter.subFilters.add(audreyBrightness);
                CurveEffect audreyCurve = new CurveEffect(null, audreyRed, null, null);
                audreyFilter.subFilters.add(audreyCurve);
                filters.add(audreyFilter);
                // The last three filters get no thumbnail.
                int thumbCount = filters.size() - 3;
                // With three or fewer filters thumbCount is 0 or less, and the guard keeps the do-while
                // from running once.
                if (thumbCount > 0) {
                    // i starts at 0 and is incremented after each get, so the loop reads filters 0
                    // to thumbCount - 1. thumbs then holds thumbCount + 1 entries, 14 here,
                    // counting the unfiltered one.
                    do {
                        FilterItem filter = filters.get(i++);
                        FilterModel thumb = new FilterModel();
                        // Every model starts from the same originalImage. The loop below replaces
                        // each model's image with a scaled copy.
                        thumb.image = originalImage;
                        thumb.filter = filter;
                        ThumbnailCache.thumbs.add(thumb);
                    } while (i < thumbCount);
                }
                // This loop covers all of thumbs, including the unfiltered first entry, so
                // originalThumb is also scaled, passed through its filter's processFilter and
                // added to processedThumbs.
                for (FilterModel thumb : ThumbnailCache.thumbs) {
                    // The dimension is read on every pass and cast to int, dropping any fraction.
                    // The same value is used for width and height, so thumbnails come out square
                    // whatever the source's aspect ratio.
                    float size = pixLabActivity.getResources().getDimension(R.dimen.thumbnail_size);
                    // The final false turns off bilinear filtering for the scale.
                    Bitmap thumbImage = Bitmap.createScaledBitmap(thumb.image, (int) size, (int) size, false);
                    thumb.image = thumbImage;
                    // processFilter gets the scaled copy, and its return value overwrites
                    // thumb.image, replacing the assignment just above straight away.
                    thumb.image = thumb.filter.processFilter(thumbImage);
                    ThumbnailCache.processedThumbs.add(thumb);
                }
                // pickerThumbs starts with the unfiltered entry, followed by every processed thumbnail in
                // order.
                pickerThumbs.addAll(ThumbnailCache.processedThumbs);
                // Only the delivery of pickerThumbs is posted to the UI thread; the scaling and filtering
                // above run on whichever thread calls run().
                pixLabActivity.runOnUiThread(new PixLabFilterListAction(pixLabActivity, pickerThumbs));
                return;
            case 7:
                TrendingEffectActivity trendingActivity = (TrendingEffectActivity) this.first;
                ShowAdsDialog trendingAdsDialog = (ShowAdsDialog) this.second;
                if (!AdHolder.bannerLoaded) {
                    // Same steps as case 2, with TrendingEffectDialogCallback as the shared
                    // listener.
                    AdHolder.fullScreenListener = new TrendingEffectDialogCallback(trendingActivity, trendingAdsDialog);
                    InterstitialAd trendingInterstitialAd = AdHolder.interstitialAd;
                    if (trendingInterstitialAd != null) {
                        trendingInterstitialAd.show(trendingActivity);
                        return;
                    }
                    return;
                }
                return;
            case 8:
                WingsEffectActivity wingsActivity = (WingsEffectActivity) this.first;
                ShowAdsDialog wingsAdsDialog = (ShowAdsDialog) this.second;
                if (!AdHolder.bannerLoaded) {
                    // Same steps as case 2, with WingsDialogCallback as the shared listener.
                    AdHolder.fullScreenListener = new WingsDialogCallback(wingsActivity, wingsAdsDialog);
                    InterstitialAd wingsInterstitialAd = AdHolder.interstitialAd;
                    if (wingsInterstitialAd != null) {
                        wingsInterstitialAd.show(wingsActivity);
                        return;
                    }
                    return;
                }
                return;
            case 9:
                EraseActivity eraseActivity = (EraseActivity) this.first;
                ShowAdsDialog eraseAdsDialog = (ShowAdsDialog) this.second;
                if (!AdHolder.bannerLoaded) {
                    // Same steps as case 2, with EraseFullScreenAdHandler as the shared listener.
                    AdHolder.fullScreenListener = new EraseFullScreenAdHandler(eraseActivity, eraseAdsDialog);
                    InterstitialAd eraseInterstitialAd = AdHolder.interstitialAd;
                    if (eraseInterstitialAd != null) {
                        eraseInterstitialAd.show(eraseActivity);
                        return;
                    }
                    return;
                }
                return;
            case 10:
                EraseActivity undoActivity = (EraseActivity) this.first;
                ProgressDialog progressDialog = (ProgressDialog) this.second;
                try {
                    // From a background thread this only queues the DispatchRunnable. The 500 ms
                    // sleep that follows delays the dismiss but does not wait for that runnable to
                    // finish.
                    undoActivity.runOnUiThread(new DispatchRunnable(undoActivity));
                    // Blocks the thread that called run() for half a second. If the sleep is
                    // interrupted, the catch prints the trace and execution moves on to the
                    // dismiss early.
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This sits outside the try, so the dialog is dismissed on every path through this
                // case, including after an exception from the posting or the sleep.
                progressDialog.dismiss();
                return;
        }
    }
}
