/*
 * Robolectric tests that start the app from its launcher or its process start and walk through the
 * tutorial, the splash, Main's three tabs, Settings, the rate dialog and the exit dialog. They
 * check started intents, stored preferences, dialogs, toasts and ad or billing state. setUp resets
 * the process-wide ad, app-open and billing singletons, and tearDown turns ad filling off again
 * because some tests turn it on. The private helpers at the end tap views, follow started intents
 * into activities, and play the device's part: granting permissions, installing a mail app and
 * reporting purchases. Each nextStartedActivity call takes the start the preceding tap queued, so
 * checks are made in tap order.
 */
package com.mirorix.photoeditor.photolab

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.ads.AdHolder
import app.billing.BillingManager
import app.billing.PurchaseResultHandler
import app.dialog.ExitDialog
import app.dialog.RateDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.MobileAdsTestSwitch
import com.mirorix.photoeditor.photolab.TestSupport.idle
import com.mirorix.photoeditor.photolab.TestSupport.settle
import com.mirorix.photoeditor.photolab.TestSupport.tap
import com.mirorix.photoeditor.photolab.base.ads.AppOpenManager
import com.mirorix.photoeditor.photolab.model.EffectCreateModel
import com.mirorix.photoeditor.photolab.model.PhotoModel
import com.mirorix.photoeditor.photolab.model.effects.TrendingEffectModel
import com.mirorix.photoeditor.photolab.model.enum_.ETypeEffectCreate
import com.mirorix.photoeditor.photolab.ui.MainActivity
import com.mirorix.photoeditor.photolab.ui.activities.ChoosePhotoActivity
import com.mirorix.photoeditor.photolab.ui.activities.SettingActivity
import com.mirorix.photoeditor.photolab.ui.activities.SplashActivity
import com.mirorix.photoeditor.photolab.ui.activities.TutorialActivity
import com.mirorix.photoeditor.photolab.ui.activities.ViewPhotoActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.BWEffectActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.BlurEffectActivity
import com.mirorix.photoeditor.photolab.ui.fragments.CreateNewFragment
import com.mirorix.photoeditor.photolab.ui.fragments.MyGalleryFragment
import com.mirorix.photoeditor.photolab.ui.fragments.TrendingFragment
import me.relex.circleindicator.CircleIndicator3
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import preferences.AppPreferences
import java.io.File

