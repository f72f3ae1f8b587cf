/*
 * Runs a purchase page that shows a looping carousel of drama covers above a three-column grid of
 * member goods, and lets the user pick a good and a pay type and start a purchase. Presenter
 * callbacks fill the two lists: carouselDramasCallback builds the pager and starts its
 * auto-advance, and goodsListCallback builds the grid and auto-clicks the first item. Selecting a
 * good runs goodsSelectedCallback, which updates the pay-type views, the confirm text and the
 * protocol text. The confirm click goes through onConfirmClick, which guards with isPaying until
 * orderWithCommodityCallback resets it. Back and close paths may first show a one-time stay dialog
 * and then report to mInnerBuyCallback.
 */
package com.syvetor.drama.innerbuy

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.utils.RequestHelper
import com.syvetor.basis.utils.ToastUtils2
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserInfo.MemberInfo.MemberGoods
import com.syvetor.drama.util.DecimalCalculator
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.drama.util.GridSpaceItemDecoration2
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.DailyStateStore
import unnamed.DeviceInfo
import unnamed.ThreadUtils2
import unnamed.VipGiftTracker

@Route(path = "/Drama/DramaInnerBuyFragment")
class DramaInnerBuyFragment : AbDramaInnerBuyFragment<DramaInnerBuyPresenter>(), InnerBuyCallback {

    var stayDialog: DramaInnerBuyStayDialog? = null
    override fun layoutResID(): Int {
        return R.layout.gz_drama_inner_buy_fragment
    }


    /**
     * Builds the presenter with this fragment and also assigns it as the presenter's view, so the
     * presenter's callbacks reach the InnerBuyCallback overrides below.
     */
    override fun newBasePresenter(): DramaInnerBuyPresenter {
        return DramaInnerBuyPresenter(this).also {
            it.view = this
        }
    }

    /**
     * Each of these views is looked up once through Kotlin lazy, so it must first be read after
     * the fragment view exists; a read made while view is null caches null for the rest of the
     * instance.
     */
    private val backView: View? by lazy {
        view?.findViewById(R.id.back_view)
    }
    private val customerServiceView: View? by lazy {
        view?.findViewById(R.id.customer_service_view)
    }
    private val dramaCoverBgIv: ImageView? by lazy {
        view?.findViewById(R.id.drama_cover_bg_iv)
    }
    private val viewPager: ViewPager2? by lazy {
        view?.findViewById(R.id.view_pager)
    }
    private val dramaNameTv: TextView? by lazy {
        view?.findViewById(R.id.drama_name_tv)
    }
    private val dramaDescTv: TextView? by lazy {
        view?.findViewById(R.id.drama_desc_tv)
    }
    private val goodsRecyclerView: RecyclerView? by lazy {
        view?.findViewById(R.id.goods_recycler_view)
    }
    private val payWayOneAlipayCl: ConstraintLayout? by lazy {
        view?.findViewById(R.id.pay_way_one_alipay_cl)
    }
    private val payWayOneWechatCl: ConstraintLayout? by lazy {
        view?.findViewById(R.id.pay_way_one_wechat_cl)
    }
    private val payWayTwoLl: LinearLayout? by lazy {
        view?.findViewById(R.id.pay_way_two_ll)
    }
    private val payWayTwoAlipayCl: ConstraintLayout? by lazy {
        view?.findViewById(R.id.pay_way_two_alipay_cl)
    }
    private val payWayTwoWechatCl: ConstraintLayout? by lazy {
        view?.findViewById(R.id.pay_way_two_wechat_cl)
    }
    private val payWayTwoAlipaySelectV: View? by lazy {
        view?.findViewById(R.id.pay_way_two_alipay_select_v)
    }
    private val payWayTwoWechatSelectV: View? by lazy {
        view?.findViewById(R.id.pay_way_two_wechat_select_v)
    }
    private val confirmTv: TextView? by lazy {
        view?.findViewById(R.id.confirm_tv)
    }
    private val protocolTextTv: TextView? by lazy {
        view?.findViewById(R.id.protocol_text_tv)
    }
    private val productDescTv: TextView? by lazy {
        view?.findViewById(R.id.product_desc_tv)
    }
    /**
     * The customer dialog view is embedded in the layout; back handling and the confirm button
     * both route through it when it is active.
     */
    private val dramaCustomer1Dialog: DramaCustomer1Dialog? by lazy {
        view?.findViewById(R.id.drama_customer_dialog)
    }

    @JvmField
    @Autowired(name = "activity_page_entry")
    var activityPageEntry: String = ""

    /**
     * Carousel items in adapter order, refilled on each carouselDramasCallback; the wrap-around
     * jumps in setUpViewPager index into this list directly.
     */
    private var mDramaItemList: MutableList<DramaProgress> = mutableListOf()

    /**
     * True until the first onPageSelected runs, so that call can post the cover highlight until
     * the holder has been laid out.
     */
    private var isInitSelected = true

    /**
     * Page the carousel opens on, replaced by the centerPosition from the presenter before the
     * pager is built.
     */
    private var dramaDefaultSelectedPosition = 1

