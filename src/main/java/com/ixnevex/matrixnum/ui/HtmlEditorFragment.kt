/*
 * Composes a rich-text article and submits it. The parts are a title, an HTML body edited in a
 * web-based editor, comment and original flags, tags, and up to three cover images. onViewCreated
 * reads optional arguments: a positive content id loads an existing article through Api and fills
 * the form via setView, and a non-empty info id loads title and body from the view model's flow.
 * Picked images and videos are uploaded at once through the view model and their URLs inserted
 * into the editor. Covers stay local paths until postNews uploads them and hands the URLs to
 * sendMediaMsg, which creates or updates the article. Listeners write the shared fields (respList,
 * coverList, coverNum and the 0/1 flags), and submission reads them.
 */
package com.ixnevex.matrixnum.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.JavascriptInterface
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.ixnevex.fc.android.sdk.core.CustomPXDialog
import com.ixnevex.fc.android.sdk.core.base.BaseFragment
import com.ixnevex.matrixnum.R
import com.ixnevex.matrixnum.bean.GroupResp
import com.ixnevex.matrixnum.bean.InformationResp
import com.ixnevex.matrixnum.binder.adapter.TagItemAdapter
import com.ixnevex.matrixnum.callback.OnUploadCallback
import com.ixnevex.matrixnum.config.ServerConfig
import com.ixnevex.matrixnum.databinding.HomeFragmentHtmlEditorLayoutBinding
import com.ixnevex.matrixnum.event.EventManusRefresh
import com.ixnevex.matrixnum.network.Api
import com.ixnevex.matrixnum.ui.activity.MatrixTagActivity
import com.ixnevex.matrixnum.utils.Disposables
import com.ixnevex.matisse.engine.impl.GlideEngine
import com.ixnevex.matrixnum.utils.GlideUtils
import com.ixnevex.matrixnum.utils.UITools
import com.ixnevex.matrixnum.view.MDProgressDialog
import com.ixnevex.matrixnum.vm.HtmlEditorViewModel
import com.ixnevex.matisse.Matisse
import com.ixnevex.matisse.MimeType
import com.ixnevex.matisse.internal.entity.CaptureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import me.ingxin.android.permission.PermissionX
import me.ingxin.android.permission.strategy.ReasonStrategy
import me.ingxin.android.router.Router
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

/**
 * postNews, getTitle and getContent are public and are not called from within this class; editImg
 * is reached from page script through the "tmObj" bridge.
 */
class HtmlEditorFragment : BaseFragment() {

    /**
     * Each code is passed to Matisse.forResult and matched again in onActivityResult to decide
     * what the picked paths are used for.
     */
    companion object {
        //图片选择器请求码
        val REQUEST_PICTURE = 1005
        /**
         * Only the first returned video path is uploaded.
         */
        val REQUEST_VIDEO = 1006
        /**
         * Cover picks are appended to coverList as local paths and are uploaded only when postNews
         * runs.
         */
        val REQUEST_COVER = 1007

        fun newInstance() = HtmlEditorFragment()
        /**
         * The keys "info_id" and "content_id" are read back in onViewCreated; the no-argument
         * newInstance leaves contentId at 0, so the fragment starts blank and sendMediaMsg takes
         * the create path.
         */
        fun newInstance(infoId: String?, contentId: Int): HtmlEditorFragment {
            val args = Bundle()
            args.putString("info_id", infoId)
            args.putInt("content_id", contentId)
            val fragment = HtmlEditorFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Scoped to this fragment; its imgMaps and coverMaps are the maps the upload callbacks count
     * to know when a batch is complete.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this)[HtmlEditorViewModel::class.java]
    }

    /**
     * Starts with CAMERA only; onViewCreated appends the version-specific media permissions before
     * the insert buttons use the list.
     */
    private val permissions = arrayListOf(Manifest.permission.CAMERA)

    private var mContext: Context? = null

