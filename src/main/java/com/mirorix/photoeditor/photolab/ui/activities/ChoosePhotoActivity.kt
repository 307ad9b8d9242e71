/*
 * Lets the user pick a photo from the device's image store or take one with the camera, then sends
 * it back to the calling screen or on to an effect editor. initViews reads the launch extras, sets
 * up the banner and interstitial ads, and loads one page of images into photoList through an Rx
 * chain; loadAlbums groups images by their parent folder for the album panel. Touches toggle that
 * panel or start the camera, and onActivityResult handles the camera result (request code 1) and
 * the crop result (request code 2). openEditor decides where a path goes: back to the caller when
 * changeImage is set, to the trending editor when a trending model came in, otherwise by effect
 * type, with some types sent through CropPhotoActivity first. Each editor gets its bitmap through
 * a static field on its activity class plus BitmapStore, filled on a TaskRunner task while the
 * loading dialog shows; cameraImagePath and effectType carry state across those round trips and
 * are kept in the saved instance state.
 */
package com.mirorix.photoeditor.photolab.ui.activities

import adapters.AlbumAdapter
import adapters.PhotoAdapter
import app.ads.AdHolder
import app.ads.InterstitialLoadCallback
import android.Manifest
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.base.BaseActivity
import com.mirorix.photoeditor.photolab.model.AlbumPhotoModel
import com.mirorix.photoeditor.photolab.model.EffectCreateModel
import com.mirorix.photoeditor.photolab.model.PhotoModel
import com.mirorix.photoeditor.photolab.model.effects.TrendingEffectModel
import com.mirorix.photoeditor.photolab.model.enum_.ETypeEffectCreate
import com.mirorix.photoeditor.photolab.ui.activities.crop.CropPhotoActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.DripEffectActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.FrameEffectActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.MotionEffectActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.NeonEffectActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.PixLabEffectActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.TrendingEffectActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.WingsEffectActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.databinding.PhotoPickerBaseBinding
import app.dialog.LoadingDialog
import app.util.ViewUtils
import listeners.AdViewHelper
import listeners.AlbumSelectListener
import listeners.BannerAdCallback
import listeners.DisplayUtils
import listeners.PhotoSelectListener
import app.image.BitmapUtils as BitmapLoader
import segmentation.BitmapStore
import tasks.TaskRunner
import listeners.DisplayUtils as ScreenUtils
import app.touch.OnTouchListener
import app.touch.setTouchListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import listeners.FetchCallbackDispatcher
import listeners.PhotoListCallback
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.io.IOException

/**
 * Acts as its own touch listener for the three views wired in setClickListeners, and as the
 * EasyPermissions callback receiver for the camera permission request.
 */