/**
 * Issue #2, the home screens: first-run tutorial, splash (billing, app-open ad), Main with its
 * three tabs, Settings, the rate dialog and the exit dialog, each from the app's start.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * Read on each use, so it follows the application of the test that is running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // Only the side effects of device() are needed here; the storage it returns is not used.
        TestSupport.device()
        AdHolder.bannerLoaded = false
        AdHolder.interstitialLoaded = false
        AdHolder.interstitialAd = null
        AdHolder.nativeAd = null
        AdHolder.nativeListener = null
        AppOpenManager.isShowingAd = false
        // The app-open manager is a singleton, so its ad, loading flag, disabled flag and callback
        // are cleared for every test.
        AppOpenManager.getInstance().apply { appOpenAd = null; isLoading = false; adDisabled = false; adCallback = null }
        // With no instance, the splash creates a fresh BillingManager, and the purchase test then
        // reaches it through instance!!.
        BillingManager.instance = null
    }

    @After
    fun tearDown() {
        // Tests that turned filling on would otherwise leave it on for the next test.
        MobileAdsTestSwitch.fillAds = false
    }

    // --- Job 1: first run -----------------------------------------------------------------

    @Test
    fun firstRun_tutorialPagesToStart_thenLaterLaunchGoesStraightToSplash() {
        // Starts from the launcher intent, so the app itself decides whether the tutorial comes
        // first.
        TestSupport.startProcess()
        val tutorial = TestSupport.follow(launcher()) as TutorialActivity
        val pager = tutorial.findViewById<ViewPager2>(R.id.view_pager_tutorial)
        assertEquals(4, pager.adapter!!.itemCount)
        assertEquals(4, tutorial.findViewById<CircleIndicator3>(R.id.circle_indicator).childCount)

        // Three taps on Next go from page 0 to page 3, the last one, where Next is hidden and
        // Start is shown.
        repeat(3) { tap(tutorial.findViewById(R.id.tv_next_tutorial)) }
        assertEquals(3, pager.currentItem)
        assertEquals(View.GONE, tutorial.findViewById<View>(R.id.tv_next_tutorial).visibility)
        tap(tutorial.findViewById(R.id.tv_start_tutorial))

        // The default given here is true, so reading false shows that the app wrote the flag.
        assertFalse(AppPreferences.instance.getValue("IS_FIRST_INSTALL_APP", true))
        assertEquals(SplashActivity::class.java.name, shadowOf(tutorial).nextStartedActivity.component!!.className)
        assertTrue(tutorial.isFinishing)

        // A second launch skips the tutorial: the launcher activity starts the splash and
        // finishes.
        val later = TestSupport.follow(launcher())
        assertEquals(SplashActivity::class.java.name, shadowOf(later).nextStartedActivity.component!!.className)
        assertTrue(later.isFinishing)
    }

    @Test
    fun tutorialSkip_showsFromSecondPage_andStoresTheFlag() {
        TestSupport.startProcess()
        val tutorial = TestSupport.follow(launcher()) as TutorialActivity
        val skip = tutorial.findViewById<View>(R.id.tv_skip_tutorial)
        // Skip is hidden on the first page and appears after one Next.
        assertEquals(View.GONE, skip.visibility)

        tap(tutorial.findViewById(R.id.tv_next_tutorial))
        assertEquals(View.VISIBLE, skip.visibility)
        tap(skip)

        assertFalse(AppPreferences.instance.getValue("IS_FIRST_INSTALL_APP", true))
        assertEquals(SplashActivity::class.java.name, shadowOf(tutorial).nextStartedActivity.component!!.className)
    }

    // --- Job 2: splash --------------------------------------------------------------------

    @Test
    fun splash_staysUnpaidWithoutStore_triesAppOpenAd_opensMainAfterTwoSeconds() {
        val splash = toSplash()
        // The app-open ad is asked for as soon as the splash opens, before any time has passed.
        assertTrue("the app-open ad is asked for", AppOpenManager.getInstance().isLoading)

        idle(600)
        // With filling off, the request has ended after 600 ms and left no ad.
        assertFalse(AppOpenManager.getInstance().isLoading)
        assertFalse(AppOpenManager.getInstance().isAdAvailable())
        // Main is not started yet at 600 ms.
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(AppPreferences.instance.getValue("REMOVE_ADS", false))
        assertFalse(AdHolder.bannerLoaded)
        assertFalse(AppOpenManager.getInstance().adDisabled)

        idle(1500)
        // After a further 1500 ms, 2100 ms in all, the splash has opened Main and is finishing.
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun purchases_removeAdTurnsAdsOffAndIsKept_otherProductsStoreFalse() {
        toSplash()
        // Wraps the BillingManager that the splash created, so that purchase answers can be fed in
        // by hand.
        val store = PurchaseResultHandler(BillingManager.instance!!)

        // An OK answer that lists the remove-ad product stores the flag and turns the ads off.
        store.onQueryPurchasesResponse(result(BillingClient.BillingResponseCode.OK), listOf(purchase("photolab.remove.ad")))
        assertTrue(AppPreferences.instance.getValue("REMOVE_ADS", false))
        assertTrue(AdHolder.bannerLoaded)
        assertTrue(AppOpenManager.getInstance().adDisabled)

        // A failed query keeps what was bought; the next splash reads it and keeps the ads off.
        store.onQueryPurchasesResponse(result(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE), emptyList())
        assertTrue(AppPreferences.instance.getValue("REMOVE_ADS", false))
        AppOpenManager.getInstance().adDisabled = false
        // The launcher activity starts the splash, and following that start creates the splash,
        // which reads the stored flag.
        val later = TestSupport.follow(launcher())
        TestSupport.follow(shadowOf(later).nextStartedActivity)
        assertTrue(AppOpenManager.getInstance().adDisabled)

        // A new handler is used because the second splash may have replaced
        // BillingManager.instance.
        PurchaseResultHandler(BillingManager.instance!!)
            .onQueryPurchasesResponse(result(BillingClient.BillingResponseCode.OK), listOf(purchase("photolab.other")))
        // The default here is true, so false shows that an OK answer without the remove-ad product
        // stores false.
        assertFalse(AppPreferences.instance.getValue("REMOVE_ADS", true))
    }

    // --- Job 3: Main ----------------------------------------------------------------------

    @Test
    fun main_tabsSettingsPremiumAndBack() {
        val main = TestSupport.startApp()
        // Create is the tab shown when Main opens.
        assertTrue(tab(main) is CreateNewFragment)
        selectTab(main, R.id.nav_trending)
        assertTrue(tab(main) is TrendingFragment)
        selectTab(main, R.id.nav_my_gallery)
        assertTrue(tab(main) is MyGalleryFragment)
        selectTab(main, R.id.nav_create)
        assertTrue(tab(main) is CreateNewFragment)

        tap(main.findViewById(R.id.iv_setting))
        assertEquals(SettingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        tap(main.findViewById(R.id.iv_premium))
        // Premium shows only a coming-soon toast.
        assertEquals(app.getString(R.string.text_coming_soon), ShadowToast.getTextOfLatestToast())

        // Back opens the exit dialog instead of finishing Main.
        pressBack(main)
        val dialog = ShadowDialog.getLatestDialog() as ExitDialog
        tap(dialog.findViewById(R.id.tv_cancel))
        assertFalse(dialog.isShowing)
        assertFalse(main.isFinishing)
    }

    @Test
    fun main_viewPhotoOkRefreshesMyGallery_otherAnswersDoNot() {
        val first = photo("first.jpg", 0xFFFF0000.toInt())
        photo("second.jpg", 0xFF00FF00.toInt())
        val main = TestSupport.startApp()
        selectTab(main, R.id.nav_my_gallery)
        tap(photoTile(main, 0))
        // The for-result start is taken so the test can answer it in place of the view-photo
        // screen.
        val viewPhoto = shadowOf(main).nextStartedActivityForResult

        // ViewPhoto deletes the first photo, as the device would, and answers.
        FakeMediaStore.rows.removeAll { it.data == first.path }
        first.delete()
        val before = tab(main)
        // A cancelled answer leaves the same fragment instance in place.
        shadowOf(main).receiveResult(viewPhoto.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertTrue(before === tab(main))

        // An OK answer replaces the gallery fragment, and the new one lists only the photo that is
        // left.
        shadowOf(main).receiveResult(viewPhoto.intent, Activity.RESULT_OK, null)
        settle { galleryPaths(main).size == 1 }
        assertTrue(before !== tab(main))
        assertEquals(listOf("second.jpg"), galleryPaths(main).map { File(it).name })
    }

    // --- Job 4: Create tab ----------------------------------------------------------------

    @Test
    fun createTab_effectsGrid_rate_bwAndBlur_otherEffectsAskThenChoosePhoto() {
        val main = TestSupport.startApp()
        // Gives the native-ad request 600 ms to settle before the grid is read.
        idle(600)
        val grid = main.findViewById<RecyclerView>(R.id.rv_create_effect)
        // The grid holds nine effect tiles among other entries, such as the ad row at position 2.
        assertEquals(9, (tab(main) as CreateNewFragment).adapter!!.displayList.count { it is EffectCreateModel })
        // With filling off, the ad row stays hidden.
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.ll_container_ads).visibility)

        // The rate tile opens a dialog, not an activity.
        tap(effectTile(main, ETypeEffectCreate.RATE))
        assertTrue(ShadowDialog.getLatestDialog() is RateDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()

        tap(effectTile(main, ETypeEffectCreate.NEON_FX))
        // Robolectric records a permission request as a started activity with this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).nextStartedActivity.action)
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
        // After the grant, the app starts ChoosePhoto by itself, without a second tap on the tile.
        grantAsked(main)
        val choose = shadowOf(main).nextStartedActivity
        assertEquals(ChoosePhotoActivity::class.java.name, choose.component!!.className)
        // The chosen effect travels to ChoosePhoto as a serializable EffectCreateModel.
        assertEquals(ETypeEffectCreate.NEON_FX,
            (choose.getSerializableExtra("KEY_EFFECT_CREATE") as EffectCreateModel).eTypeEffectCreate)

        // BW and Blur open their own editor activities instead of ChoosePhoto.
        tap(effectTile(main, ETypeEffectCreate.BW_FX))
        assertEquals(BWEffectActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        tap(effectTile(main, ETypeEffectCreate.BLUR_FX))
        assertEquals(BlurEffectActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun createTab_nativeAdFillsItsRow() {
        // Turned on before Main starts, so the Create tab's native-ad request is filled.
        MobileAdsTestSwitch.fillAds = true
        val main = TestSupport.startApp()
        idle(600)
        val row = main.findViewById<RecyclerView>(R.id.rv_create_effect).findViewHolderForAdapterPosition(2)!!
            .itemView.findViewById<ViewGroup>(R.id.ll_container_ads)
        assertEquals(View.VISIBLE, row.visibility)
        // The container's one child is the filled ad view.
        assertEquals(1, row.childCount)
    }

    // --- Job 5: Trending tab --------------------------------------------------------------

    @Test
    fun trendingTab_fourListsFromAssets_tapAsksThenSendsChoosePhoto() {
        val main = TestSupport.startApp()
        selectTab(main, R.id.nav_trending)
        val trending = tab(main) as TrendingFragment
        val lists = mapOf("emoji" to trending.emojiItems, "fancy" to trending.fancyItems,
            "hot_magazine" to trending.hotMagazineItems, "magic_neon" to trending.magicNeonItems)
        lists.forEach { (folder, items) ->
            val files = app.assets.list("trending/$folder/thumb")!!.map { "trending/$folder/thumb/$it" }
            assertEquals(files.sorted(), items.map { it.pathThumb }.sorted())
        }
        val emoji = main.findViewById<RecyclerView>(R.id.rv_trending_emoji)
        // The emoji list has eight items.
        assertEquals(8, emoji.adapter!!.itemCount)
        val item = emoji.findViewHolderForAdapterPosition(1)!!.itemView
        // Waits for the thumbnail of item 1 to load, which hides its loading indicator.
        settle { item.findViewById<View>(R.id.iv_loading).visibility == View.GONE }
        assertNotNull(item.findViewById<ImageView>(R.id.iv_thumb_trending).drawable)
        assertEquals(View.GONE, item.findViewById<View>(R.id.iv_loading).visibility)

        tap(item)
        // Without the permission, the tap only asks for write access.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).nextStartedActivity.action)
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            shadowOf(main).lastRequestedPermission.requestedPermissions.single())
        grantAsked(main)
        // Unlike the Create tab, Trending needs the item to be tapped again after the grant.
        tap(item)
        val choose = shadowOf(main).nextStartedActivity
        assertEquals(ChoosePhotoActivity::class.java.name, choose.component!!.className)
        // The extras carry the tapped model, the whole list and the tapped position.
        assertEquals(trending.emojiItems[1], choose.getSerializableExtra("KEY_TRENDING_MODEL") as TrendingEffectModel)
        @Suppress("UNCHECKED_CAST")
        assertEquals(trending.emojiItems, choose.getSerializableExtra("KEY_LIST_TRENDING") as ArrayList<TrendingEffectModel>)
        assertEquals(1, choose.getIntExtra("KEY_POSITION_TRENDING", -1))
    }

    // --- Job 6: My gallery tab ------------------------------------------------------------

    @Test
    fun myGalleryTab_listsPhotoLabPhotos_tapSendsViewPhoto() {
        // One photo under Pictures/PhotoLab and one under Pictures/Other; only the first should be
        // listed.
        val kept = photo("kept.jpg", 0xFF0000FF.toInt())
        FakeMediaStore.addPhoto(File(pictures(), "Other/elsewhere.jpg"), 0xFFFFFF00.toInt())
        val main = TestSupport.startApp()
        selectTab(main, R.id.nav_my_gallery)
        // The gallery loads asynchronously, so this waits for the first paths.
        settle { galleryPaths(main).isNotEmpty() }

        assertEquals(listOf(kept.path), galleryPaths(main))
        assertEquals(View.GONE, main.findViewById<View>(R.id.iv_empty_photo).visibility)
        tap(photoTile(main, 0))
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(ViewPhotoActivity::class.java.name, started.intent.component!!.className)
        assertEquals(kept.path, started.intent.getStringExtra("PATH_PHOTO"))
        // The view-photo screen is started for a result with request code 1.
        assertEquals(1, started.requestCode)
    }

    @Test
    fun myGalleryTab_withoutPhotos_showsEmptyImage() {
        val main = TestSupport.startApp()
        selectTab(main, R.id.nav_my_gallery)
        // The empty image appears only once the gallery has loaded and found no photos.
        settle { main.findViewById<View>(R.id.iv_empty_photo).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.iv_empty_photo).visibility)
        assertEquals(0, main.findViewById<RecyclerView>(R.id.rv_my_photo).adapter!!.itemCount)
    }

    // --- Job 7: Settings and the rate dialog ----------------------------------------------

    @Test
    fun settings_vipRateDeveloperPageAndShare() {
        val settings = openSettings()
        tap(settings.findViewById(R.id.tv_become_a_vip_member))
        assertEquals(app.getString(R.string.text_coming_soon), ShadowToast.getTextOfLatestToast())

        tap(settings.findViewById(R.id.ll_rate))
        assertTrue(ShadowDialog.getLatestDialog() is RateDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()

        tap(settings.findViewById(R.id.ll_explore_more_app))
        // The developer page opens as a plain VIEW intent; the id after id= is not checked.
        val developer = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, developer.action)
        assertTrue(developer.dataString!!.startsWith("https://play.google.com/store/apps/developer?id="))

        tap(settings.findViewById(R.id.ll_share_app))
        val chooser = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share intent is wrapped inside a chooser and is read from its EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun rateDialog_sadOrHappyMailsFeedback_loveOpensStore() {
        // Without a mailto handler, the sad and happy faces end in a toast instead of a mail
        // intent.
        installMailApp()
        val settings = openSettings()
        // Each face gets a new dialog, because Rate now closes the previous one.
        for (face in listOf(R.id.iv_rate_sad, R.id.iv_rate_happy)) {
            val dialog = rateDialog(settings)
            val love = dialog.findViewById<ImageView>(R.id.iv_rate_love)
            // The drawable shown before the tap is kept so the wait below can tell when the face
            // is redrawn.
            val selected = love.drawable
            tap(dialog.findViewById(face))
            // The love face is drawn again as itself, not as a second sad face.
            settle { love.drawable !== selected && love.drawable is BitmapDrawable }
            val art = (love.drawable as BitmapDrawable).bitmap
            // Compares a pixel of the love resource with one near the top centre of the art now
            // shown.
            TestSupport.assertColor(BitmapFactory.decodeResource(app.resources, R.drawable.ic_love).getPixel(48, 12), art.getPixel(art.width / 2, art.height / 8))
            tap(dialog.findViewById(R.id.tv_rate_now))
            assertFalse(dialog.isShowing)
            val mail = shadowOf(settings).nextStartedActivity
            assertEquals(Intent.ACTION_SENDTO, mail.action)
            // Feedback goes out as SENDTO with a bare mailto: address.
            assertEquals("mailto:", mail.dataString)
        }
        val dialog = rateDialog(settings)
        // Choosing love and Rate now opens the store page of this package through a market uri.
        tap(dialog.findViewById(R.id.iv_rate_love))
        tap(dialog.findViewById(R.id.tv_rate_now))
        assertEquals("market://details?id=${app.packageName}", shadowOf(settings).nextStartedActivity.dataString)
    }

    @Test
    fun rateDialog_withoutMailApp_asksToInstallOne() {
        // No mail app is installed here, so the SENDTO intent has nothing to resolve to.
        val settings = openSettings()
        val dialog = rateDialog(settings)
        tap(dialog.findViewById(R.id.iv_rate_sad))
        tap(dialog.findViewById(R.id.tv_rate_now))
        // No activity is started; the user is asked to install a mail app instead.
        assertNull(shadowOf(settings).nextStartedActivity)
        assertEquals(app.getString(R.string.install_application_email), ShadowToast.getTextOfLatestToast())
    }

    // --- Job 8: exit dialog ---------------------------------------------------------------

    @Test
    fun exitDialog_showsWithoutAdArea_exitFinishesMain() {
        val main = TestSupport.startApp()
        pressBack(main)
        val dialog = ShadowDialog.getLatestDialog() as ExitDialog
        assertTrue(dialog.isShowing)
        // Gives the native-ad request 600 ms; with filling off the ad container stays empty and
        // the picture stays visible.
        idle(600)
        assertEquals(0, dialog.findViewById<ViewGroup>(R.id.rl_container_ads).childCount)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.iv_exit).visibility)

        // Exit closes the dialog and finishes Main.
        tap(dialog.findViewById(R.id.tv_exit))
        assertFalse(dialog.isShowing)
        assertTrue(main.isFinishing)
        assertNull("the closed dialog's native-ad listener is let go", AdHolder.nativeListener)
    }

    @Test
    fun exitDialog_loadedNativeAdReplacesThePicture() {
        MobileAdsTestSwitch.fillAds = true
        val main = TestSupport.startApp()
        pressBack(main)
        val dialog = ShadowDialog.getLatestDialog() as ExitDialog
        idle(600)
        // With filling on, the ad view is added and the exit picture is hidden.
        assertEquals(1, dialog.findViewById<ViewGroup>(R.id.rl_container_ads).childCount)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.iv_exit).visibility)
        // The stand-in's ad has a headline and no media.
        assertEquals("Ad headline", dialog.findViewById<TextView>(R.id.ad_headline).text.toString())
    }

    // --- the user's and the device's part -------------------------------------------------

    private fun launcher() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /** A first run as far as the splash: the tutorial's Next, then Skip. */
    private fun toSplash(): SplashActivity {
        // A new process start with a launcher intent reaches the tutorial, because the first-run
        // flag has not been stored yet.
        TestSupport.startProcess()
        val tutorial = TestSupport.follow(launcher())
        // Skip only shows from the second page, so Next is tapped first.
        tap(tutorial.findViewById(R.id.tv_next_tutorial))
        tap(tutorial.findViewById(R.id.tv_skip_tutorial))
        return TestSupport.follow(shadowOf(tutorial).nextStartedActivity) as SplashActivity
    }

    private fun openSettings(): SettingActivity {
        // Settings is opened from Main's gear, so its back stack starts at Main.
        val main = TestSupport.startApp()
        tap(main.findViewById(R.id.iv_setting))
        return TestSupport.follow(shadowOf(main).nextStartedActivity) as SettingActivity
    }

    private fun rateDialog(settings: Activity): RateDialog {
        // Each call taps Rate again and returns the newest dialog.
        tap(settings.findViewById(R.id.ll_rate))
        return ShadowDialog.getLatestDialog() as RateDialog
    }

    /** The user presses the device's back key. */
    private fun pressBack(activity: Activity) {
        // Activity handles the back key on its release, so both the press and the release are
        // sent.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        // Lets the dialog or finish that back causes take effect before the caller checks it.
        idle()
    }

    /**
     * The fragment currently in Main's container, or null when there is none.
     */
    private fun tab(main: MainActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.fl_root_main)

    /** The user taps a bottom-navigation item. */
    private fun selectTab(main: MainActivity, itemId: Int) {
        // Clicking the item's view goes through the same listener as a real tap on the bottom bar.
        main.findViewById<View>(itemId).performClick()
        idle()
    }

    private fun effectTile(main: MainActivity, type: ETypeEffectCreate): View {
        val fragment = tab(main) as CreateNewFragment
        // Non-effect entries are skipped by the safe cast; a type that is not present gives -1,
        // and the !! below throws.
        val position = fragment.adapter!!.displayList.indexOfFirst { (it as? EffectCreateModel)?.eTypeEffectCreate == type }
        val grid = main.findViewById<RecyclerView>(R.id.rv_create_effect)
        // The tile is scrolled into view so that a view holder is bound for it after idle().
        grid.scrollToPosition(position)
        idle()
        return grid.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun photoTile(main: MainActivity, position: Int): View {
        val list = main.findViewById<RecyclerView>(R.id.rv_my_photo)
        // Gallery rows are bound asynchronously, so this waits for the holder at the position.
        settle { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun galleryPaths(main: MainActivity) =
        ((tab(main) as? MyGalleryFragment)?.adapter?.photos ?: emptyList<PhotoModel>()).map { it.pathPhoto }

    private fun pictures() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

    /** A photo the app saved earlier: in the public Pictures/PhotoLab, listed by the media store. */
    private fun photo(name: String, color: Int): File =
        File(pictures(), "PhotoLab/$name").also { FakeMediaStore.addPhoto(it, color) }

    /** The user grants what the app asked for, and the answer comes back to the activity. */
    private fun grantAsked(activity: Activity) {
        // The request is read before granting, so its code and permissions can be echoed back.
        val asked = shadowOf(activity).lastRequestedPermission
        // The grant is recorded on the device first, so the app's own permission checks pass once
        // the callback arrives.
        TestSupport.grantPermissions()
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        idle()
    }

    /** A mail app on the device, handling ACTION_SENDTO mailto:. */
    private fun installMailApp() {
        // An activity with a mailto SENDTO filter is registered with the package manager, so a
        // mail intent resolves to it.
        val mail = ComponentName("com.example.mail", "com.example.mail.Compose")
        shadowOf(app.packageManager).addActivityIfNotPresent(mail)
        shadowOf(app.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("mailto")
        })
    }

    /**
     * A billing result that carries only the given response code.
     */
    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    /** A purchase as the store reports it. */
    private fun purchase(product: String) = Purchase(
        """{"orderId":"GPA.1","packageName":"${app.packageName}","productId":"$product",""" +
            """"purchaseTime":1,"purchaseState":0,"purchaseToken":"token"}""", "signature")
}