    //富文本编辑器字体尺寸
    private var editorFontSize = 18
    /**
     * Zero means no baseline yet; the first global layout stores the visible window height here
     * and later layouts compare against it.
     */
    private var mWindowHeight = 0
    private var mdProgressDialog: MDProgressDialog? = null
    private val disposables = Disposables()

    /**
     * isCheckComm, isComment and isOriginal are 0 or 1, kept in step with the switches and sent
     * as-is in both submit paths.
     */
    private var isCheckComm = 0
    private var isComment = 0
    private var isOriginal = 0
    private var plateId: Int = 0
    private var infoId: String? = null
    /**
     * Holds the article fetched by loadArtical; the update path copies its informationId, img and
     * imageArrs into the request.
     */
    private var information = InformationResp.Information()
    /**
     * Zero selects the create path in sendMediaMsg; a positive value triggers loadArtical and
     * selects the update path.
     */
    private var contentId: Int = 0
    /**
     * The same list instance is handed to TagItemAdapter, so clearing or filling it and calling
     * notifyDataSetChanged is what refreshes the tag row.
     */
    private val respList = arrayListOf<GroupResp>()
    private var itemAdapter: TagItemAdapter? = null
    /**
     * Holds local file paths after picking; postNews swaps them for uploaded URLs before
     * sendMediaMsg joins them.
     */
    private val coverList = ArrayList<String>()
    /**
     * Set to 0, 1 or 3 by the radio group; checkPermission uses it as the number of cover slots.
     */
    private var coverNum = 0  //单图,多图
    lateinit var binding: HomeFragmentHtmlEditorLayoutBinding
    /**
     * Cached HTML from the editor's text-change listener; getContent falls back to reading the
     * editor when this is still null or empty.
     */
    private var content: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = HomeFragmentHtmlEditorLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //初始化编辑器设置
        innitEditor()

        // Toasts in the create path use this context.
        mContext = view.context
        mdProgressDialog = MDProgressDialog(mContext)

        val arguments = this.arguments
        if (arguments != null) {
            infoId = arguments.getString("info_id")
            contentId = arguments.getInt("content_id")
        }

        // If both ids are supplied, both loads run, and whichever response arrives last decides
        // the title and body shown.
        if (contentId > 0) {
            loadArtical()
        }

        if (!TextUtils.isEmpty(infoId)) {
            loadInfo()
        }

        // API 33 and above use the granular media permissions, for the image and the video
        // pickers. Older versions use the storage permissions.
        if (Build.VERSION.SDK_INT >= 33) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        // A horizontal list, so the selected tags sit in one scrolling row.
        val manager = LinearLayoutManager(view.context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        binding.includeLayout.recyclerType.layoutManager = manager
        itemAdapter = TagItemAdapter(respList)
        binding.includeLayout.recyclerType.adapter = itemAdapter

        setListener()

        // Registered on the activity's decor view rather than the fragment view so that it sees
        // the window shrink when the soft keyboard opens; onDestroyView removes it.
        requireActivity().window.decorView.viewTreeObserver.addOnGlobalLayoutListener(
            mGlobalLayoutListener
        )
    }

    /**
     * Collected in lifecycleScope; onEach fills title and HTML, and catch only prints, so a failed
     * load leaves the form as it was. The caller has already checked infoId is non-empty, which
     * the !! relies on.
     */
    private fun loadInfo() {
        mViewModel.getInfomatDetails(infoId!!).onEach {
            binding.editTitle.setText(it.getTitle())
            binding.editorContent.setHtml(it.getContent())
        }.catch {
            it.printStackTrace()
        }.launchIn(lifecycleScope)
    }

    private fun setListener() {
        // Each switch mirrors into its 0/1 field; setView sets the switches from a loaded article,
        // which runs these listeners and writes the same values back.
        binding.allowComm.setOnCheckedChangeListener { buttonView, isChecked ->
            isComment = if (isChecked) 1 else 0
        }

        binding.commNeedCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            isCheckComm = if (isChecked) 1 else 0
        }