    private var mGoodsList: MutableList<MemberGoods> = mutableListOf()
    private var goodsAdapter: RecyclerView.Adapter<InnerBuyGoodsHolder>? = null

    /**
     * Adapter position of the highlighted good, -1 while nothing has been clicked; used to clear
     * the highlight on the previous holder.
     */
    private var mGoodsSelectedPosition = -1

    /**
     * Chosen pay type flag, 0 until a pay-type view is clicked or checkPayTypeViewShow resolves
     * one.
     */
    private var selectedPayType = 0
    private var selectedGoodsConfig: MemberGoods? = null

    private var viewPagerRecyclerView: RecyclerView? = null
    private var viewPagerAdapter: RecyclerView.Adapter<InnerBuyDramaHolder>? = null
    private var dramaLooper: Disposable? = null
    private var dramaCurPosition = 0
    /**
     * Set by compareAndSet in onConfirmClick and cleared in orderWithCommodityCallback, so a
     * second confirm tap while an order is pending starts no second purchase.
     */
    private val isPaying = AtomicBoolean(false)
    /**
     * Time the last drag began; the auto-advance loop skips ticks for 3000 ms after it.
     */
    private var touchTimeMillis: Long = 0L
    private var isDramaDragging = false
    private var blurHelper: BlurBitmapLoader? = null
    private var isPaySuccess = false
    /**
     * Mode passed to the presenter, 2 for FLAG_PAY_TYPE_2 and 1 for FLAG_PAY_TYPE_1; -1 until the
     * first valid confirm. onResume only polls when it is 1.
     */
    private var payMode = -1
    /**
     * Limits the stay dialog to one showing per fragment instance, whether it is reached by back
     * press or the back view.
     */
    private var isHadShowStayDialog = false