class ChoosePhotoActivity : BaseActivity<PhotoPickerBaseBinding>(),
    OnTouchListener, EasyPermissions.PermissionCallbacks {
    /**
     * Holds the photo and album Rx subscriptions so onDestroy can end them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Absolute path of the file the camera app is told to write to; stays empty until the camera
     * flow starts, and is read back when request code 1 returns.
     */
    private var cameraImagePath: String = ""

    /**
     * Filled one item at a time on the main thread by the photo Rx chain in initViews.
     */
    @JvmField val photoList = arrayListOf<PhotoModel>()
    @JvmField var photoAdapter: PhotoAdapter? = null
    /**
     * Multiplied by 1000 to give the MediaStore query offset; nothing in this class changes it, so
     * the query here always reads the first page.
     */
    @JvmField var pageIndex: Int = FIRST_PAGE
    companion object {
        private const val FIRST_PAGE = 0
    }

    @JvmField val albumList = arrayListOf<AlbumPhotoModel>()
    @JvmField var albumAdapter: AlbumAdapter? = null

    /**
     * Set from the KEY_EFFECT_CREATE extra; its effect type picks the editor in openEditor when no
     * trending model was passed.
     */
    private var effectCreateModel: EffectCreateModel? = null
    /**
     * Set only in openEditor just before the crop screen is launched, and read when the crop
     * result (request code 2) arrives, so the right editor opens after cropping.
     */
    private var effectType: ETypeEffectCreate? = null

    /**
     * Pixel bounds for scaling the chosen image, computed in initViews and passed to every loader
     * call except the PIX_LAB one.
     */
    private var maxWidth = 0f
    private var maxHeight = 0f
    /**
     * When true, a chosen or captured path is returned to the caller with setResult instead of
     * opening any editor.
     */
    private var changeImage: Boolean = false
    /**
     * Trending model, list and position come in together from the launching intent and are
     * forwarded unchanged to TrendingEffectActivity; position stays -1 when absent.
     */
    private var trendingModel: TrendingEffectModel? = null
    private var trendingList: ArrayList<TrendingEffectModel> = arrayListOf()
    private var trendingPosition: Int = -1

    /**
     * Created at the end of initViews, so calls made before that find it null and do nothing.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_choose_photo
    }


    /**
     * Each view's touches arrive in onTouch, which tells them apart by view id.
     */
    override fun setClickListeners() {
        mBinding.llChooseFolder.setTouchListener(this)
        mBinding.ivBack.setTouchListener(this)
        mBinding.llChoosePhotoFromCamera.setTouchListener(this)
    }

    override fun initViews() {
        // The banner AdView is built in code and added to its container before its ad unit and
        // size are set.
        val mAdView = AdView(this)
        mBinding.containerAdView.addView(mAdView)
        mAdView.adUnitId = resources.getString(R.string.id_admob_banner)
        // Adaptive banner width is in dp: pixel width divided by density, so 1080 px at density
        // 2.75 gives 392 dp.
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, DisplayUtils.getMetrics(windowManager.defaultDisplay).let { metric ->
            val density = metric.density
            // While the container is not yet laid out its width is 0, and the full screen width in
            // pixels is used instead.
            val adWidth = mBinding.containerAdView.width.toFloat().takeIf { it != 0f } ?: metric.widthPixels.toFloat()
            (adWidth / density).toInt()
        })
        mAdView.setAdSize(adSize)
        // A new banner request is made only when AdHolder.bannerLoaded is false; the listener is
        // swapped to this AdView either way.
        if(!AdHolder.bannerLoaded) AdViewHelper.loadAdWithListener(mAdView)
        AdHolder.bannerListener = BannerAdCallback(mAdView)
        loadInterstitialAd()

        // Screen width less 4 dp and screen height less 109 dp, both converted to pixels.
        maxWidth = ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(4, this)
        maxHeight = resources.displayMetrics.heightPixels - ScreenUtils.dpToPx(109, this)

        // Each extra is read only when present, so missing ones leave the field defaults (null,
        // false, empty list, -1).
        intent?.let{
            if(it.hasExtra("KEY_EFFECT_CREATE"))
                effectCreateModel = it.getSerializableExtra("KEY_EFFECT_CREATE") as EffectCreateModel?

            if(it.hasExtra("KEY_CHANGE_IMG"))
                changeImage = it.getBooleanExtra("KEY_CHANGE_IMG", false)

            // The list and position are read only when the model extra is there; the list is cast
            // as non-null, so a caller sending the model must also send KEY_LIST_TRENDING.
            if(it.hasExtra("KEY_TRENDING_MODEL")){
                trendingModel = it.getSerializableExtra("KEY_TRENDING_MODEL") as TrendingEffectModel?
                trendingList = it.getSerializableExtra("KEY_LIST_TRENDING") as ArrayList<TrendingEffectModel>
                trendingPosition = it.getIntExtra("KEY_POSITION_TRENDING", -1)
            }
        }

        photoAdapter = PhotoAdapter()
        // Photos show in a grid of 3 columns.
        val gridLayoutManager = GridLayoutManager(this, 3)
        mBinding.photoRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = gridLayoutManager
            adapter = photoAdapter
        }

        photoAdapter?.listener = PhotoSelectListener(this)

        // Page 0 gives offset 0 and so the 1000 most recently modified images; page 2 would give
        // offset 2000.
        val page = pageIndex
        val listPhoto = arrayListOf<PhotoModel>()
        val imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID)
        // One page of up to 1000 images, most recently modified first
        val photoCursor: Cursor? = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // Above Android 10 the provider takes limit, offset and sort as Bundle query arguments
            // instead of SQL text.
            val queryArgs = Bundle().apply {
                putInt(ContentResolver.QUERY_ARG_LIMIT, 1000)
                putInt(ContentResolver.QUERY_ARG_OFFSET, page * 1000)
                putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf(MediaStore.Images.Media.DATE_MODIFIED))
                putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)
            }
            contentResolver.query(imagesUri, projection, queryArgs, null)
        } else {
            // Older versions get limit and offset by appending LIMIT and OFFSET to the sort order
            // string, which the provider places after ORDER BY.
            contentResolver.query(imagesUri, projection, null, null, "date_modified DESC LIMIT 1000 OFFSET ${page * 1000}")
        }
        // use closes the cursor when the block ends, including when it throws.
        photoCursor?.use { cursor ->
            val count = cursor.count
            val paths = arrayOfNulls<String>(count)
            // Every row is read by position; rows whose DATA file no longer exists on disk are
            // skipped, so listPhoto can be shorter than the cursor count.
            for (index in 0 until count) {
                cursor.moveToPosition(index)
                paths[index] = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                val photo = PhotoModel(paths[index].toString())
                if (File(paths[index].toString()).exists())
                    listPhoto.add(photo)
            }
            cursor.close()
        }
        // Filters out empty paths and appends each photo to photoList on the main thread; toList
        // then emits the collected list once, an empty list when no image was found, to
        // PhotoListCallback.
        val photoSource = Observable.fromIterable(listPhoto).subscribeOn(Schedulers.io())
        val photoOnMain = photoSource.observeOn(AndroidSchedulers.mainThread())
        val validPhotos = photoOnMain.filter { photo: PhotoModel -> photo.pathPhoto.isNotEmpty() }
        // The result is handed to disposables, which onDestroy disposes.
        disposables.add(
            validPhotos.map { photo: PhotoModel ->
                photoList.add(photo)
                photo
            }.toList().map(PhotoListCallback(this, 0)).subscribe(PhotoListCallback(this, 0), { error: Throwable -> error.printStackTrace() })
        )

        // Albums are listed vertically in a single column in the panel that onTouch slides up and
        // down.
        albumAdapter = AlbumAdapter()
        val linearLayoutManager = LinearLayoutManager(
            /* context = */ this,
            /* orientation = */ LinearLayoutManager.VERTICAL,
            /* reverseLayout = */ false
        )
        mBinding.albumRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = linearLayoutManager
            adapter = albumAdapter
        }

        albumAdapter?.listener = AlbumSelectListener(this)

        // Created last, after both adapters are attached.
        loadingDialog = LoadingDialog(this)
    }

    override fun resizeViews() {
        // Camera and back icons are resized to the 64 default, and the arrow to 23 by 15.
        ViewUtils.resizeViewOrDefault(mBinding.ivCamera, 64)
        ViewUtils.resizeViewOrDefault(mBinding.ivBack, 64)
        ViewUtils.resizeView(mBinding.ivArrow, 23, 15)
    }

    /**
     * Queries every image, newest _ID first, keeps those whose file exists, and groups them into
     * albums by parent folder name; the albums go through an Rx chain that ends in
     * FetchCallbackDispatcher and a notifyDataSetChanged on albumAdapter.
     */
    fun loadAlbums() : ArrayList<AlbumPhotoModel>{
        val listPhoto: MutableList<PhotoModel> = mutableListOf()
        val columns = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID)
        val orderBy: String = MediaStore.Images.Media._ID + " DESC"
        // This query has no limit, unlike the paged one in initViews, and runs on the calling
        // thread.
        val imageCursor: Cursor? = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, orderBy)
        imageCursor?.let{ it ->
            if (it.moveToFirst()) {
                val countFiles = it.count
                if(countFiles > 0){
                    var index = 0
                    do {
                        it.moveToPosition(index)
                        val dataColumnIndex: Int = it.getColumnIndex(MediaStore.Images.Media.DATA)
                        val filePath = it.getString(dataColumnIndex)
                        val fileCheck = File(filePath)
                        if(fileCheck.exists())
                            listPhoto.add(PhotoModel(filePath))
                        index++
                    } while (index < countFiles)
                }
            }
            it.close()
        }
        val listAlbums : MutableList<AlbumPhotoModel> = mutableListOf()
        // For each photo, the albums built so far are searched for one with the same folder name;
        // the first match takes the photo, otherwise a new album starts with it.
        listPhoto.forEach {
            var isCheckAdd = false
            for (i in listAlbums.indices) {
                // For "/storage/emulated/0/DCIM/Camera/a.jpg" the split gives "Camera" as the
                // second-to-last part; a path with no slash falls back to its only part.
                val dataSplit = it.pathPhoto.split("/").toTypedArray()
                val folderName = if (dataSplit.size >= 2) dataSplit[dataSplit.size - 2] else dataSplit[0]
                // Albums are matched by folder name alone, so /a/Camera/x.jpg and /b/Camera/y.jpg
                // end up in one album whose path comes from whichever photo was seen first.
                if (folderName == listAlbums[i].name) {
                    listAlbums[i].listPhoto.add(it)
                    isCheckAdd = true
                    break
                }
            }
            if (!isCheckAdd){
                val listPhotosItem: ArrayList<PhotoModel> = arrayListOf()
                listPhotosItem.add(it)
                // The album path is the photo path minus its last segment, keeping the trailing
                // slash: "/storage/emulated/0/DCIM/Camera/a.jpg" gives
                // "/storage/emulated/0/DCIM/Camera/".
                val url = it.pathPhoto.substring(0, it.pathPhoto.length - it.pathPhoto.split("/").toTypedArray()[it.pathPhoto.split("/").toTypedArray().size - 1].length)
                val dataSplit = it.pathPhoto.split("/").toTypedArray()
                listAlbums.add(
                    AlbumPhotoModel(
                        path = url,
                        name = if (dataSplit.size >= 2) dataSplit[dataSplit.size - 2] else dataSplit[0],
                        listPhoto = listPhotosItem
                    )
                )
            }
        }
        // Items are emitted on the io scheduler and delivered on the main thread, so the callback
        // runs after this method has returned.
        val albumSource = Observable.fromIterable(listAlbums).subscribeOn(Schedulers.io())
        val albumOnMain = albumSource.observeOn(AndroidSchedulers.mainThread())
        val validAlbums = albumOnMain.filter { album: AlbumPhotoModel -> album.listPhoto.isNotEmpty() }
        disposables.add(
            validAlbums.toList().map(FetchCallbackDispatcher(this)).subscribe({ albumAdapter?.notifyDataSetChanged() }, { error: Throwable -> error.printStackTrace() })
        )
        // Returns the albumList field as it stands at return time; this method itself never writes
        // to it.
        return albumList
    }

    /**
     * Hides the album panel, plays the slide-down animation on it, and turns the folder arrow to
     * 180 degrees; showing the panel in onTouch sets the arrow back to 0.
     */
    fun hideAlbumList(){
        mBinding.rlContainerAlbum.visibility = View.GONE
        val animation = AnimationUtils.loadAnimation(this, R.anim.slide_down)
        mBinding.rlContainerAlbum.startAnimation(animation)
        mBinding.ivArrow.rotation = 180f
    }

    override fun onTouch(view: View, event: MotionEvent) {
        when (view.id) {
            R.id.iv_back -> onBackPressed()
            // Toggles the album panel by its current visibility: a visible panel is hidden, any
            // other state shows it with the slide-up animation.
            R.id.ll_choose_folder -> {
                if(mBinding.rlContainerAlbum.visibility == View.VISIBLE) hideAlbumList()
                else {
                    ViewUtils.makeVisible(mBinding.rlContainerAlbum)
                    val animation = AnimationUtils.loadAnimation(this, R.anim.slide_up)
                    mBinding.rlContainerAlbum.startAnimation(animation)
                    mBinding.ivArrow.rotation = 0f
                }
            }
            R.id.ll_choose_photo_from_camera -> {
                // With CAMERA granted the capture starts right away; without it a request is made
                // and onPermissionsGranted does nothing, so the user taps again after granting.
                if (EasyPermissions.hasPermissions(
                        this,
                        Manifest.permission.CAMERA
                    )
                ) {
                    try {
                        // The capture target lives in the app's private Temp folder, which is
                        // created when missing.
                        val storageDir = File(filesDir, "Temp")
                        storageDir.absolutePath.let{ dir ->
                            val file = File(dir)
                            if (!file.exists())
                                file.mkdirs()
                        }
                        // The same file name is used every time, so each capture overwrites the
                        // previous one.
                        val filePhoto = File(storageDir, "imageFromCamera.jpg")
                        cameraImagePath = filePhoto.absolutePath

                        val intent =
                            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        // The camera app gets a content URI from the FileProvider instead of a raw
                        // file path, since it cannot write into this app's private directory.
                        val photoURI = FileProvider.getUriForFile(
                            this,
                            "com.mirorix.photoeditor.photolab.fileprovider",
                            filePhoto
                        )
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        // Read and write access to the URI is granted to every activity that can
                        // handle the capture intent, since the system may pick any of them.
                        val resInfoList = packageManager
                            .queryIntentActivities(
                                intent,
                                PackageManager.MATCH_DEFAULT_ONLY
                            )
                        for (resolveInfo in resInfoList) {
                            val packageName = resolveInfo.activityInfo.packageName
                            grantUriPermission(
                                packageName,
                                photoURI,
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                            )
                        }
                        // Request code 1 is the one onActivityResult checks for camera results.
                        startActivityForResult(
                            intent,
                            1
                        )
                    } catch (ex: Exception) {
                        // Any failure while preparing or launching the capture is printed and
                        // nothing is started.
                        ex.printStackTrace()
                    }
                } else if (EasyPermissions.hasPermissions(
                        this,
                        Manifest.permission.CAMERA
                    )
                ) {
                } else {
                    // Request code 3 goes back through onRequestPermissionsResult to the
                    // EasyPermissions callbacks below.
                    EasyPermissions.requestPermissions(
                        this,
                        "This app needs access to your storage to save your modified picture on gallery.",
                        3,
                        Manifest.permission.CAMERA
                    )
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The camera or crop screen may outlive this activity; their results are read through
        // these two again.
        outState.putString("KEY_CAMERA_IMAGE_PATH", cameraImagePath)
        outState.putSerializable("KEY_EFFECT_TYPE", effectType)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Falls back to an empty path when the key is missing; effectType comes back as null in
        // the same case.
        cameraImagePath = savedInstanceState.getString("KEY_CAMERA_IMAGE_PATH", "")
        effectType = savedInstanceState.getSerializable("KEY_EFFECT_TYPE") as ETypeEffectCreate?
    }

    /**
     * Request code 1 is the camera capture and request code 2 the crop screen; any other code,
     * including the settings dialog's, falls through with nothing done.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK) {
            val fileOut = File(cameraImagePath)
            // The captured file must exist on disk before anything is done with it; otherwise the
            // result is ignored.
            if (fileOut.exists()) {
                // The same branch as in openEditor: with changeImage set, the path goes back to
                // the caller under URL_CHANGE_IMG and this screen closes.
                if(changeImage){
                    val intent = Intent().apply {
                        putExtra("URL_CHANGE_IMG", cameraImagePath)
                    }
                    setResult(RESULT_OK, intent)
                    finish()
                }
                else openEditor(cameraImagePath)
            }
        }
        if(requestCode == 2 && resultCode == RESULT_OK){
            data?.let {
                // A crop result without the URI_CROP_IMAGE_SUCCESS extra is ignored, and so is an
                // effectType other than the four handled here.
                if(it.hasExtra("URI_CROP_IMAGE_SUCCESS")){
                    // effectType was set by openEditor before the crop screen opened, or brought
                    // back by onRestoreInstanceState after recreation.
                    if(effectType == ETypeEffectCreate.PIX_LAB){
                        val imageUri : Uri? = it.getParcelableExtra("URI_CROP_IMAGE_SUCCESS")
                        try {
                            // PIX_LAB bounds the image to 1080 by 1080 instead of maxWidth and
                            // maxHeight, and hands it over with no loading dialog or background
                            // task.
                            val bitmap = BitmapLoader.loadScaledBitmapOrNull(this, imageUri, 1080.0f, 1080.0f)
                            // When loading gives null, no editor is started.
                            bitmap?.let { b ->
                                PixLabEffectActivity.sourceBitmap = b
                                startActivity(Intent(this, PixLabEffectActivity::class.java).apply {
                                    putExtra("KEY_FROM_MAIN", getString(R.string.text_gallery))
                                })
                                overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    else if(effectType == ETypeEffectCreate.DRIP_FX){
                        // The bitmap is loaded on the main thread while the dialog shows; only the
                        // BitmapStore reset, clear and store run in doInBackground.
                        try {
                            loadingDialog?.show()
                            val imageUri : Uri? = it.getParcelableExtra("URI_CROP_IMAGE_SUCCESS")
                            val bitmap = BitmapLoader.loadScaledBitmapOrNull(
                                this,
                                imageUri,
                                maxWidth,
                                maxHeight
                            )
                            // A null bitmap skips the field assignment and the store, yet
                            // onPostExecute still opens the editor, which then finds the field as
                            // it was left before.
                            val task = object : TaskRunner.Task {
                                override fun doInBackground() {
                                    // The store is reset and its temp data cleared before the new
                                    // bitmap is saved, so the editor does not start from data kept
                                    // for an earlier image.
                                    BitmapStore.reset(this@ChoosePhotoActivity, null)
                                    BitmapStore.clearTemp(this@ChoosePhotoActivity, null)
                                    bitmap?.let {
                                        DripEffectActivity.bitmap = it
                                        BitmapStore.store(this@ChoosePhotoActivity, it)
                                    }
                                }
                                // Dismisses the dialog before starting the editor, then applies
                                // the same enter and exit animations as every other editor launch
                                // here.
                                override fun onPostExecute() {
                                    this@ChoosePhotoActivity.dismissLoadingDialog()
                                    startActivity(
                                        Intent(
                                            this@ChoosePhotoActivity,
                                            DripEffectActivity::class.java
                                        )
                                    )
                                    overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
                                }
                                override fun onCancel() { }
                            }
                            TaskRunner.get().run(task)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            // Only failures thrown while loading are caught here; the task's own
                            // work runs later, outside this try.
                            dismissLoadingDialog()
                        }
                    }
                    else if(effectType == ETypeEffectCreate.MOTION_FX){
                        // Same steps as the DRIP_FX branch, with MotionEffectActivity.sourceBitmap
                        // as the target field.
                        try {
                            loadingDialog?.show()
                            val imageUri : Uri? = it.getParcelableExtra("URI_CROP_IMAGE_SUCCESS")
                            val bitmap = BitmapLoader.loadScaledBitmapOrNull(
                                this,
                                imageUri,
                                maxWidth,
                                maxHeight
                            )
                            val task = object : TaskRunner.Task {
                                override fun doInBackground() {
                                    BitmapStore.reset(this@ChoosePhotoActivity, null)
                                    BitmapStore.clearTemp(this@ChoosePhotoActivity, null)
                                    bitmap?.let {
                                        MotionEffectActivity.sourceBitmap = it
                                        BitmapStore.store(this@ChoosePhotoActivity, it)
                                    }
                                }
                                override fun onPostExecute() {
                                    this@ChoosePhotoActivity.dismissLoadingDialog()
                                    startActivity(
                                        Intent(
                                            this@ChoosePhotoActivity,
                                            MotionEffectActivity::class.java
                                        )
                                    )
                                    overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
                                }
                                override fun onCancel() { }
                            }
                            TaskRunner.get().run(task)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            dismissLoadingDialog()
                        }
                    }
                    else if(effectType == ETypeEffectCreate.FRAME){
                        // Same steps again for FrameEffectActivity, loading through
                        // loadScaledBitmap rather than loadScaledBitmapOrNull.
                        try {
                            loadingDialog?.show()
                            val imageUri : Uri? = it.getParcelableExtra("URI_CROP_IMAGE_SUCCESS")
                            val bitmap = BitmapLoader.loadScaledBitmap(
                                this,
                                imageUri,
                                maxWidth,
                                maxHeight
                            )
                            val task = object : TaskRunner.Task {
                                override fun doInBackground() {
                                    BitmapStore.reset(this@ChoosePhotoActivity, null)
                                    BitmapStore.clearTemp(this@ChoosePhotoActivity, null)
                                    bitmap?.let {
                                        FrameEffectActivity.sourceBitmap = it
                                        BitmapStore.store(this@ChoosePhotoActivity, it)
                                    }
                                }
                                override fun onPostExecute() {
                                    this@ChoosePhotoActivity.dismissLoadingDialog()
                                    startActivity(
                                        Intent(
                                            this@ChoosePhotoActivity,
                                            FrameEffectActivity::class.java
                                        )
                                    )
                                    overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
                                }
                                override fun onCancel() { }
                            }
                            TaskRunner.get().run(task)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            dismissLoadingDialog()
                        }
                    }
                }
            }
        }
    }
    /**
     * Routes a chosen image path: back to the caller when changeImage is set; to the trending
     * editor when a trending model came in; otherwise by the effect type of effectCreateModel.
     * With neither model present and changeImage false, nothing happens.
     */
    fun openEditor(pathPhoto: String){
        if(!changeImage){
            // The trending model is checked first, so it wins over effectCreateModel when both
            // were passed.
            if(trendingModel != null){
                try{
                    // The path becomes a file URI for the bitmap loader and, in the crop branch,
                    // for CropPhotoActivity.
                    val outputUri = Uri.fromFile(File(pathPhoto))
                    loadingDialog?.show()
                    // Loaded on the main thread; the catch covers only this load and the dialog
                    // setup, not the background task.
                    val bitmap = BitmapLoader.loadScaledBitmap(this, outputUri, maxWidth, maxHeight)
                    val task = object : TaskRunner.Task {
                        override fun doInBackground() {
                            BitmapStore.reset(this@ChoosePhotoActivity, null)
                            BitmapStore.clearTemp(this@ChoosePhotoActivity, null)
                            bitmap?.let{
                                TrendingEffectActivity.sourceBitmap = it
                                BitmapStore.store(this@ChoosePhotoActivity, it)
                            }
                        }
                        override fun onPostExecute() {
                            dismissLoadingDialog()
                            // The trending extras are forwarded unchanged, so the editor gets the
                            // same model, list and position this screen received.
                            startActivity(Intent(this@ChoosePhotoActivity, TrendingEffectActivity::class.java).apply {
                                putExtra("KEY_TRENDING_MODEL", trendingModel)
                                putExtra("KEY_LIST_TRENDING", trendingList)
                                putExtra("KEY_POSITION_TRENDING", trendingPosition)
                            })
                            overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
                        }
                        override fun onCancel() { }
                    }
                    TaskRunner.get().run(task)
                }catch (e: Exception){
                    e.printStackTrace()
                    dismissLoadingDialog()
                }
            } else if(effectCreateModel != null) {
                // The URI is built once and shared by every branch of the when below.
                val outputUri = Uri.fromFile(File(pathPhoto))
                when(effectCreateModel?.eTypeEffectCreate){
                    // Neon and wings open their editors straight away with no crop step, each
                    // through its own static bitmap field.
                    ETypeEffectCreate.NEON_FX -> {
                        try{
                            loadingDialog?.show()
                            val bitmap = BitmapLoader.loadScaledBitmap(this, outputUri, maxWidth, maxHeight)
                            val task = object : TaskRunner.Task {
                                override fun doInBackground() {
                                    BitmapStore.reset(this@ChoosePhotoActivity, null)
                                    BitmapStore.clearTemp(this@ChoosePhotoActivity, null)
                                    bitmap?.let{
                                        NeonEffectActivity.sourceBitmap = it
                                        BitmapStore.store(this@ChoosePhotoActivity, it)
                                    }
                                }
                                override fun onPostExecute() {
                                    dismissLoadingDialog()
                                    startActivity(Intent(this@ChoosePhotoActivity, NeonEffectActivity::class.java))
                                    overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
                                }
                                override fun onCancel() { }
                            }
                            TaskRunner.get().run(task)
                        }catch (e: Exception){
                            e.printStackTrace()
                            dismissLoadingDialog()
                        }
                    }
                    ETypeEffectCreate.WINGS_FX -> {
                        try{
                            loadingDialog?.show()
                            val bitmap = BitmapLoader.loadScaledBitmap(this, outputUri, maxWidth, maxHeight)
                            val task = object : TaskRunner.Task {
                                override fun doInBackground() {
                                    BitmapStore.reset(this@ChoosePhotoActivity, null)
                                    BitmapStore.clearTemp(this@ChoosePhotoActivity, null)
                                    bitmap?.let{
                                        WingsEffectActivity.sharedBitmap = it
                                        BitmapStore.store(this@ChoosePhotoActivity, it)
                                    }
                                }
                                override fun onPostExecute() {
                                    dismissLoadingDialog()
                                    startActivity(Intent(this@ChoosePhotoActivity, WingsEffectActivity::class.java))
                                    overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
                                }
                                override fun onCancel() { }
                            }
                            TaskRunner.get().run(task)
                        }catch (e: Exception){
                            e.printStackTrace()
                            dismissLoadingDialog()
                        }
                    }
                    // These four types go through the crop screen first; effectType is remembered
                    // so the crop result in onActivityResult knows which editor to open.
                    ETypeEffectCreate.MOTION_FX, ETypeEffectCreate.DRIP_FX, ETypeEffectCreate.FRAME, ETypeEffectCreate.PIX_LAB -> {
                        effectType = effectCreateModel?.eTypeEffectCreate
                        val intent = Intent(
                            /* packageContext = */ this,
                            /* cls = */ CropPhotoActivity::class.java
                        ).apply {
                            putExtra("URI_CROP_IMAGE", outputUri.toString())
                        }
                        // Request code 2 matches the crop branch of onActivityResult.
                        startActivityForResult(intent, 2)
                        overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
                    }
                    else -> {}
                }
            }
        } else {
            // The caller receives the original path unchanged under URL_CHANGE_IMG.
            val intent = Intent().apply {
                putExtra("URL_CHANGE_IMG", pathPhoto)
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * The interstitial is requested only while AdHolder.bannerLoaded is false, the same flag that
     * gates the banner request in initViews; what happens to a loaded ad is left to
     * InterstitialLoadCallback.
     */
    fun loadInterstitialAd(){
        if(!AdHolder.bannerLoaded){
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                /* context = */ this@ChoosePhotoActivity,
                /* adUnitId = */ resources.getString(R.string.id_admob_full),
                /* adRequest = */ adRequest,
                /* loadCallback = */ InterstitialLoadCallback()
            )
        }
    }

    /**
     * Back first closes an open album panel; only when it is not visible does the activity finish.
     */
    override fun onBackPressed() {
        if(mBinding.rlContainerAlbum.visibility == View.VISIBLE)
            hideAlbumList()
        else finish()
    }

    override fun onDestroy() {
        // Runs before super.onDestroy so the chains started in initViews and loadAlbums are
        // disposed while the activity still exists.
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Does nothing when the dialog was never created, is not showing, or the activity is
     * finishing, so a second call has no effect.
     */
    fun dismissLoadingDialog(){
        if(loadingDialog != null && !this@ChoosePhotoActivity.isFinishing){
            if(loadingDialog?.isShowing == true)
                loadingDialog?.dismiss()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permission result is forwarded with this activity as the receiver of the
        // onPermissionsGranted and onPermissionsDenied callbacks below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun initData() {}

    /**
     * Left empty, so a granted camera permission starts nothing by itself.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
    }

    /**
     * Only a permanent denial ("don't ask again") leads to the settings dialog; any other denial
     * is silent and the next tap asks again.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            val title = getString(pub.devrel.easypermissions.R.string.title_settings_dialog)
            val rationale = getString(pub.devrel.easypermissions.R.string.rationale_ask_again)
            val pos = getString(android.R.string.ok)
            val neg = getString(android.R.string.cancel)
            // Builds the library's settings dialog with its stock title and rationale strings and
            // the platform OK and Cancel labels; theme 0 keeps the default theme.
            AppSettingsDialog.Builder(this)
                .setThemeResId(0)
                .setRequestCode(AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE)
                .setOpenInNewTask(false)
                .setTitle(title)
                .setRationale(rationale)
                .setPositiveButton(pos)
                .setNegativeButton(neg)
                .build()
                .show()
        }
    }
}