        binding.original.setOnCheckedChangeListener { buttonView, isChecked ->
            isOriginal = if (isChecked) 1 else 0
        }

        // Opens the tag picker with the current tags so it can show them selected; the picked list
        // comes back in selectTagLauncher.
        binding.includeLayout.lineatTag.setOnClickListener {
            val intent = Intent(activity, MatrixTagActivity::class.java)
            // The current tags go to the picker under "datas", and the result comes back in
            // selectTagLauncher.
            intent.putParcelableArrayListExtra("datas", respList)
            intent.putExtra("type", 1)
            selectTagLauncher.launch(intent)
        }

        // Tapping any tag chip reuses the row's click, so there is one path into the picker.
        itemAdapter!!.setOnItemClickListener { binding.includeLayout.lineatTag.performClick() }
        binding.actionUndo.setOnClickListener { binding.editorContent.undo() }
        binding.actionRedo.setOnClickListener { binding.editorContent.redo() }

        // Allows up to nine images with camera capture through the MatrixFileProvider authority;
        // the paths return to onActivityResult under REQUEST_PICTURE, where each one is uploaded
        // separately.
        binding.actionInsertImage.setOnClickListener {
            // 单独处理部分需要动态权限获取的点击
            PermissionX.with(this)
                .permissions(permissions)
                .request { allGranted, grantedList, deniedList ->
                    Matisse.from(this)
                        .choose(MimeType.ofImage())
                        .showSingleMediaType(true)
                        .countable(false)
                        .capture(true)
                        .captureStrategy(
                            CaptureStrategy(
                                true,
                                activity?.packageName + ".MatrixFileProvider"
                            )
                        )
                        .maxSelectable(9)
                        .imageEngine(GlideEngine())
                        .forResult(REQUEST_PICTURE)
                }
        }

        // Allows a single video with capture turned off; the path returns under REQUEST_VIDEO.
        binding.actionInsertVideo.setOnClickListener {
            PermissionX.with(this)
                .permissions(permissions)
                .request { allGranted, grantedList, deniedList ->
                    Matisse.from(this)
                        .choose(MimeType.ofVideo())
                        .showSingleMediaType(true)
                        .countable(false)
                        .capture(false)
                        .captureStrategy(
                            CaptureStrategy(
                                true,
                                activity?.packageName + ".FcFileProvider"
                            )
                        )
                        .maxSelectable(1)
                        .imageEngine(GlideEngine())
                        .forResult(REQUEST_VIDEO)
                }
        }

        binding.actionAlignLeft.setOnClickListener { binding.editorContent.setAlignLeft() }
        binding.actionAlignCenter.setOnClickListener { binding.editorContent.setAlignCenter() }
        binding.actionAlignRight.setOnClickListener { binding.editorContent.setAlignRight() }
        binding.actionBold.setOnClickListener { binding.editorContent.setBold() }
        binding.actionItalic.setOnClickListener { binding.editorContent.setItalic() }
        binding.actionUnderline.setOnClickListener { binding.editorContent.setUnderline() }
        // Each swatch applies its colour resource to the editor's current text colour.
        binding.viewRed.setOnClickListener {
            binding.editorContent.setTextColor(resources.getColor(R.color.home_editor_red))
        }
        binding.viewBlue.setOnClickListener {
            binding.editorContent.setTextColor(resources.getColor(R.color.home_editor_blue))
        }
        binding.viewGreen.setOnClickListener {
            binding.editorContent.setTextColor(resources.getColor(R.color.home_editor_green))
        }
        binding.viewYellow.setOnClickListener {
            binding.editorContent.setTextColor(resources.getColor(R.color.home_editor_yellow))
        }
        binding.viewOrange.setOnClickListener {
            binding.editorContent.setTextColor(resources.getColor(R.color.home_editor_orange))
        }
        binding.viewPurple.setOnClickListener {
            binding.editorContent.setTextColor(resources.getColor(R.color.home_editor_purple))
        }
        binding.viewPink.setOnClickListener {
            binding.editorContent.setTextColor(resources.getColor(R.color.home_editor_pink))
        }
        binding.viewGray.setOnClickListener {
            binding.editorContent.setTextColor(resources.getColor(R.color.home_editor_gray))
        }