    /**
     * Text animated by loadingV2DialogTitle, growing by one dot each tick.
     */
    private var loadingV2DialogTitleNew: String = ""
    /**
     * Created on first use with context!!, so it throws if first touched while the fragment is not
     * attached; showLoadingWithAni catches that.
     */
    private val loadingV2Dialog: CoverPageLoadingDialog by lazy {
        CoverPageLoadingDialog(context!!, StringDecoder.decode(byteArrayOf(), byteArrayOf()), false, false)
    }
    private val loadingV2DialogHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Always returns true, so the host never handles back itself. The embedded customer dialog
     * closes first if it is showing; otherwise, for the test group, the first back press while
     * unpaid shows the stay dialog, and later presses close the page with isPaySuccess false.
     */
    override fun onBackPressed(): Boolean {
        dramaCustomer1Dialog?.let {
            if (it.dismissWithAnimation()) return true
        }
        // 仅测试组展示挽留弹窗
        if (UserGroupTestManager.getInstance().isInTestGroup() && !isHadShowStayDialog && !isPaySuccess) {
            isHadShowStayDialog = true
            showStayDialog()
            return true
        }
        onCloseCallback(false)
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The daily count is raised at the start of view creation and the last date is saved at
        // its end.
        DailyStateStore.incrementDailyCount()
        view.setOnClickListener {
            // 拦截点击事件
        }

        activity?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(it, R.color.color_000000))
        }
        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activityPageEntry)
        ComponentManager.getMainComponent().executor().post {
            // 打点 - 礼包购买页浏览
            VipGiftTracker.trackPageView(activityPageEntry)
        }
        // Same gate as onBackPressed, so the back view and the system back key behave alike.
        backView?.setOnClickListener {
            if (UserGroupTestManager.getInstance().isInTestGroup() && !isHadShowStayDialog && !isPaySuccess) {
                isHadShowStayDialog = true
                showStayDialog()
                return@setOnClickListener
            }
            onCloseCallback(false)
        }
        customerServiceView?.setOnClickListener {
            RequestHelper.navigate(DramaRouterPath.customerServicePath(), null)
        }
        // The single-option views only record the type; only the two-option views also move the
        // selected and unselected backgrounds.
        payWayOneAlipayCl?.setOnClickListener {
            selectedPayType = MemberGoods.FLAG_PAY_TYPE_2
        }
        payWayTwoAlipayCl?.setOnClickListener {
            selectedPayType = MemberGoods.FLAG_PAY_TYPE_2
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
        }
        payWayOneWechatCl?.setOnClickListener {
            selectedPayType = MemberGoods.FLAG_PAY_TYPE_1
        }
        payWayTwoWechatCl?.setOnClickListener {
            selectedPayType = MemberGoods.FLAG_PAY_TYPE_1
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
        }

        // The click is always tracked, even with no good selected, but nothing else happens when
        // selectedGoodsConfig is null. A memberType 1 good with the customer dialog enabled opens
        // its order page instead of paying directly.
        confirmTv?.setOnClickListener {
            // 打点 - 商品点击
            VipGiftTracker.trackGoodClick(activityPageEntry, selectedGoodsConfig)
            selectedGoodsConfig?.let {
                if (it.memberType == 1 && UserGroupTestManager.getInstance().isCustomerDialogEnabled()) {
                    dramaCustomer1Dialog?.showOrderPage(selectedGoodsConfig, activityPageEntry)
                } else {
                    onConfirmClick(selectedPayType, selectedGoodsConfig)
                }
            }
        }

        view.findViewById<View>(R.id.customer_service_view).setOnClickListener {
            DramaRouterPath.navigateToLogin(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        // 高斯模糊加载器
        blurHelper = BlurBitmapLoader(8.0f, 0.8f)

        // Both requests are issued together; the pager and grid are only built in their callbacks,
        // so neither exists until data arrives.
        presenter.requestCarouselDramas()
        presenter.requestGoodsList()

        // Starts the confirm button pulse before any good is selected.
        startConfirmBtnAnimator()
        // The callback given to the customer dialog reads selectedPayType and selectedGoodsConfig
        // when it fires, not when it is registered, so it pays for whatever is selected at that
        // moment.
        activity?.let { act ->
            dramaCustomer1Dialog?.showDialog(act) {
                onConfirmClick(selectedPayType, selectedGoodsConfig)
            }
        }

        DailyStateStore.saveLastDate()
    }


    /**
     * Called from carouselDramasCallback after mDramaItemList is filled, so the adapter's count is
     * final when it is attached and setCurrentItem can jump straight to
     * dramaDefaultSelectedPosition.
     */
    private fun setUpViewPager() {
        viewPager?.let {
            it.offscreenPageLimit = 1
            // ViewPager2 holds its pages in an internal RecyclerView at child 0. An 85 dp side
            // padding with clipToPadding false lets the neighbouring pages peek in at both edges.
            val recyclerView = it.getChildAt(0) as RecyclerView
            val paddingPx = DimensionUtils.getPixelSize(R.dimen.gz_dp_85)
            recyclerView.setPadding(paddingPx, 0, paddingPx, 0)
            recyclerView.clipToPadding = false
            viewPagerRecyclerView = recyclerView
            it.setPageTransformer(InnerBuyViewPagerTransformer())
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                // Moves the cover highlight from the previous holder to the new one, then shows
                // the selected drama's name, description and blurred cover in the page header.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val oldPosition = dramaCurPosition
                    dramaCurPosition = position
                    viewPagerRecyclerView?.let { rv ->
                        (rv.findViewHolderForAdapterPosition(oldPosition) as? InnerBuyDramaHolder)?.hideCoverBg()
                        // On the first selection, setCurrentItem runs before the pager has laid
                        // out, so the holder is not found yet; posting waits one frame. Later
                        // selections find it directly.
                        if (isInitSelected) {
                            rv.post {
                                (rv.findViewHolderForAdapterPosition(dramaCurPosition) as? InnerBuyDramaHolder)
                                    ?.showCoverBg()
                            }
                        } else {
                            (rv.findViewHolderForAdapterPosition(dramaCurPosition) as? InnerBuyDramaHolder)?.showCoverBg()
                        }
                    }
                    // The bounds check keeps a position past the list from indexing it; the header
                    // then keeps its previous text.
                    if (dramaCurPosition < mDramaItemList.size) {
                        val progress = mDramaItemList[dramaCurPosition]
                        dramaNameTv?.text = progress.lastViewText() ?: ""
                        dramaDescTv?.text = progress.dramaDescription() ?: ""
                        dramaCoverBgIv?.let { iv ->
                            if (!TextUtils.isEmpty(progress.dramaCoverUrl())) {
                                blurHelper?.showCached(iv, progress.dramaCoverUrl()!!)
                            }
                        }
                    }
                    if (isInitSelected) {
                        isInitSelected = false
                    }
                }

                // Records drag state for the auto-advance loop, and on idle performs the
                // wrap-around jumps for an endless loop.
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        isDramaDragging = true
                        touchTimeMillis = System.currentTimeMillis()
                    } else {
                        isDramaDragging = false
                    }
                    val itemCount = viewPagerAdapter?.itemCount ?: 0
                    // With itemCount 8, idle at 0 jumps to 4, at 1 to 5, at 6 to 2 and at 7 to 3.
                    // The jump is made without animation, so it only looks seamless when the first
                    // two items show the same dramas as items itemCount-4 and itemCount-3, and the
                    // last two match items 2 and 3. Lists shorter than 6 never wrap.
                    if (state == ViewPager2.SCROLL_STATE_IDLE && itemCount >= 6) {
                        if (dramaCurPosition == 0) {
                            it.setCurrentItem(itemCount - 4, false)
                        } else if (dramaCurPosition == 1) {
                            it.setCurrentItem(itemCount - 3, false)
                        } else if (dramaCurPosition == itemCount - 2) {
                            it.setCurrentItem(2, false)
                        } else if (dramaCurPosition == itemCount - 1) {
                            it.setCurrentItem(3, false)
                        }
                    }
                }
            })
            viewPagerAdapter = object : RecyclerView.Adapter<InnerBuyDramaHolder>() {

                override fun getItemCount(): Int {
                    return mDramaItemList.size
                }

                // The position is bounds-checked against mDramaItemList, and the holder gets null
                // when it is out of range.
                override fun onBindViewHolder(holder: InnerBuyDramaHolder, position: Int) {
                    val progress =
                        if (position < mDramaItemList.size) mDramaItemList[position] else null
                    holder.onBind(progress)
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): InnerBuyDramaHolder {
                    return InnerBuyDramaHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.gz_drama_inner_buy_drama_holder, parent, false
                        )
                    )
                }

            }
            it.adapter = viewPagerAdapter
            it.setCurrentItem(dramaDefaultSelectedPosition, false)
        }
    }

    /**
     * Builds a three-column grid that never scrolls vertically, with 12 dp spacing, backed by
     * mGoodsList.
     */
    private fun setUpGoodsRecyclerView() {
        goodsRecyclerView?.let { rv ->
            rv.layoutManager = object : GridLayoutManager(rv.context, 3) {
                override fun canScrollVertically(): Boolean = false
            }
            rv.addItemDecoration(
                GridSpaceItemDecoration2(
                    3, DimensionUtils.getPixelSize(R.dimen.gz_dp_12),
                    DimensionUtils.getPixelSize(R.dimen.gz_dp_12)
                )
            )
            goodsAdapter = object : RecyclerView.Adapter<InnerBuyGoodsHolder>() {
                override fun getItemCount(): Int {
                    return mGoodsList.size
                }

                override fun onBindViewHolder(holder: InnerBuyGoodsHolder, position: Int) {
                    // Highlights this holder, applies the good, then clears the old highlight only
                    // if the old holder is still found on screen. The stored position is read from
                    // bindingAdapterPosition at click time, but the good comes from the position
                    // captured at bind time.
                    holder.itemView.setOnClickListener {
                        holder.setSelected(true)
                        goodsSelectedCallback(mGoodsList[position])
                        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mGoodsSelectedPosition)
                        if (mGoodsSelectedPosition >= 0 && mGoodsSelectedPosition != position) {
                            (rv.findViewHolderForAdapterPosition(mGoodsSelectedPosition) as? InnerBuyGoodsHolder)?.setSelected(
                                false
                            )
                        }
                        mGoodsSelectedPosition = holder.bindingAdapterPosition
                    }
                    holder.onBind(mGoodsList[position])
                    if (UserGroupTestManager.getInstance().isInTestGroup() && position == 0) {
                        holder.expireTimeCallback = { }
                    }
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): InnerBuyGoodsHolder {
                    return InnerBuyGoodsHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.gz_drama_inner_buy_goods_holder,
                            parent, false
                        )
                    )
                }

                // Starting and stopping the countdown is tied to attach and detach, so only
                // attached holders run a timer.
                override fun onViewAttachedToWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewAttachedToWindow(holder)
                    holder.onViewAttachedToWindow()
                }

                override fun onViewDetachedFromWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewDetachedFromWindow(holder)
                    holder.onViewDetachedFromWindow()
                }

            }
            rv.adapter = goodsAdapter
        }
    }

    /**
     * Nested rather than inner, so the holder keeps no reference to the fragment; it reaches
     * shared state only through UserGroupTestManager and DailyStateStore.
     */
    class InnerBuyGoodsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val goodsTagTv: TextView? by lazy {
            itemView.findViewById(R.id.goods_tag_tv)
        }
        private val itemBgCl: ConstraintLayout? by lazy {
            itemView.findViewById(R.id.item_bg_cl)
        }
        private val goodsNameTv: TextView? by lazy {
            itemView.findViewById(R.id.goods_name_tv)
        }
        private val goodsPriceTv: TextView? by lazy {
            itemView.findViewById(R.id.goods_price_tv)
        }
        private val goodsOriginPriceTv: TextView? by lazy {
            itemView.findViewById(R.id.goods_origin_price_tv)
        }

        /**
         * Both colours are parsed once per holder and applied by setSelected.
         */
        private val originPriceSelectedColor: Int = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        private val originPriceUnSelectedColor: Int = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        private var mBean: MemberGoods? = null

        private var timberDisposable: Disposable? = null

        var expireTimeCallback: ((expireTime: String) -> Unit)? = null


        /**
         * The hot drawable appears only when icon equals the decoded string. The tag is hidden
         * when tips is empty. The name prefers showCommodityName and falls back to commodityName.
         * The price prefers firstPrice and falls back to unitPrice, then to an empty string.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        fun onBind(mBean: MemberGoods) {
            this.mBean = mBean
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == mBean.icon) {
                val hotDrawable = itemView.context.getDrawable(R.drawable.drama_inner_buy_hot)
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(hotDrawable, null, null, null)
            } else {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            if (TextUtils.isEmpty(mBean.tips)) {
                goodsTagTv?.visibility = View.GONE
            } else {
                goodsTagTv?.text = mBean.tips
                goodsTagTv?.visibility = View.VISIBLE
            }
            goodsNameTv?.text = if (TextUtils.isEmpty(mBean.showCommodityName)) {
                mBean.commodityName
            } else {
                mBean.showCommodityName
            }
            goodsPriceTv?.text = if (TextUtils.isEmpty(mBean.firstPrice)) {
                mBean.unitPrice
            } else {
                mBean.firstPrice
            } ?: ""
        }

        /**
         * Test-group holders count down to the shared daily expiry; others use the good's own
         * expireTime.
         */
        fun onViewAttachedToWindow() {
            if (UserGroupTestManager.getInstance().isInTestGroup()) {
                checkExpireTimber2()
            } else {
                checkExpireTimber()
            }
        }

        /**
         * A null good counts as expireTime 0, which is already past, so it goes to the static
         * branch. That branch shows the original price struck through when one exists and clears
         * the strike flag otherwise.
         */
        private fun checkExpireTimber() {
            if ((mBean?.expireTime ?: 0L) <= System.currentTimeMillis()) {
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.paint?.flags = 0
                    goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    goodsOriginPriceTv?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                }
            } else {
                startTimber(mBean?.expireTime ?: 0L)
            }
        }

        /**
         * Only memberType 1 goods count down here, against the expiry held by DailyStateStore. All
         * other goods show the static original-price text.
         */
        private fun checkExpireTimber2() {
            if ((mBean != null && mBean!!.memberType == 1)) {
                val store = DailyStateStore
                // When 600000 ms or less remain, the expiry is extended and read again, so a
                // countdown under ten minutes is restarted rather than run out. For example, 5
                // minutes left triggers extendExpiry before the timer starts.
                var expireTime = store.getExpiryTime()
                // 剩余不足10分钟时重新计时
                if (expireTime - System.currentTimeMillis() <= 10 * 60 * 1000) {
                    LogUtils.i(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    store.extendExpiry()
                    expireTime = store.getExpiryTime()
                }
                startTimber(expireTime)
            } else {
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.paint?.flags = 0
                    goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    goodsOriginPriceTv?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                }
            }
        }

        @SuppressLint("")
        private fun startTimber(expireTime: Long) {
            // Ticks once a second on the main thread, with the first tick one second after
            // subscribe. Each tick recomputes the remainder from the clock, so a missed tick does
            // not drift the display.
            timberDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val diff = expireTime - System.currentTimeMillis()
                    if (diff > 0) {
                        // Days are subtracted out, so the text shows hours from 0 to 23 only. For
                        // example, diff 90061000 gives days 1, hour 1, min 1, second 1, which
                        // shows as 01:01:01.
                        val days = diff / (1000 * 60 * 60 * 24)
                        val hour = diff / (1000 * 60 * 60) - days * 24
                        val min = diff / (1000 * 60) - days * 24 * 60 - hour * 60
                        val second = diff / 1000 - days * 24 * 60 * 60 - hour * 60 * 60 - min * 60
                        val div = "${if (hour < 10) "0$hour" else hour}:${if (min < 10) "0$min" else min}:${if (second < 10) "0$second" else second}"
                        goodsOriginPriceTv?.paint?.flags = 0
                        goodsOriginPriceTv?.text = div
                        if (UserGroupTestManager.getInstance().isInTestGroup()) {
                            // The countdown text is passed to expireTimeCallback only for the test
                            // group.
                            expireTimeCallback?.invoke(div)
                        }
                    } else {
                        goodsOriginPriceTv?.paint?.flags = 0
                        goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        if (UserGroupTestManager.getInstance().isInTestGroup()) {
                            expireTimeCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        }
                        // When the remainder reaches zero, the decoded end text is shown and the
                        // subscription disposes itself, so no later tick runs.
                        timberDisposable?.dispose()
                    }
                }
        }

        private fun stopTimber() {
            timberDisposable?.dispose()
        }


        fun onViewDetachedFromWindow() {
            stopTimber()
        }

        /**
         * Only the background and the original-price colour change; the selection is not kept in
         * the holder, so the adapter tracks it through mGoodsSelectedPosition.
         */
        fun setSelected(select: Boolean) {
            if (select) {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_selected_bg)
                goodsOriginPriceTv?.setTextColor(originPriceSelectedColor)
            } else {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_unselected_bg)
                goodsOriginPriceTv?.setTextColor(originPriceUnSelectedColor)
            }
        }
    }

    /**
     * Inner so it can use the fragment's blurHelper to load each cover.
     */
    inner class InnerBuyDramaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val playCountTv: TextView? by lazy {
            itemView.findViewById(R.id.play_count_tv)
        }
        private val coverRiv: RoundImageView? by lazy {
            itemView.findViewById(R.id.cover_riv)
        }
        private val coverBgV: View? by lazy {
            itemView.findViewById(R.id.cover_bg_v)
        }


        /**
         * A null drama leaves the holder's previous content as it was. An empty cover URL skips
         * loading the image but still sets the play count.
         */
        fun onBind(drama: DramaProgress?) {
            drama?.let {
                if (!TextUtils.isEmpty(it.dramaCoverUrl())) {
                    coverRiv?.let { iv ->
                        blurHelper?.loadBlurredInto(itemView.context, iv, it.dramaCoverUrl()!!)
                    }
                }
                playCountTv?.text = DecimalCalculator.formatCount(it.heatNum)

            }
        }

        /**
         * INVISIBLE rather than GONE, so hiding the highlight does not change the page layout.
         */
        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }

        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }
    }

    /**
     * An empty list only logs, leaving any existing carousel in place. Otherwise the list is
     * replaced, the pager is set up at centerPosition, and the auto-advance is posted to the
     * shared executor.
     */
    override fun carouselDramasCallback(dramaItemList: List<DramaProgress>, centerPosition: Int) {
        if (dramaItemList.isNotEmpty()) {
            dramaDefaultSelectedPosition = centerPosition
            mDramaItemList.clear()
            mDramaItemList.addAll(dramaItemList)
            setUpViewPager()
            ComponentManager.getMainComponent().executor().post {
                startDramaLoop()
            }
        } else {
            LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    /**
     * An empty list changes nothing, so no good is selected and the confirm button stays inert.
     */
    override fun goodsListCallback(goodsList: List<MemberGoods>) {
        if (goodsList.isNotEmpty()) {
            mGoodsList.clear()
            mGoodsList.addAll(goodsList)
            // Holders exist only after the grid lays out, so the default selection is posted.
            // performClick runs the same listener as a user tap, which sets selectedGoodsConfig
            // and the pay type.
            setUpGoodsRecyclerView()
            // 默认选中第一个商品
            goodsRecyclerView?.post {
                (goodsRecyclerView!!.findViewHolderForAdapterPosition(0) as? InnerBuyGoodsHolder)?.itemView?.performClick()
            }
        }
    }

    /**
     * Cancels any pending resume-time pay check before starting. FLAG_PAY_TYPE_1 is refused with a
     * toast when there is no network. Nothing happens without an activity or a good.
     */
    private fun onConfirmClick(payType: Int, selectedGoods: MemberGoods?) {
        onResumesCheckPayRunnable?.let {
            ThreadUtils2.removeCallbacks(it)
        }
        if (payType == MemberGoods.FLAG_PAY_TYPE_1 && !DeviceInfo.isNetworkConnected(context)) {
            ToastUtils2.showToast(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        activity?.let {
            if (selectedGoods != null) {
                if (payType == MemberGoods.FLAG_PAY_TYPE_2) {
                    payMode = 2
                } else if (payType == MemberGoods.FLAG_PAY_TYPE_1) {
                    payMode = 1
                }
                // If payType is neither flag, payMode keeps its previous value, so a repeat
                // confirm may still go ahead with the last mode. The compareAndSet lets only one
                // purchase run until the order callback clears isPaying.
                if (payMode != -1 && isPaying.compareAndSet(false, true)) {
                    LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    presenter.purchaseCommodity(it, selectedGoods.commodityId, payMode)
                    showLoading()
                }
            }
        }
    }

    private fun showLoading() {
        showLoadingWithAni()
    }


    /**
     * Runs the success or failure path, then always clears isPaying and reports the outcome
     * string. A failure with an empty value shows and reports the decoded fallback text instead of
     * value.
     */
    override fun orderWithCommodityCallback(success: Boolean, value: String?) {
        onResumesCheckPayRunnable?.let {
            ThreadUtils2.removeCallbacks(it)
        }
        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        hideLoading()
        val error: String?
        if (success) {
            // Setting isPaySuccess stops the back paths from offering the stay dialog again after
            // a purchase.
            isPaySuccess = true
            hideStayDialog()
            showPaySuccessDialog()
            error = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            if (TextUtils.isEmpty(value)) {
                ToastUtils2.showToast(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                error = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                ToastUtils2.showToast(context, value)
                error = value ?: ""
            }
        }
        isPaying.set(false)
        // 打点 - 订单返回
        VipGiftTracker.trackSupplierReturn(activityPageEntry, selectedGoodsConfig, error ?: "")
    }

    /**
     * Reschedules itself every 300 ms, adding a dot until the text contains the decoded marker and
     * then resetting it. show() is called on every tick. The loop stops only when hideLoading or
     * onDestroy clears the handler.
     */
    private fun loadingV2DialogTitle() {
        //显示正在购买dialog
        loadingV2DialogHandler.postDelayed({
            if (loadingV2DialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2DialogTitleNew += "."
            }
            loadingV2Dialog.showDesc(loadingV2DialogTitleNew)
            loadingV2Dialog.show()
            loadingV2DialogTitle()
        }, 300)
    }


    /**
     * Any exception, such as the context!! in the lazy dialog throwing while detached, is
     * swallowed, and no loading is shown.
     */
    private fun showLoadingWithAni() {
        try {
            loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.showDesc(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (_: Exception) {
        }
    }

    /**
     * Removing every message on the handler ends the dot loop, so it cannot show the dialog again
     * after dismiss.
     */
    private fun hideLoading() {
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        loadingV2Dialog.dismiss()
    }



    /****************** 支付成功Dialog *******/
    private var paySuccessDialog: DramaPaySuccessDialog? = null

    /**
     * Built once per fragment and reused. Without an activity nothing is shown. Closing it reports
     * a successful close.
     */
    private fun showPaySuccessDialog() {
        if (paySuccessDialog == null) {
            activity?.let {
                paySuccessDialog = DramaPaySuccessDialog(it)
                paySuccessDialog!!.closeRunnable = Runnable {
                    onCloseCallback(true)
                }
            }
        }
        paySuccessDialog?.show()
    }


    private var onResumesCheckPayRunnable: Runnable? = null

    /**
     * Only for payMode 1, and only while an order is still pending, a check runs 2000 ms after the
     * page comes back. It tests isPaying again when it fires, so an order callback in between
     * cancels the effect. Earlier checks are removed first, so repeated resumes leave a single
     * check.
     */
    override fun onResume() {
        super.onResume()
        if (payMode == 1) {
            // 检查微信支付状态
            onResumesCheckPayRunnable?.let {
                ThreadUtils2.removeCallbacks(it)
            }
            if (isPaying.get()) {
                onResumesCheckPayRunnable = Runnable {
                    if (isPaying.get()) {
                        presenter.startRefreshMemberUserTimber("")
                    }
                }
                ThreadUtils2.postDelayed(onResumesCheckPayRunnable!!, 2 * 1000)
            }
        }
    }

    /**
     * Every close path tracks the close and then notifies mInnerBuyCallback, if it is set, with
     * whether payment succeeded.
     */
    private fun onCloseCallback(isPaySuccess: Boolean) {
        // 打点 - 页面关闭
        VipGiftTracker.trackPageClose(activityPageEntry)
        mInnerBuyCallback?.onFragmentChanged(this, isPaySuccess)
    }

    /**
     * Scales between 100% and 105% around the centre for 300 ms each way, which is one 600 ms
     * pulse, and repeats forever. An existing animation is reused, and a started one is cancelled
     * and started again.
     */
    private fun startConfirmBtnAnimator() {
        if (confirmTv != null) {
            if (confirmTv!!.animation == null) {
                val animation =
                    ScaleAnimation(
                        1f, 1.05f, 1f, 1.05f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                    )
                animation.duration = 300
                animation.repeatMode = Animation.REVERSE
                animation.repeatCount = Animation.INFINITE
                confirmTv!!.animation = animation
            }
            if (confirmTv!!.animation.hasStarted()) {
                confirmTv!!.animation.cancel()
            }
            confirmTv!!.animation.start()
        }
    }

    /**
     * Disposes any earlier loop so repeated carousel callbacks do not stack timers. Every 3000 ms
     * it advances one page with animation. It skips a tick while dragging or within 3000 ms after
     * a drag began; for example, a drag at t skips the tick at t+2000.
     */
    private fun startDramaLoop() {
        dramaLooper?.dispose()
        dramaLooper = Observable.interval(3000, 3000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (isDramaDragging || (touchTimeMillis > 0 && (System.currentTimeMillis() - touchTimeMillis) < 3000)) {
                    LogUtils.i(
                        TAG,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isDramaDragging +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                (System.currentTimeMillis() - touchTimeMillis)
                    )
                    return@subscribe
                }
                val currentItem = dramaCurPosition + 1
                // The advance stops at the last item; the idle wrap in onPageScrollStateChanged
                // then moves the pager back inside the loop.
                if (currentItem < (viewPagerAdapter?.itemCount ?: 0)) {
                    viewPager?.setCurrentItem(currentItem, true)
                }
            }
    }

    /**
     * Stops the timers, the animation and the loading loop, and dismisses the success dialog.
     * Attached goods holders are detached by hand so their countdowns are disposed.
     */
    override fun onDestroy() {
        super.onDestroy()
        blurHelper?.clearCache()
        confirmTv?.clearAnimation()
        dramaLooper?.dispose()
        goodsRecyclerView?.let { rv -> (0 until rv.childCount).forEach { (rv.getChildViewHolder(rv.getChildAt(it)) as? InnerBuyGoodsHolder)?.onViewDetachedFromWindow() } }
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        paySuccessDialog?.dismiss()
        paySuccessDialog = null
    }

    // 展示挽留弹窗
    private fun showStayDialog() {
        // The dialog and the good it offers are fixed when it is first built, so goods that arrive
        // later do not change it.
        if (stayDialog == null) {
            activity?.let { act ->
                stayDialog = DramaInnerBuyStayDialog(act).apply {
                    // Prefers the first memberType 1 good and otherwise takes the first good. With
                    // an empty list nothing is offered, and its pay button does nothing.
                    var memberGoods: MemberGoods? = null
                    for (goods in mGoodsList) {
                        if (goods.memberType == 1) {
                            memberGoods = goods
                            break
                        }
                    }
                    if (memberGoods == null && mGoodsList.isNotEmpty()) {
                        memberGoods = mGoodsList[0]
                    }
                    memberGoods?.let { goods ->
                        setOpenNowPrice(
                            if (TextUtils.isEmpty(goods.firstPrice)) {
                                goods.unitPrice
                            } else {
                                goods.firstPrice
                            } ?: ""
                        )
                    }
                    onPayCallback = Runnable {
                        // 打点 - 挽留弹窗按钮点击
                        VipGiftTracker.trackPopupButtonClick(
                            activityPageEntry,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        // The stay dialog always pays with FLAG_PAY_TYPE_2, whatever the page
                        // selection is.
                        memberGoods?.let {
                            onConfirmClick(
                                MemberGoods.FLAG_PAY_TYPE_2,
                                memberGoods
                            )
                        }
                    }
                    onLeaveCallback = Runnable {
                        // 打点 - 挽留弹窗按钮点击
                        VipGiftTracker.trackPopupButtonClick(
                            activityPageEntry,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        onCloseCallback(false)
                    }
                    // This close only tracks the click and leaves the page open, unlike the leave
                    // callback.
                    onCloseCallback = Runnable {
                        // 打点 - 挽留弹窗按钮点击
                        VipGiftTracker.trackPopupButtonClick(
                            activityPageEntry,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                    }
                    onShowCallback = Runnable {
                        // 打点 - 挽留弹窗曝光
                        VipGiftTracker.trackPopupShow(
                            activityPageEntry,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                    }
                }
            }
        }
        stayDialog?.show()
    }

    private fun hideStayDialog() {
        stayDialog?.dismiss()
    }

    /**
     * Must run before checkPayTypeViewShow, which reads the field set here. The confirm text uses
     * firstPrice, or unitPrice when it is empty.
     */
    fun goodsSelectedCallback(selectedGoodsConfig: MemberGoods) {
        this.selectedGoodsConfig = selectedGoodsConfig
        checkPayTypeViewShow(selectedGoodsConfig)
        val originPrice = if (TextUtils.isEmpty(selectedGoodsConfig.firstPrice)) {
            selectedGoodsConfig.unitPrice
        } else {
            selectedGoodsConfig.firstPrice
        } ?: ""
        confirmTv?.text = "" + originPrice + StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // memberType 1 goods get the paired-link protocol text, hidden when the customer dialog is
        // enabled; other goods always show the single-link text.
        if (selectedGoodsConfig.memberType == 1) {
            if (UserGroupTestManager.getInstance().isCustomerDialogEnabled()) {
                protocolTextTv?.visibility = View.GONE //隐藏协议
            } else {
                protocolTextTv?.visibility = View.VISIBLE
            }
            protocolTextTv?.apply {
                text = DramaStringUtil.buildPairedLinkText()
                movementMethod = LinkMovementMethod.getInstance() // 设置链接可点击
                highlightColor = android.graphics.Color.TRANSPARENT // 点击链接时去掉背景高亮
            }
        }else{
            protocolTextTv?.visibility = View.VISIBLE
            protocolTextTv?.apply {
                text = DramaStringUtil.buildSingleLinkText()
                movementMethod = LinkMovementMethod.getInstance() // 设置链接可点击
                highlightColor = android.graphics.Color.TRANSPARENT // 点击链接时去掉背景高亮
            }
        }

        // The extra description is hidden when subDesc is empty, so a previous good's text does
        // not stay on screen.
        if (!TextUtils.isEmpty(selectedGoodsConfig.subDesc)) {
            productDescTv?.text = selectedGoodsConfig.subDesc
            productDescTv?.visibility = View.VISIBLE
        } else {
            productDescTv?.visibility = View.GONE
        }

        // 打点 - 商品显示
        ComponentManager.getMainComponent().executor().post {
            VipGiftTracker.trackGoodShow(activityPageEntry, selectedGoodsConfig)
        }
    }


    /**
     * Shows either the two-option row or a single option, and picks the type through performClick
     * so the selection views update. A good that supports neither flag leaves the views and
     * selectedPayType unchanged.
     */
    private fun checkPayTypeViewShow(memberGoods: MemberGoods) {
        if (memberGoods.hasPayType2() && memberGoods.hasPayType1()) {
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.VISIBLE

            // 支付方式，默认展示默认支持的方式，默认都支持时以默认支付类型为优先
            selectedGoodsConfig?.let { bean ->
                if (bean.defaultPayType != 0) {
                    // With defaultPayType 0, the type chosen for the previous good carries over.
                    // Otherwise the good's resolved type is used, and type 1 falls back to type 2
                    // when there is no network and the good lists type 2.
                    selectedPayType = bean.resolvePayType()
                    if (selectedPayType == MemberGoods.FLAG_PAY_TYPE_1 && !DeviceInfo.isNetworkConnected(
                            context
                        )
                    ) {
                        // 查询当前是否存在支持支付宝支付
                        if (bean.payTypes.contains(MemberGoods.FLAG_PAY_TYPE_2)) {
                            selectedPayType = MemberGoods.FLAG_PAY_TYPE_2
                        }
                    }

                }
            }
            // Any value other than the two flags, including the initial 0, becomes
            // FLAG_PAY_TYPE_1.
            if (selectedPayType != MemberGoods.FLAG_PAY_TYPE_2 && selectedPayType != MemberGoods.FLAG_PAY_TYPE_1) {
                selectedPayType = MemberGoods.FLAG_PAY_TYPE_1
            }
            if (selectedPayType == MemberGoods.FLAG_PAY_TYPE_1) {
                payWayTwoWechatCl?.performClick()
            } else {
                payWayTwoAlipayCl?.performClick()
            }

        } else if (memberGoods.hasPayType2()) {
            // 仅支持支付宝
            payWayOneAlipayCl?.visibility = View.VISIBLE
            // The click sets FLAG_PAY_TYPE_2 through the single-option listener.
            payWayOneAlipayCl?.performClick()

            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.GONE
        } else if (memberGoods.hasPayType1()) {
            // 仅支持微信支付
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.VISIBLE
            payWayOneWechatCl?.performClick()

            payWayTwoLl?.visibility = View.GONE
        }
    }

    interface InnerBuyCloseListener {
        fun onClose(fragment: Fragment, isPaySuccess: Boolean)
    }

}