        // Both size buttons step the shared editorFontSize by 2 and push it to the editor; from
        // the initial 18, two increases give 22 and one decrease then gives 20.
        binding.actionAddHeading.setOnClickListener {
            editorFontSize += 2
            binding.editorContent.setEditorFontSize(editorFontSize)
        }

        binding.actionReductHeading.setOnClickListener {
            editorFontSize -= 2
            binding.editorContent.setEditorFontSize(editorFontSize)
        }

        binding.editTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Shows the live length against 350; typing "hello" shows "5/350".
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                binding.tvTitleLength.text = text.length.toString() + "/350"
            }
        })

        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.radio_no_img) {
                // No cover: the list is emptied and the cover area hidden, so nothing is uploaded
                // or sent as a cover.
                coverNum = 0
                coverList.clear()
                binding.linearCover.visibility = View.GONE
            } else if (checkedId == R.id.radio_single_img) {
                // Single cover keeps only the first path and hides slots two and three.
                coverNum = 1
                binding.linearCover.visibility = View.VISIBLE
                binding.frameCover2.visibility = View.INVISIBLE
                binding.frameCover3.visibility = View.INVISIBLE
                if (coverList.size > 1) {
                    // Removes from the end down to index 1 so the remaining indices stay valid;
                    // with three covers it removes index 2, then index 1, leaving the first.
                    for (i in coverList.size - 1 downTo 1) {
                        coverList.removeAt(i)
                    }
                }
                setCover()
            } else {
                // Three-cover mode keeps any existing covers; they already sit in their slots, so
                // no redraw is needed here.
                coverNum = 3
                binding.linearCover.visibility = View.VISIBLE
                binding.frameCover2.visibility = View.VISIBLE
                binding.frameCover3.visibility = View.VISIBLE
            }
        }

        // checkPermission opens the picker only while coverList has fewer entries than coverNum,
        // so tapping a full slot does nothing.
        binding.imageCover1.setOnClickListener {
            // 获取图片权限
            checkPermission(REQUEST_COVER)
        }
        binding.imageCover2.setOnClickListener {
            // 获取图片权限
            checkPermission(REQUEST_COVER)
        }
        binding.imageCover3.setOnClickListener {
            // 获取图片权限
            checkPermission(REQUEST_COVER)
        }

        // Deleting shifts later covers left; setCover then redraws every slot from the list, so
        // [a, b, c] with the middle deleted shows b in slot two's place as [a, c] and clears slot
        // three.
        binding.imageDelet1.setOnClickListener {
            if (coverList.isNotEmpty()) {
                coverList.removeAt(0)
                setCover()
            }
        }
        binding.imageDelet2.setOnClickListener {
            if (coverList.size > 1) {
                coverList.removeAt(1)
                setCover()
            }
        }
        binding.imageDelet3.setOnClickListener {
            if (coverList.size > 2) {
                coverList.removeAt(2)
                setCover()
            }
        }
    }

    /**
     * Clears all three image views first so that slots left over after a shrink go blank, then
     * loads entries by index; entries beyond the third are not shown.
     */
    private fun setCover() {
        binding.imageCover1.setImageBitmap(null)
        binding.imageCover2.setImageBitmap(null)
        binding.imageCover3.setImageBitmap(null)

        if (coverList.size < 1) {
            return
        } else if (coverList.size == 1) {
            GlideUtils.nornalImage(activity, coverList[0], binding.imageCover1)
        } else if (coverList.size == 2) {
            GlideUtils.nornalImage(activity, coverList[0], binding.imageCover1)
            GlideUtils.nornalImage(activity, coverList[1], binding.imageCover2)
        } else {
            GlideUtils.nornalImage(activity, coverList[0], binding.imageCover1)
            GlideUtils.nornalImage(activity, coverList[1], binding.imageCover2)
            GlideUtils.nornalImage(activity, coverList[2], binding.imageCover3)
        }
    }

    /**
     * Registered as a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires.
     */
    private val selectTagLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            try {
                kotlin.run {
                    // When the picker returns no data, this cast fails and the catch below leaves
                    // respList as it was; an empty returned list clears the tags and shows
                    // searchType again.
                    val bean =
                        result.data?.getParcelableArrayListExtra<GroupResp>("datas") as ArrayList<GroupResp>
                    respList.clear()
                    if (bean.isNotEmpty()) {
                        respList.addAll(bean)
                        binding.includeLayout.searchType.visibility = View.GONE
                    } else {
                        binding.includeLayout.searchType.visibility = View.VISIBLE
                    }
                    itemAdapter?.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    /**
     * Matisse delivers through the older result callback; a null Intent, such as after a cancelled
     * pick, is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            if (requestCode == REQUEST_PICTURE) {
                val paths = Matisse.obtainPathResult(data)
                if (paths.size > 0) {
                    // imgMaps is cleared before the batch starts, so the completion check in
                    // postMedia counts only this batch.
                    mViewModel.imgMaps.clear()
                    for (path in paths) {
                        postMedia(1, path)
                    }
                }
            } else if (requestCode == REQUEST_VIDEO) {
                val paths = Matisse.obtainPathResult(data)
                if (paths.size > 0) {
                    val path = paths[0]
                    postMedia(2, path)
                }
            } else if (requestCode == REQUEST_COVER) {
                val paths = Matisse.obtainPathResult(data)
                if (paths.size > 0) {
                    coverList.addAll(paths)
                    setCover()
                }
            }
        }
    }

    /**
     * type 1 is an image and type 2 a video; the callback's position selects the matching branch.
     */
    private fun postMedia(type: Int, path: String) {
        mdProgressDialog?.show()
        mViewModel.uploadImg(path, type, object : OnUploadCallback {
            override fun onSuccess(imgUrl: String?, position: Int) {
                // Inserts nothing until every value in imgMaps starts with "http"; if imgMaps
                // holds three entries and two are URLs, the callback that makes it three inserts
                // all three images.
                if (position == 1) {
                    val uploaded = arrayListOf<String>()
                    for (entry in mViewModel.imgMaps.entries) {
                        if (entry.value.startsWith("http")) {
                            uploaded.add(entry.value)
                        }
                    }
                    // 全部图片上传完成后再插入编辑器
                    if (uploaded.size == mViewModel.imgMaps.size) {
                        for (headUrl in uploaded) {
                            // All inserts are posted with the same delay, so the handler runs them
                            // in the order they were posted.
                            binding.editorContent.postDelayed({
                                binding.editorContent.insertImage(headUrl, "")
                            }, 500)
                        }
                    }
                } else if (position == 2) {
                    // Posted to the editor's message queue so the insert runs on its UI thread
                    // after the current work.
                    binding.editorContent.post {
                        binding.editorContent.insertVideo(
                            imgUrl,
                            360
                        )
                    }
                }
                mdProgressDialog?.dismiss()
            }

            // A failed upload only closes the dialog; nothing is inserted into the editor.
            override fun onFailer(error: String?, position: Int) {
                mdProgressDialog?.dismiss()
            }
        })
    }

    /**
     * Runs from onViewCreated, after binding is inflated.
     */
    private fun innitEditor() {
        binding.editorContent.setEditorFontSize(editorFontSize)
        binding.editorContent.setEditorFontColor(Color.BLACK)
        binding.editorContent.setPadding(12, 12, 12, 12)
        binding.editorContent.setPlaceholder("输入正文内容")
        binding.editorContent.setInputEnabled(true)

        // Keeps content current on every edit, so getContent usually needs no trip into the
        // editor.
        binding.editorContent.setOnTextChangeListener {
            content = it
        }

        binding.editorContent.setOnInitialLoadListener {

        }

        // Exposes this fragment to page script as "tmObj"; only its @JavascriptInterface methods,
        // here editImg, can be called from the page.
        binding.editorContent.addJavascriptInterface(this@HtmlEditorFragment, "tmObj")
    }

    fun getTitle(): String {
        return binding.editTitle.text.toString().trim()
    }

    /**
     * When the cache is null or empty, the editor's html is read and cached; the result is "" if
     * both are null.
     */
    fun getContent(): String {
        return when (content.isNullOrEmpty()) {
            true -> {
                content = binding.editorContent.html
                content ?: ""
            }
            false -> content ?: ""
        }
    }

    override fun onPause() {
        super.onPause()
        Log.d(
            "vonzc",
            "a = " + binding.editorContent.hashCode() + ", b = " + binding.editorContent.html
        )
    }


    /**
     * Called from page script on the WebView's bridge thread with the tapped image's src.
     */
    @JavascriptInterface
    fun editImg(src: String) {
        // Opens the image editor with the URL; a result code of 100012 runs RE.deleteImg in the
        // page and stops there.
        Router.build("/home/activity/edit_img")
            .putString("img_url", src)
            .setActivityResultCallback { result ->
                if (result.resultCode == 100012) {
                    binding.editorContent.evaluateJavascript(
                        "javascript:RE.deleteImg();",
                        null
                    )
                    return@setActivityResultCallback
                }
                val intent = result.data
                if (intent != null) {
                    val content = intent.getStringExtra("content")
                    if (!TextUtils.isEmpty(content)) {
                        // Gson encodes the text as a quoted JSON string literal, so quotes,
                        // backslashes and newlines in it cannot break the script passed to
                        // RE.insertAfterImg.
                        this@HtmlEditorFragment.binding.editorContent.evaluateJavascript(
                            "javascript:RE.insertAfterImg(${Gson().toJson(content)});", null
                        )
                    }
                }
            }.start(this)
    }

    /**
     * Reads keyword, source and intro from the form and uses the tag and cover state set earlier;
     * contentId picks between creating the article and updating the loaded one.
     */
    fun sendMediaMsg(title: String, content: String) {
        val keyword: String = binding.etKey.text.toString().trim()
        val source = binding.etResource.text.toString().trim()
        val intro = binding.etIntro.text.toString().trim()
        var tagIds = ""
        for (tag in respList) {
            // Both branches add a trailing comma: tags with ids 4 and 9 give "4,9,".
            tagIds = if (TextUtils.isEmpty(tagIds)) {
                tag.id.toString() + ","
            } else {
                tagIds + tag.id + ","
            }
        }
        // Joined the same way, so two covers give "u1,u2,".
        var coverStr = ""
        for (path in coverList) {
            coverStr += "$path,"
        }

        if (contentId == 0) {

            /**
             * 创建文章
             */
            disposables.add(
                Api.getInstance().service
                .addArticle(
                    ServerConfig.getUserId(activity),
                    title,
                    content,
                    coverStr,
                    isCheckComm,
                    isComment,
                    isOriginal,
                    plateId,
                    1,
                    null,
                    tagIds,
                    keyword,
                    intro,
                    source
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { baseResult ->
                        mdProgressDialog?.dismiss()
                        // The server's showMsg is preferred, with message as the fallback.
                        if (!TextUtils.isEmpty(baseResult.showMsg)) {
                            UITools.toastShowLong(mContext, baseResult.showMsg)
                        } else {
                            UITools.toastShowLong(mContext, baseResult.message)
                        }
                        // Any result that reaches this success handler closes the host activity.
                        requireActivity().finish()
                    }
                    ) { throwable ->
                        mdProgressDialog?.dismiss()
                        // On error the dialog closes and the activity stays open, so the user can
                        // retry.
                        UITools.toastShowLong(activity, throwable.message)
                        throwable.printStackTrace()
                    }
            )
        } else {

            /**
             * 保存编辑文章
             */
            val requestResp = InformationResp.Information()
            // The update request is sent as a JSON body; id and images come from the loaded
            // article and the rest from the current form.
            requestResp.informationId = information.informationId
            requestResp.title = title
            requestResp.content = content
            requestResp.img = information.img
            requestResp.imageArrs = information.imageArrs
            requestResp.is_comment = isComment
            requestResp.is_check_comment = isCheckComm
            requestResp.is_original = isOriginal
            requestResp.type = 1
            requestResp.tagIds = tagIds
            requestResp.keywords = keyword
            requestResp.intro = intro
            requestResp.source = source
            val json = Gson().toJson(requestResp)

            // RequestBody.create sends the JSON string encoded as UTF-8 under this content type.
            val jsonType = "application/json; charset=utf-8".toMediaTypeOrNull()
            val body = RequestBody.create(jsonType, json)

            disposables.add(
                Api.getInstance().service
                .updataManusInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { baseResult ->
                        UITools.toastShowLong(activity, baseResult.message)
                        mdProgressDialog?.dismiss()
                        // Posted before finishing so that screens listing articles can reload.
                        EventBus.getDefault().post(EventManusRefresh())
                        requireActivity().finish()
                    }
                    ) { throwable ->
                        throwable.printStackTrace()
                        UITools.toastShowLong(activity, throwable.message)
                        mdProgressDialog?.dismiss()
                    }
            )
        }
    }

    /**
     * Validates, shows the progress dialog, uploads covers if any, then calls sendMediaMsg; the
     * dialog stays up until a submit callback or an upload failure closes it.
     */
    fun postNews() {
        val title: String = binding.editTitle.text.toString().trim()
        // The editor's html can be null, so it falls back to "".
        val content: String = binding.editorContent.html ?: ""

        // The trimmed title must be 5 to 20 characters inclusive: 4 characters gets the toast,
        // while 20 is accepted.
        if (title.length >= 5 && title.length <= 20) {
            if (TextUtils.isEmpty(content)) {
                UITools.toastShowLong(activity, "文章内容不能为空")
                return
            }
            mdProgressDialog?.show()

            if (coverList.size > 0) {
                for (headUrl in coverList) {
                    // Each cover is uploaded with type 3, and each success counts the URL values
                    // in coverMaps.
                    mViewModel.uploadImg(headUrl, 3, object : OnUploadCallback {
                        override fun onSuccess(imgUrl: String?, position: Int) {
                            val uploaded = arrayListOf<String>()
                            for (entry in mViewModel.coverMaps.entries) {
                                if (entry.value.startsWith("http")) {
                                    uploaded.add(entry.value)
                                }
                            }
                            // 所有封面上传完成后替换为网络地址并提交
                            if (uploaded.size == coverList.size) {
                                // With two covers, the first success sees one URL and waits, and
                                // the second sees two and submits; the local paths are replaced by
                                // the URLs first so that sendMediaMsg joins URLs.
                                coverList.clear()
                                coverList.addAll(uploaded)
                                sendMediaMsg(title, content)
                            }
                        }

                        override fun onFailer(error: String?, position: Int) {
                            mdProgressDialog?.dismiss()
                        }
                    })
                }
            } else {
                sendMediaMsg(title, content)
            }
        } else {
            UITools.toastShowLong(activity, "标题长度为5-20个字")
        }
    }

    /**
     * Null information in the response is ignored and errors are only printed, so the form stays
     * blank on failure.
     */
    private fun loadArtical() {
        disposables.add(
            Api.getInstance().service
            .getManusInformation(contentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { informationResp ->
                    if (informationResp.information != null) {
                        information = informationResp.information
                        setView()
                    }
                }
                ) { throwable ->
                    throwable.printStackTrace()
                }
        )
    }

    private fun setView() {
        binding.editTitle.setText(information.title)
        binding.editorContent.setHtml(information.content)

        // Flags are copied before the switches are set, so the fields already hold the values that
        // the switch listeners then write back.
        isComment = information.is_comment
        isCheckComm = information.is_check_comment
        isOriginal = information.is_original

        binding.allowComm.isChecked = isComment == 1
        binding.commNeedCheck.isChecked = isCheckComm == 1
        binding.original.isChecked = isOriginal == 1

        // Loaded tags are marked checked so the tag picker shows them as selected; an absent or
        // empty tagList leaves respList untouched.
        if (information.tagList != null && information.tagList.isNotEmpty()) {
            respList.clear()
            respList.addAll(information.tagList)
            for (resp in respList) {
                resp.isChecked = true
            }
            itemAdapter?.notifyDataSetChanged()
            binding.includeLayout.searchType.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        // Pending network subscriptions are cancelled before the view goes, so their callbacks do
        // not touch a destroyed binding; the keyboard listener goes too, and a new view adds it again.
        disposables.clear()
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(mGlobalLayoutListener)
        super.onDestroyView()
    }

    // 软键盘弹出时抬高底部菜单
    private val mGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            // The visible display frame shrinks while the soft keyboard is open, so its height
            // gives the keyboard's size.
            val rect = Rect()
            activity?.window?.decorView?.getWindowVisibleDisplayFrame(rect)
            val windowHeight = rect.height()
            // The first layout only records the baseline; the margin is adjusted from the second
            // layout on.
            if (mWindowHeight == 0) {
                mWindowHeight = windowHeight
            } else {
                // The cast requires bottomMenu's parent to be a LinearLayout.
                val layoutParams = binding.bottomMenu.layoutParams as LinearLayout.LayoutParams
                // With a baseline of 1800 and 1100 visible, the margin becomes 700 and lifts the
                // menu above the keyboard; back at 1800, it returns to 0.
                if (mWindowHeight != windowHeight) {
                    layoutParams.bottomMargin = mWindowHeight - windowHeight
                } else {
                    layoutParams.bottomMargin = 0
                }
                binding.bottomMenu.layoutParams = layoutParams
            }
        }


    /**
     * Opens the picker only while cover slots are free, and limits the count to the free slots:
     * coverNum 3 with two covers allows 1, and coverNum 0 opens nothing.
     */
    private fun checkPermission(requestCodePicture: Int) {
        // 获取图片权限
        if (coverList.size < coverNum) {
            val permissions: MutableList<String> = ArrayList()
            permissions.add(Manifest.permission.CAMERA)
            // Builds its own list rather than the shared permissions field, and asks only for
            // image access on API 33 and above.
            if (Build.VERSION.SDK_INT >= 33) {
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            // The reason dialog appears before the system request; setAskInterval receives two
            // days as 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms.
            PermissionX.with(this)
                .permissions(permissions)
                .setReasonStrategy(ReasonStrategy.BeforeRequest)
                .setReasonDialog(CustomPXDialog(requireContext(), "申请获取相机,存储权限,用于完整使用图集发布相关的功能", "相机,存储"))
                .setAskInterval(2 * 24 * 60 * 60 * 1000L)
                .request { allGranted: Boolean, grantedList: List<String?>, deniedList: List<String?>? ->
                    if (allGranted && grantedList.size == permissions.size) {
                        // Runs only when every requested permission was granted; the picked paths
                        // come back under the given request code.
                        Matisse.from(this)
                            .choose(MimeType.ofImage())
                            .theme(R.style.Matisse_Dracula_ixnevex)
                            .showSingleMediaType(true)
                            .capture(true)
                            .countable(false)
                            .maxSelectable(coverNum - coverList.size)
                            .captureStrategy(
                                CaptureStrategy(
                                    true, requireActivity().packageName + ".MatrixFileProvider"
                                )
                            )
                            .imageEngine(GlideEngine())
                            .forResult(requestCodePicture)
                    } else {
                        // Any denial ends here with a toast, and no picker opens.
                        UITools.toastShowLong(context, "需要获取相关权限")
                    }
                }
        }
    }
}
