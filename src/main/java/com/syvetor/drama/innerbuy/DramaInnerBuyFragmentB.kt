/*
 * Drives a membership purchase page: a looping carousel of drama covers over a blurred backdrop,
 * three fixed comments, a three-column grid of goods with countdowns, payment-way selectors and a
 * pulsing confirm button. onViewCreated wires the listeners and asks the presenter for carousel
 * items and goods. The presenter answers through carouselDramasCallback and goodsListCallback,
 * which fill mDramaItemList and mGoodsList and build the adapters. The first goods item is then
 * clicked in code, so goodsSelectedCallback sets selectedGoodsConfig, the payment views and the
 * protocol text. Confirming runs onConfirmClick, which is guarded by isPaying, and the result
 * comes back through orderWithCommodityCallback, which clears isPaying and shows a success dialog
 * or a failure toast with a possible retention dialog.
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.decoration.RecycleViewDivider
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.PluginCallbacks
import com.syvetor.basis.componentprovider.settings.bean.AdParam
import com.syvetor.basis.utils.ToastUtils2
import com.syvetor.basis.utils.ScreenUtils2
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.RequestHelper
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.a.EcpmAdLoader
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.InnerBuyCommentBean
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.drama.util.GridSpaceItemDecoration2
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.util.HtmlTextUtils
import com.syvetor.drama.util.DecimalCalculator
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.DailyStateStore
import unnamed.DeviceInfo
import unnamed.ThreadUtils2
import unnamed.VipGiftTracker

@Route(path = "/Drama/DramaInnerBuyFragmentB")
class DramaInnerBuyFragmentB : AbDramaInnerBuyFragment<DramaInnerBuyPresenter>(), InnerBuyCallback {

    /**
     * Created in onViewCreated before the presenter requests. Carousel holders use it to load
     * blurred covers and onPageSelected uses showCached for the backdrop; onDestroy clears its
     * cache.
     */
    private var blurHelper: BlurBitmapLoader? = null
    /**
     * The auto-advance subscription from startDramaLoop. It is disposed before each restart and in
     * onDestroy, so at most one loop started here is alive.
     */
    private var dramaLooper: Disposable? = null
    /**
     * Built on the first showStayDialog call and then reused. Its pay and leave actions are bound
     * to the goods chosen at creation time.
     */
    var stayDialog: DramaInnerBuyStayDialog? = null
    /**
     * Created lazily on a failed payment for new users in the primary-tag group who bought a
     * memberType 1 item. Goods holders push their countdown text into it through
     * expireTimeCallback.
     */
    var dramaInnerPlayStayDialog: DramaInnerPlayStayDialog? = null

    /**
     * 是否已经展示过挽留弹窗
     */
    private var isHadShowStayDialog = false

    /**
     * 是否已经支付成功
     */
    private var isPaySuccess = false

    /**
     * 是否处于拖拽中
     */
    private var isDramaDragging = false

    /**
     * 开始拖拽时的时间戳
     */
    private var touchTimeMillis = 0L

    /**
     * 当前选中的剧的序号
     */
    private var dramaCurPosition = 0

    /**
     * Its itemCount bounds the auto-advance in startDramaLoop and sets the edge positions used by
     * the wrap-around jumps in onPageScrollStateChanged.
     */
    private var viewPagerAdapter: RecyclerView.Adapter<InnerBuyDramaHolder>? = null

    /**
     * The RecyclerView inside the ViewPager2, captured in setUpViewPager. It lets onPageSelected
     * look up the previous and current holders by adapter position to toggle their cover overlays.
     */
    private var viewPagerRecyclerView: RecyclerView? = null

    /**
     * Adapter for the three fixed comments built in setUpUserCommentRecyclerView.
     */
    private var commentAdapter: RecyclerView.Adapter<InnerBuyCommentHolder>? = null

    /**
     * Adapter for the goods grid. Its holders run countdown timers only while attached to the
     * window.
     */
    private var goodsAdapter: RecyclerView.Adapter<InnerBuyGoodsHolder>? = null

    /**
     * 需要透传过来，页面统计
     */
    @JvmField
    @Autowired(name = "activity_page_entry")
    var activityPageEntry: String = ""

    /**
     * 新用户标识
     */
    @JvmField
    @Autowired(name = "isNewUser")
    var isNewUser: Boolean = false


    /************************************************************************************************************/

    private val backView: View? by lazy { view?.findViewById(R.id.back_view) }
    /**
     * These lazy lookups run against view on first access. If first read before the fragment has a
     * view, the lazy caches null for good, so each must first be touched in or after
     * onViewCreated.
     */
    private val customerServiceView: View? by lazy { view?.findViewById(R.id.customer_service_view) }
    private val dramaCoverBgIv: ImageView?  by lazy { view?.findViewById(R.id.drama_cover_bg_iv) }
    private val viewPager: ViewPager2? by lazy { view?.findViewById(R.id.view_pager) }
    private val dramaNameTv: TextView? by lazy { view?.findViewById(R.id.drama_name_tv) }
    private val dramaDescTv: TextView? by lazy { view?.findViewById(R.id.drama_desc_tv) }
    private val userCommentRecyclerView: RecyclerView? by lazy { view?.findViewById(R.id.user_comment_rv) }
    private val goodsRecyclerView: RecyclerView? by lazy { view?.findViewById(R.id.goods_recycler_view) }
    private val payWayOneAlipayCl: ConstraintLayout? by lazy {view?.findViewById(R.id.pay_way_one_alipay_cl)}
    private val payWayOneWechatCl: ConstraintLayout? by lazy {view?.findViewById(R.id.pay_way_one_wechat_cl)}
    private val payWayTwoLl: LinearLayout? by lazy {view?.findViewById(R.id.pay_way_two_ll)}
    private val payWayTwoAlipayCl: ConstraintLayout? by lazy {view?.findViewById(R.id.pay_way_two_alipay_cl)}
    private val payWayTwoWechatCl: ConstraintLayout? by lazy {view?.findViewById(R.id.pay_way_two_wechat_cl)}
    private val payWayTwoAlipaySelectV: View? by lazy {view?.findViewById(R.id.pay_way_two_alipay_select_v)}
    private val payWayTwoWechatSelectV: View? by lazy {view?.findViewById(R.id.pay_way_two_wechat_select_v)}
    private val confirmTv: TextView? by lazy {view?.findViewById(R.id.confirm_tv)}
    private val protocolTextTv: TextView? by lazy { view?.findViewById(R.id.protocol_text_tv) } // 协议文本区域
    private val productDescTv: TextView? by lazy { view?.findViewById(R.id.product_desc_tv) } // 产品描述文本1
    private val productDescTv2: TextView? by lazy { view?.findViewById(R.id.product_desc_tv_2) }// 产品描述文本2
    private val vProtocolSelect: View? by lazy { view?.findViewById(R.id.v_protocol_select) }
    /**
     * This is a view inside the page layout, not a window. onBackPressed first asks it to dismiss
     * with animation, and it can start a payment through the callback given in showDialog.
     */
    private val dramaCustomer1Dialog: DramaCustomer1Dialog? by lazy { view?.findViewById(R.id.drama_customer_dialog) }// 客服弹窗
    /**
     * Created on the first confirm press without protocol agreement and reused after that. Its
     * runnables are reassigned on every such press.
     */
    private var dramaPlayTipDialog: DramaPlayTipDialog? = null


    /************************************************************************************************************/

    private var mDramaItemList: MutableList<DramaProgress> = ArrayList<DramaProgress>()
    /**
     * True until the first onPageSelected. That first selection posts the cover-overlay update
     * because the holders may not be laid out yet when the adapter has just been set.
     */
    private var isInitSelected = true
    /**
     * Replaced by centerPosition in carouselDramasCallback before setUpViewPager reads it for the
     * initial page.
     */
    private var dramaDefaultSelectedPosition = 1
    private var mCommentList: MutableList<InnerBuyCommentBean> = ArrayList<InnerBuyCommentBean>()
    private var mGoodsList: MutableList<UserInfo.MemberInfo.MemberGoods> = ArrayList<UserInfo.MemberInfo.MemberGoods>()
    /**
     * Adapter position of the highlighted goods item, or -1 before any selection. A later click
     * uses it to clear the old highlight.
     */
    private var mGoodsSelectedPosition = -1  // 选择的商品索引

    /************************************************************************************************************/

    private var selectedPayType: Int = 0 // 当前选择的支付方式

    // 当前选择的商品
    private var selectedGoodsConfig: UserInfo.MemberInfo.MemberGoods? = null

    // 是否同意协议
    private var isAgreeProtocol = false

    /************************************************************************************************************/

    inner class InnerBuyDramaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Holder for one carousel page: a blurred cover, a heat count and an overlay that marks
         * the current page.
         */
        private val playCountTv: TextView? by lazy { itemView.findViewById(R.id.play_count_tv) }
        private val coverRiv: RoundImageView? by lazy { itemView.findViewById(R.id.cover_riv) }
        private val coverBgV: View? by lazy { itemView.findViewById(R.id.cover_bg_v) }

        /**
         * A null item changes nothing, so a recycled holder keeps whatever cover and count it
         * showed before.
         */
        fun onBind(dramaProgress: DramaProgress?) {
            if (dramaProgress != null) {
                val title = dramaProgress.dramaCoverUrl()
                if (!TextUtils.isEmpty(title)) {
                    // Blur loading happens only when blurHelper is set and the cover URL is not
                    // empty.
                    coverRiv?.let { blurHelper?.loadBlurredInto(itemView.context, it, title) }
                }
                playCountTv?.text = DecimalCalculator.formatCount(dramaProgress.heatNum)
            }
        }

        /**
         * Called for the page that becomes current. hideCoverBg uses INVISIBLE, so the overlay
         * keeps its space in the layout and toggling it causes no relayout.
         */
        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }

        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }
    }

    /************************************************************************************************************/

    class InnerBuyCommentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Binds one static InnerBuyCommentBean: a drawable head, a name, a comment text and a time
         * string.
         */
        private val userHeadIv: ImageView? by lazy { itemView.findViewById(R.id.user_head_iv) }
        private val userNameTv: TextView? by lazy { itemView.findViewById(R.id.user_name_tv) }
        private val userCommentTv: TextView? by lazy { itemView.findViewById(R.id.user_comment_tv) }
        private val timeTv: TextView? by lazy { itemView.findViewById(R.id.time_tv) }

        fun onBind(bean: InnerBuyCommentBean) {
            userHeadIv?.setImageResource(bean.headResId)
            userNameTv?.text = bean.name
            userCommentTv?.text = bean.comment
            timeTv?.text = bean.time
        }
    }

    /************************************************************************************************************/

    class InnerBuyGoodsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Goods cell. The original-price row doubles as a countdown line, which either ticks
         * toward an expiry time or shows the struck-through original price.
         */
        private val goodsTagTv: TextView? by lazy { itemView.findViewById(R.id.goods_tag_tv) }
        private val itemBgCl: ConstraintLayout? by lazy { itemView.findViewById(R.id.item_bg_cl) }
        private val goodsNameTv: TextView? by lazy { itemView.findViewById(R.id.goods_name_tv) }
        private val goodsPriceTv: TextView? by lazy { itemView.findViewById(R.id.goods_price_tv) }
        private val goodsOriginPriceTv: TextView? by lazy { itemView.findViewById(R.id.goods_origin_price_tv) }

        /**
         * 倒计时文本更新回调
         */
        var expireTimeCallback: ((String) -> Unit)? = null

        /**
         * Color.parseColor throws on text it cannot parse, so this text from StringDecoder must be
         * a valid color string or the holder cannot be built.
         */
        private val originPriceSelectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        private val originPriceUnSelectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        /**
         * The running countdown subscription. stopTimber disposes it, and startTimber replaces the
         * reference.
         */
        private var timberDisposable: Disposable? = null

        /**
         * Set in onBind and read later, when the holder attaches to the window, to pick the
         * countdown or price display.
         */
        private var mBean: UserInfo.MemberInfo.MemberGoods? = null

        /**
         * Non-test-group path. A missing expireTime counts as 0, which is already past. Past items
         * stop any timer and show the original price with strike-through, or clear the flag when
         * there is no price. Example: with expireTime equal to now plus 90 s, startTimber runs and
         * the first tick reads 00:01:29.
         */
        private fun checkExpireTimber() {
            if ((mBean?.expireTime?:0) <= System.currentTimeMillis()) {
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.paint?.flags = 0
                    goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    goodsOriginPriceTv?.paint?.flags = (Paint.STRIKE_THRU_TEXT_FLAG)
                    goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                }
            } else {
                startTimber(mBean?.expireTime?:0)
            }
        }

        /**
         * Test-group path. Only memberType 1 items count down, and their target comes from the
         * shared DailyStateStore, not from the item. If 600000 ms (ten minutes) or less remain,
         * the expiry is extended and read again before the timer starts. Other items show the
         * original price as in checkExpireTimber.
         */
        private fun checkExpireTimber2() {
            if (mBean != null && mBean?.memberType == 1) {
                val countdownManager = DailyStateStore
                var expiryTime = countdownManager.getExpiryTime()
                val diff = expiryTime - System.currentTimeMillis()
                if (diff <= 600000L) {
                    LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    countdownManager.extendExpiry()
                    expiryTime = countdownManager.getExpiryTime()
                }
                startTimber(expiryTime)
            } else {
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.paint?.flags = 0
                    goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    goodsOriginPriceTv?.paint?.flags = (Paint.STRIKE_THRU_TEXT_FLAG)
                    goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                }
            }
        }

        @SuppressLint("")
        private fun startTimber(expireTime: Long) {
            // Observable.interval first emits after one second, so the line keeps its earlier text
            // for that first second. Work runs on the io scheduler and each tick is delivered on
            // the main thread, so it can touch views.
            timberDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val leftTime = expireTime - System.currentTimeMillis()
                    if (leftTime > 0) {
                        // Days are split off, but only hours, minutes and seconds are shown.
                        // Example: leftTime 90061000 ms gives day 1, hour 25-24=1, min
                        // 1501-1440-60=1, s 90061-86400-3600-60=1, which displays as "01:01:01".
                        val day = ( leftTime / ( 24 * 60 * 60 * 1000 ) )
                        val hour = ( leftTime / ( 60 * 60 * 1000 ) - day * 24 )
                        val min = ( leftTime / ( 60 * 1000 ) - day * 24 * 60 - hour * 60 )
                        val s = ( leftTime / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60 )
                        val sB = StringBuilder()
                        // Each part below 10 gets a leading zero, so the text is always hh:mm:ss
                        // with at least two digits per part.
                        sB.append(if (hour < 10) "0${hour}" else "$hour")
                        sB.append(":")
                        sB.append(if (min < 10) "0${min}" else "$min")
                        sB.append(":")
                        sB.append(if (s < 10) "0${s}" else "$s")
                        // The strike-through flag is cleared because the countdown takes the place
                        // of the crossed-out price.
                        goodsOriginPriceTv?.paint?.flags = 0
                        goodsOriginPriceTv?.text = sB.toString()
                        if (UserGroupTestManager.getInstance().isInTestGroup()) {
                            expireTimeCallback?.invoke(sB.toString())
                        } else if (UserGroupTestManager.getInstance().matchesPrimaryTag()) {
                            expireTimeCallback?.invoke(sB.toString())
                        }
                    } else {
                        // Once time has run out, the line shows the final text and notifies the
                        // callback, then the subscription disposes itself so it stops ticking.
                        goodsOriginPriceTv?.paint?.flags = 0
                        goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        if (UserGroupTestManager.getInstance().isInTestGroup()) {
                            expireTimeCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        } else if (UserGroupTestManager.getInstance().matchesPrimaryTag()) {
                            expireTimeCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        }
                        timberDisposable?.dispose()
                    }
                }
        }

        private fun stopTimber() {
            timberDisposable?.dispose()
        }

        /**
         * Fills the static parts of the cell. The hot drawable appears only when icon equals the
         * text from StringDecoder, and the tag is hidden when tips is empty. The name prefers
         * showCommodityName, and the price prefers firstPrice over unitPrice, falling back to an
         * empty string.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        fun onBind(mBean: UserInfo.MemberInfo.MemberGoods) {
            this.mBean = mBean
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == mBean.icon) {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(itemView.context.getDrawable(R.drawable.drama_inner_buy_hot), null, null, null)
            } else {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            if (TextUtils.isEmpty(mBean.tips)) {
                goodsTagTv?.visibility = View.GONE
            } else {
                goodsTagTv?.text = mBean.tips
                goodsTagTv?.visibility = View.VISIBLE
            }
            goodsNameTv?.text = if (!TextUtils.isEmpty(mBean.showCommodityName)) mBean.showCommodityName else mBean.commodityName
            goodsPriceTv?.text = (if (!TextUtils.isEmpty(mBean.firstPrice)) mBean.firstPrice else mBean.unitPrice) ?: ""
            HtmlTextUtils.setGradientText(goodsPriceTv, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        }

        /**
         * Called from the adapter's onViewAttachedToWindow, so countdowns run only while the cell
         * is on screen. Test-group membership picks which of the two expiry rules applies.
         */
        fun onViewAttachedToWindow() {
            if (UserGroupTestManager.getInstance().isInTestGroup()) {
                checkExpireTimber2()
            } else {
                checkExpireTimber()
            }
        }

        fun onViewDetachedFromWindow() {
            stopTimber()
        }

        /**
         * Swaps the background and the color of the price or countdown line. It does not track
         * state; the fragment's mGoodsSelectedPosition records which cell is highlighted.
         */
        fun setSelected(select: Boolean) {
            if (select) {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_selected_bg_b)
                goodsOriginPriceTv?.setTextColor(originPriceSelectedColor)
            } else {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_unselected_bg_b)
                goodsOriginPriceTv?.setTextColor(originPriceUnSelectedColor)
            }
        }
    }

    /************************************************************************************************************/

    override fun goodsListCallback(goodsList: List<UserInfo.MemberInfo.MemberGoods>) {
        // An empty list is ignored and the previous goods stay. Otherwise the list is replaced and
        // the grid rebuilt. The click on position 0 is posted so the grid has laid out its holders
        // first; if that holder does not exist yet, no default selection happens.
        if (goodsList.isNotEmpty()) {
            mGoodsList.clear()
            mGoodsList.addAll(goodsList)
            setUpGoodsRecyclerView()
            goodsRecyclerView?.post {
                val findViewHolderForAdapterPosition = goodsRecyclerView?.findViewHolderForAdapterPosition(0)
                if (findViewHolderForAdapterPosition is InnerBuyGoodsHolder) {
                    findViewHolderForAdapterPosition.itemView.performClick()
                }
            }
        }
    }

    /**
     * Runs on every goods click, including the programmatic first one. checkPayTypeViewShow runs
     * first, so selectedPayType is settled before confirm is pressed. The button text is the
     * price, preferring firstPrice, plus a suffix from StringDecoder.
     */
    fun goodsSelectedCallback(selectedGoodsConfig: UserInfo.MemberInfo.MemberGoods) {
        this.selectedGoodsConfig = selectedGoodsConfig
        checkPayTypeViewShow(selectedGoodsConfig)
        var unitPrice =
            (if (!TextUtils.isEmpty(selectedGoodsConfig.firstPrice)) selectedGoodsConfig.firstPrice else selectedGoodsConfig.unitPrice) ?: ""
        confirmTv?.text = "" + unitPrice + StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // For memberType 1 the layout depends on group tags. Group B and subgroup Ab show the
        // protocol text with a checkbox and put subDesc in the second description. Subgroup Aa
        // hides the protocol and puts subDesc in the first description. Only Ab later requires the
        // checkbox when confirming.
        if (selectedGoodsConfig.memberType == 1) {
            if (UserGroupTestManager.getInstance().matchesSecondaryTag()) {// A组
                if (UserGroupTestManager.getInstance().matchesRegionTag()) {//Ab组
                    protocolTextTv?.visibility = View.VISIBLE // 展示协议文案
                    vProtocolSelect?.visibility = View.VISIBLE // 展示协议前面的勾选框
                    productDescTv?.visibility = View.GONE // 隐藏描述文本1
                    if (!TextUtils.isEmpty(selectedGoodsConfig.subDesc)) {// 如果此文本有数据，则显示文本2
                        productDescTv2?.text = selectedGoodsConfig.subDesc
                        productDescTv2?.visibility = View.VISIBLE
                    } else {// 如果此文本无数据，则隐藏文本2
                        productDescTv2?.visibility = View.INVISIBLE
                    }
                } else {//Aa组
                    protocolTextTv?.visibility = View.GONE // 隐藏协议文案
                    vProtocolSelect?.visibility = View.GONE // 隐藏协议前面的勾选框
                    if (!TextUtils.isEmpty(selectedGoodsConfig.subDesc)) {//如果此文本有数据，则显示文本1，并显示其数据
                        productDescTv?.text = selectedGoodsConfig.subDesc
                        productDescTv?.visibility = View.VISIBLE
                    } else {//如果此文本无数据，则隐藏
                        productDescTv?.visibility = View.GONE
                    }
                    productDescTv2?.visibility = View.INVISIBLE
                }
            } else {// B组
                protocolTextTv?.visibility = View.VISIBLE // 展示协议文案
                vProtocolSelect?.visibility = View.VISIBLE // 展示协议前面的勾选框
                productDescTv?.visibility = View.GONE // 隐藏文本1

                if (!TextUtils.isEmpty(selectedGoodsConfig.subDesc)) {//如果此文本有数据，显示文本2
                    productDescTv2?.text = selectedGoodsConfig.subDesc
                    productDescTv2?.visibility = View.VISIBLE
                } else {//如果此文本无数据，隐藏文本2
                    productDescTv2?.visibility = View.INVISIBLE
                }
            }

            // LinkMovementMethod makes the link spans in the built text clickable. A transparent
            // highlight removes the colored flash on the pressed span.
            protocolTextTv?.let {
                it.text = DramaStringUtil.buildPairedLinkText()
                it.movementMethod = LinkMovementMethod.getInstance()
                it.highlightColor = Color.TRANSPARENT
            }
        } else {
            // Other goods types show the protocol text with a single link and no checkbox, and
            // both descriptions are hidden.
            productDescTv?.visibility = View.GONE //隐藏文本1
            productDescTv2?.visibility = View.INVISIBLE //隐藏文本2
            protocolTextTv?.visibility = View.VISIBLE // 展示协议文案
            vProtocolSelect?.visibility = View.GONE // 隐藏勾选框

            protocolTextTv?.let {
                it.text = DramaStringUtil.buildSingleLinkText()
                it.movementMethod = LinkMovementMethod.getInstance()
                it.highlightColor = Color.TRANSPARENT
            }
        }

        // 打点
        ComponentManager.getMainComponent().executor().post {
            // Tracking runs on the main component's executor, so it stays out of this selection
            // path.
            VipGiftTracker.trackGoodShow(activityPageEntry, selectedGoodsConfig)
        }
    }

    /**
     * 轮播的剧情回调
     */
    override fun carouselDramasCallback(dramaItemList: List<DramaProgress>, centerPosition: Int) {
        // An empty list only logs, and the carousel and loop stay as they were. centerPosition is
        // stored before setUpViewPager because that method reads it for the initial page.
        if (dramaItemList.isNotEmpty()) {
            dramaDefaultSelectedPosition = centerPosition
            mDramaItemList.clear()
            mDramaItemList.addAll(dramaItemList)
            setUpViewPager()
            /**
             * 开启自动切换剧情封面的轮询
             */
            ComponentManager.getMainComponent().executor().post {
                // The loop is started through the executor. Its ticks are still delivered on the
                // main thread by observeOn, so page changes happen on the UI thread.
                startDramaLoop()
            }
        } else {
            LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    /**
     * 支付结果回调
     */
    override fun orderWithCommodityCallback(
        success: Boolean,
        value: String?
    ) {
        // A pending resume check is dropped so the member status is not refreshed again after the
        // result has arrived.
        onResumesCheckPayRunnable?.let { ThreadUtils2.removeCallbacks(it) }
        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // hidePayLoading also cancels the title animation, which would otherwise show the pay
        // dialog again within 300 ms.
        hidePayLoading()
        val datil: String
        if (success) {
            // isPaySuccess stops the back paths from showing the retention dialog again. Both
            // retention dialogs are closed before the success dialog appears.
            isPaySuccess = true
            dramaInnerPlayStayDialog?.let { if (it.isShowing) {it.dismissNoAnimation()} }
            hideStayDialog()
            showPaySuccessDialog()
            datil = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            // The server message is shown when present, and it is also sent as the tracking
            // detail. Otherwise a default from StringDecoder is used for both.
            if (TextUtils.isEmpty(value)) {
                ToastUtils2.showToast(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                datil = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                ToastUtils2.showToast(context, value)
                datil = value ?: ""
            }
            // 支付失败后展示挽留弹窗
            if (UserGroupTestManager.getInstance().matchesPrimaryTag() && isNewUser) {
                if (selectedGoodsConfig?.memberType == 1) {
                    if (dramaInnerPlayStayDialog == null) {
                        activity?.let { dramaInnerPlayStayDialog = DramaInnerPlayStayDialog(it) }
                        initDramaA()
                    }
                    // The price shown in the dialog comes from the first memberType 1 item, or
                    // else the first item, preferring firstPrice. Example: with goods [monthly,
                    // yearly(type 1)], the yearly item's price is used.
                    var unitPrice: UserInfo.MemberInfo.MemberGoods? = null
                    for (goods in mGoodsList) {
                        if (goods.memberType == 1) { // 年包
                            unitPrice = goods
                            break
                        }
                    }
                    if (unitPrice == null && mGoodsList.isNotEmpty()) {
                        unitPrice = mGoodsList[0]
                    }
                    if (unitPrice != null) {
                        dramaInnerPlayStayDialog!!.setOpenNowPrice(if (!TextUtils.isEmpty(unitPrice.firstPrice)) unitPrice.firstPrice?:"" else unitPrice.unitPrice?:"")
                    }

                    val payPrice = (if (!TextUtils.isEmpty(selectedGoodsConfig?.firstPrice)) selectedGoodsConfig?.firstPrice else selectedGoodsConfig?.unitPrice) ?: ""
                    dramaInnerPlayStayDialog?.onCloseCallback = Runnable {
                        VipGiftTracker.trackPopupButtonClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }
                    // Paying from this dialog always uses FLAG_PAY_TYPE_2 with the selected goods,
                    // whatever pay way was chosen before.
                    dramaInnerPlayStayDialog?.onPayCallback = Runnable {
                        VipGiftTracker.trackPopupButtonClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        onConfirmClick(UserInfo.MemberInfo.MemberGoods.FLAG_PAY_TYPE_2, selectedGoodsConfig)
                    }
                    // The loading animation starts before the ad loads. The ad listener in
                    // showDramaA later hides it.
                    dramaInnerPlayStayDialog?.onLookGGUseCallback = Runnable {
                        VipGiftTracker.trackPopupButtonClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        showLoadingWithAni()
                        showDramaA()
                    }
                    dramaInnerPlayStayDialog?.onShowCallback = Runnable {
                        VipGiftTracker.trackPopupShow(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }
                    dramaInnerPlayStayDialog?.setButtonDesc(StringDecoder.decode(byteArrayOf(), byteArrayOf()) +"${payPrice}")
                    dramaInnerPlayStayDialog?.show()
                }
            }
        }
        // Cleared on both outcomes so onConfirmClick can start a new purchase. It runs after the
        // dialog setup, so a retry tapped from the dialog is not blocked.
        isPaying.set(false)
        VipGiftTracker.trackSupplierReturn(activityPageEntry, selectedGoodsConfig, datil)
    }

    /**
     * Removing the handler's callbacks stops the self-reposting title loop in
     * loadingPayV2DialogTitle. Without that, the loop would show the dialog again after dismiss.
     */
    private fun hidePayLoading() {
        loadingPayV2DialogHandler.removeCallbacksAndMessages(null)
        loadingPayV2Dialog.dismiss()
    }

    /**
     * The presenter gets this fragment both as its constructor argument and as view.
     */
    override fun newBasePresenter(): DramaInnerBuyPresenter {
        val mPresenter = DramaInnerBuyPresenter(this)
        mPresenter.view = this
        return mPresenter
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_inner_buy_fragment_b
    }

    /**
     * Always consumes back. The customer dialog is closed first if open. Test-group users then get
     * the retention dialog once, unless payment has succeeded. After that, back closes the page
     * through onCloseCallback with success false.
     */
    override fun onBackPressed(): Boolean {
        if (dramaCustomer1Dialog?.dismissWithAnimation() == true) {
            return true
        }
        if (UserGroupTestManager.getInstance().isInTestGroup()) {
            if (!isHadShowStayDialog && !isPaySuccess) {
                isHadShowStayDialog = true
                showStayDialog()
                return true
            }
        }
        onCloseCallback(false)
        return true
    }

    /**
     * Releases what outlives the view: the blur cache, the button animation, the carousel loop,
     * pending pay-loading posts and the success dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        blurHelper?.clearCache()
        confirmTv?.clearAnimation()
        dramaLooper?.dispose()
        loadingPayV2DialogHandler.removeCallbacksAndMessages(null)
        paySuccessDialog?.dismiss()
        paySuccessDialog = null
    }

    /**
     * The delayed status check scheduled by onResume. onConfirmClick, orderWithCommodityCallback
     * and each new onResume remove it first, so at most one is pending.
     */
    private var onResumesCheckPayRunnable: Runnable? = null
    override fun onResume() {
        super.onResume()
        // Only payMode 1, which is WeChat per the payMode comment, uses this path. If a purchase
        // is still marked as paying when the page resumes, the member status is refreshed after
        // 2000 ms, and only if still paying at that time.
        if (payMode == 1) { // 只有微信支付才用主动刷新的方式！
            onResumesCheckPayRunnable?.let { ThreadUtils2.removeCallbacks(it) }
            if (isPaying.get()) {
                val checkPayRunnable = Runnable {
                    if (isPaying.get()) {
                        presenter.startRefreshMemberUserTimber("")
                    }
                }
                onResumesCheckPayRunnable = checkPayRunnable
                ThreadUtils2.postDelayed(checkPayRunnable, 2000L)
            }
        }
    }

    /**
     * Sets up listeners and asks for data. The daily counter is incremented on entry and
     * saveLastDate runs last. blurHelper is created before the presenter requests because the
     * carousel binding needs it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DailyStateStore.incrementDailyCount()

        // 根布局消费点击事件
        view.setOnClickListener { }
        activity?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(it, R.color.color_000000))
        }
        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activityPageEntry)

        // 打点
        ComponentManager.getMainComponent().executor().post {
            VipGiftTracker.trackPageView(activityPageEntry)
        }
        // Agreement is reset every time the view is created, so the user must tick the checkbox
        // again each visit.
        isAgreeProtocol = false // 默认不同意协议
        vProtocolSelect?.setBackgroundResource(R.drawable.drama_inner_buy_protocol_unselect)

        vProtocolSelect?.setOnClickListener {
            isAgreeProtocol = !isAgreeProtocol // 取反
            vProtocolSelect?.setBackgroundResource(if (isAgreeProtocol) R.drawable.drama_inner_buy_protocol_select else R.drawable.drama_inner_buy_protocol_unselect)
            if (isAgreeProtocol) {
                VipGiftTracker.trackProtocolChecked(activityPageEntry)
            }
        }

        // Same rule as onBackPressed, without the customer-dialog step. In the test group the
        // first tap shows the retention dialog once, unless payment has succeeded.
        backView?.setOnClickListener {
            if (UserGroupTestManager.getInstance().isInTestGroup()) {
                if (!isHadShowStayDialog && !isPaySuccess) {
                    isHadShowStayDialog = true
                    showStayDialog()
                } else {
                    onCloseCallback(false)
                }
            } else {
                onCloseCallback(false)
            }
        }
        customerServiceView?.setOnClickListener {
            //打开客服界面
            RequestHelper.navigate(DramaRouterPath.loginRoute,null)
        }
        // 支付宝
        payWayOneAlipayCl?.setOnClickListener {
            selectedPayType = UserInfo.MemberInfo.MemberGoods.FLAG_PAY_TYPE_2
        }
        // 两种支付方式：支付宝
        payWayTwoAlipayCl?.setOnClickListener {
            selectedPayType = UserInfo.MemberInfo.MemberGoods.FLAG_PAY_TYPE_2
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
        }
        // 微信
        payWayOneWechatCl?.setOnClickListener {
            selectedPayType = UserInfo.MemberInfo.MemberGoods.FLAG_PAY_TYPE_1
        }
        // 两种支付方式：微信
        payWayTwoWechatCl?.setOnClickListener {
            selectedPayType = UserInfo.MemberInfo.MemberGoods.FLAG_PAY_TYPE_1
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
        }
        // The click is tracked before the null check, so a tap with no goods selected is still
        // tracked but buys nothing. memberType 1 items follow the group rules, and other items pay
        // at once with the current pay type.
        confirmTv?.setOnClickListener {
            val payPrice = selectedGoodsConfig
            VipGiftTracker.trackGoodClick(activityPageEntry, selectedGoodsConfig)
            if (payPrice != null) {
                if (payPrice.memberType == 1) {
                    if (UserGroupTestManager.getInstance().matchesSecondaryTag()) { //A组
                        if (UserGroupTestManager.getInstance().matchesRegionTag()) { //Ab组
                            // Subgroup Ab needs the checkbox. Without it, a tip dialog asks for
                            // agreement; agreeing ticks the box and continues the payment.
                            if (isAgreeProtocol) {
                                onConfirmClick(selectedPayType, selectedGoodsConfig)
                            } else {
                                // 未勾选协议时弹出提示弹窗
                                if (dramaPlayTipDialog == null) {
                                    activity?.let { dramaPlayTipDialog = DramaPlayTipDialog(it) }
                                }
                                dramaPlayTipDialog?.cancelRunnable = Runnable {
                                    VipGiftTracker.trackPopupButtonClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                }
                                dramaPlayTipDialog?.agreeRunnable = Runnable {
                                    VipGiftTracker.trackPopupButtonClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    isAgreeProtocol = true // 同意协议
                                    vProtocolSelect?.setBackgroundResource(R.drawable.drama_inner_buy_protocol_select)
                                    onConfirmClick(selectedPayType, selectedGoodsConfig)
                                }
                                VipGiftTracker.trackPopupShow(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                dramaPlayTipDialog?.show()
                            }
                        } else { //Aa组
                            // 弹出客服弹窗
                            dramaCustomer1Dialog?.showOrderPage(selectedGoodsConfig, activityPageEntry)
                        }
                    } else { //B组
                        onConfirmClick(selectedPayType, selectedGoodsConfig)
                    }
                } else {
                    onConfirmClick(selectedPayType, payPrice)
                }
            }
        }
        // findViewById here has a non-null type, so the layout must contain this id or this line
        // throws.
        view.findViewById<View>(R.id.customer_service_view).setOnClickListener {
            // 打开客服界面
            DramaRouterPath.navigateToLogin(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        blurHelper = BlurBitmapLoader(8F, 0.8F)
        presenter.requestCarouselDramas()
        presenter.requestGoodsList()
        // The confirm button pulses for as long as the view lives. onDestroy clears the animation.
        startConfirmBtnAnimator()
        activity?.let {
            // The customer dialog is given a callback that pays with the pay type and goods
            // current at the moment it fires.
            dramaCustomer1Dialog?.showDialog(it) {
                onConfirmClick(selectedPayType, selectedGoodsConfig)
            }
        }
        setUpUserCommentRecyclerView()

        DailyStateStore.saveLastDate()
    }

    /**
     * Builds three fixed comments whose time is yesterday's date, formatted with a pattern from
     * StringDecoder plus a suffix. Example: opened on the 10th, every entry shows the 9th.
     * Vertical scrolling is turned off so the short list lies flat inside the page.
     */
    private fun setUpUserCommentRecyclerView() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        val dateFormat = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), byteArrayOf()), Locale.getDefault())
        val time = dateFormat.format(calendar.time)
        mCommentList.clear()
        mCommentList.add(InnerBuyCommentBean(
                R.drawable.drama_inner_buy_user_head_1,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                time + StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        mCommentList.add(InnerBuyCommentBean(
                R.drawable.drama_inner_buy_user_head_2,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                time + StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        mCommentList.add(InnerBuyCommentBean(
                R.drawable.drama_inner_buy_user_head_3,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                time + StringDecoder.decode(byteArrayOf(), byteArrayOf())))

        userCommentRecyclerView?.apply {
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean = false
            }
            // The divider sizes are given as 1dp and 16dp, converted to pixels, with a color
            // parsed from StringDecoder text.
            addItemDecoration(
                    RecycleViewDivider(
                            this.context, LinearLayoutManager.VERTICAL, ScreenUtils2.dp2px(1F), ScreenUtils2.dp2px(16F), ScreenUtils2.dp2px(16F),
                            Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    ))
            commentAdapter = object : RecyclerView.Adapter<InnerBuyCommentHolder>() {
                override fun getItemCount(): Int = mCommentList.size
                override fun onBindViewHolder(holder: InnerBuyCommentHolder, position: Int) {
                    holder.onBind(mCommentList[position])
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerBuyCommentHolder {
                    return InnerBuyCommentHolder(LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_inner_buy_user_comment_holder, parent, false))
                }
            }
            adapter = commentAdapter
        }
    }


    /**
     * Turns the ViewPager2 into a peeking carousel. Its inner RecyclerView, child 0, gets 92dp
     * padding on each side with clipToPadding off, so neighboring covers show at the edges.
     * offscreenPageLimit 1 keeps those neighbors bound.
     */
    private fun setUpViewPager() {
        viewPager?.apply {
            offscreenPageLimit = 1
            val childAt = this.getChildAt(0) as RecyclerView
            val padding = DimensionUtils.getPixelSize(R.dimen.gz_dp_92)
            childAt.setPadding(padding, 0, padding, 0)
            childAt.clipToPadding = false
            viewPagerRecyclerView = childAt
            setPageTransformer(InnerBuyViewPagerTransformerB())
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Moves the cover overlay from the previous page to the new one. It then updates
                // the title, description and blurred backdrop, but only when the position is
                // inside mDramaItemList.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val lastPosition = dramaCurPosition
                    dramaCurPosition = position
                    viewPagerRecyclerView?.let {
                        val lastHolder = it.findViewHolderForAdapterPosition(lastPosition)
                        if (lastHolder is InnerBuyDramaHolder) {
                            lastHolder.hideCoverBg()
                        }
                        // On the first selection the holders may not be attached yet, so the
                        // lookup is posted until after layout. Later selections look up the holder
                        // directly.
                        if (isInitSelected) {
                            it.post {
                                val currentViewHolder = it.findViewHolderForAdapterPosition(dramaCurPosition)
                                if (currentViewHolder is InnerBuyDramaHolder) {
                                    currentViewHolder.showCoverBg()
                                }
                            }
                        } else {
                            val currentViewHolder = it.findViewHolderForAdapterPosition(dramaCurPosition)
                            if (currentViewHolder is InnerBuyDramaHolder) {
                                currentViewHolder.showCoverBg()
                            }
                        }
                    }
                    // 更新当前剧的名称、描述和模糊背景
                    if (dramaCurPosition < mDramaItemList.size) {
                        val dramaProgress = mDramaItemList[dramaCurPosition]
                        dramaNameTv?.text = dramaProgress.lastViewText() ?: ""
                        dramaDescTv?.text = dramaProgress.dramaDescription() ?: ""
                        dramaCoverBgIv?.let {
                            if (!TextUtils.isEmpty(dramaProgress.dramaCoverUrl())) {
                                blurHelper?.showCached(it, dramaProgress.dramaCoverUrl()!!)
                            }
                        }
                    }

                    if (isInitSelected) {
                        isInitSelected = false
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // 开始拖拽时记录状态和时间，用于暂停自动轮播
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        isDramaDragging = true
                        touchTimeMillis = System.currentTimeMillis()
                    } else {
                        isDramaDragging = false
                    }
                    val adapterCount = viewPagerAdapter?.itemCount ?: 0
                    // 滚动停止时，在首尾附近跳转以实现循环轮播
                    if (ViewPager2.SCROLL_STATE_IDLE == state && adapterCount >= 6) {
                        // When the carousel comes to rest near either end, it jumps without
                        // animation to the matching inner position. With 10 items: 0 goes to 6, 1
                        // to 7, 8 to 2 and 9 to 3. For the jump to look seamless, each of these
                        // pairs must show the same cover. Lists under 6 items never wrap.
                        when (dramaCurPosition) {
                            0 -> {
                                setCurrentItem(adapterCount - 4, false)
                            }
                            1 -> {
                                setCurrentItem(adapterCount - 3, false)
                            }
                            adapterCount - 2 -> {
                                setCurrentItem(2, false)
                            }
                            adapterCount - 1 -> {
                                setCurrentItem(3, false)
                            }
                        }
                    }
                }
            })
            viewPagerAdapter = object : RecyclerView.Adapter<InnerBuyDramaHolder>() {
                override fun getItemCount(): Int {
                    return mDramaItemList.size
                }

                override fun onBindViewHolder(holder: InnerBuyDramaHolder, position: Int) {
                    // Positions past the list bind null, which leaves the holder unchanged.
                    holder.onBind(if (position < mDramaItemList.size) mDramaItemList[position] else null)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerBuyDramaHolder {
                    return InnerBuyDramaHolder(LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_inner_buy_drama_holder, parent, false))
                }
            }
            adapter = viewPagerAdapter
            // The initial page is set without animation. The resulting onPageSelected is the one
            // that handles isInitSelected.
            setCurrentItem(dramaDefaultSelectedPosition, false)
        }
    }

    /**
     * 设置商品 recyclerview
     */
    private fun setUpGoodsRecyclerView() {
        // Three columns with 12dp spacing, and vertical scrolling is turned off so the grid lies
        // flat in the page.
        goodsRecyclerView?.apply {
            layoutManager = object : GridLayoutManager(context, 3) {
                override fun canScrollVertically(): Boolean = false
            }
            addItemDecoration(GridSpaceItemDecoration2(3,
                    DimensionUtils.getPixelSize(R.dimen.gz_dp_12),
                    DimensionUtils.getPixelSize(R.dimen.gz_dp_12)))
            goodsAdapter = object : RecyclerView.Adapter<InnerBuyGoodsHolder>() {
                override fun getItemCount(): Int  = mGoodsList.size
                override fun onBindViewHolder(
                    holder: InnerBuyGoodsHolder,
                    position: Int
                ) {
                    // A click highlights this cell and runs goodsSelectedCallback. It clears the
                    // old highlight only when that cell is still visible, then records the new
                    // position. The item is looked up by the bound position, while the record uses
                    // bindingAdapterPosition.
                    holder.itemView.setOnClickListener {
                        holder.setSelected(true)
                        goodsSelectedCallback(mGoodsList[position])
                        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mGoodsSelectedPosition)
                        if (mGoodsSelectedPosition >= 0 && mGoodsSelectedPosition != position) {
                            val findViewHolderForAdapterPosition = this@apply.findViewHolderForAdapterPosition(mGoodsSelectedPosition)
                            if (findViewHolderForAdapterPosition is InnerBuyGoodsHolder) {
                                findViewHolderForAdapterPosition.setSelected(false)
                            }
                        }
                        mGoodsSelectedPosition = holder.bindingAdapterPosition
                    }
                    holder.onBind(mGoodsList[position])
                    if (UserGroupTestManager.getInstance().isInTestGroup() && position == 0) {
                        holder.expireTimeCallback = { time -> stayDialog?.setExpireTime(time) }
                    }
                    // Countdown ticks are passed to the play-stay dialog. The safe call does
                    // nothing while that dialog has not been created.
                    holder.expireTimeCallback = { time -> dramaInnerPlayStayDialog?.setExpireTime(time) }
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerBuyGoodsHolder {
                    return InnerBuyGoodsHolder(LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_inner_buy_goods_holder_b, parent, false))
                }

                // Timers follow window attachment. Scrolling a cell out, or tearing down the grid,
                // disposes its timer, and attaching it again recomputes the expiry.
                override fun onViewAttachedToWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewAttachedToWindow(holder)
                    holder.onViewAttachedToWindow()
                }

                override fun onViewDetachedFromWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewDetachedFromWindow(holder)
                    holder.onViewDetachedFromWindow()
                }
            }
            adapter = goodsAdapter
        }
    }

    /**
     * Allows one purchase at a time. onConfirmClick claims it with compareAndSet, and only
     * orderWithCommodityCallback releases it.
     */
    private val isPaying: AtomicBoolean = AtomicBoolean(false)

    /**
     * 支付方式：-1 未选择，1 微信，2 支付宝
     */
    private var payMode = -1


    // 确认支付
    private fun onConfirmClick(selectedPayType: Int, payPrice: UserInfo.MemberInfo.MemberGoods?) {
        onResumesCheckPayRunnable?.let { ThreadUtils2.removeCallbacks(it) }
        if (selectedPayType == UserInfo.MemberInfo.MemberGoods.FLAG_PAY_TYPE_1) { //微信
            if (!DeviceInfo.isNetworkConnected(context)) {
                ToastUtils2.showToast(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                return
            }
        }

        activity?.let { activity ->
            payPrice?.let { payPrice ->
                if (selectedPayType == UserInfo.MemberInfo.MemberGoods.FLAG_PAY_TYPE_2) {
                    this@DramaInnerBuyFragmentB.payMode = 2
                } else if (selectedPayType == UserInfo.MemberInfo.MemberGoods.FLAG_PAY_TYPE_1) {
                    this@DramaInnerBuyFragmentB.payMode = 1
                }
                if(payMode != -1) {
                    // Only the call that switches isPaying from false to true starts a purchase.
                    // Repeat taps during a payment are ignored, and the loading dialog appears
                    // after the request is made.
                    if (isPaying.compareAndSet(false, true)) {
                        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        val realPayType = payPrice.commodityId
                        presenter.purchaseCommodity(activity, realPayType, payMode)
                        showPayLoading()
                    }
                }
            }
        }
    }

    private fun showPayLoading() {
        showLoadingPayWithAni()
    }

    /**
     * The first call builds the dialog, and later calls only show it again. Its offered goods are
     * the first memberType 1 item or else the first item, taken from mGoodsList at build time.
     * Paying from it uses FLAG_PAY_TYPE_2, and leaving closes the page with success false.
     */
    private fun showStayDialog() {
        if (stayDialog == null) {
            activity?.let {
                stayDialog = DramaInnerBuyStayDialog(it)
                var unitPrice: UserInfo.MemberInfo.MemberGoods? = null
                for (goods in mGoodsList) {
                    if (goods.memberType == 1) { // 年包
                        unitPrice = goods
                        break
                    }
                }
                if (unitPrice == null && mGoodsList.isNotEmpty()) {
                    unitPrice = mGoodsList[0]
                }
                unitPrice?.let {item->
                    stayDialog!!.setOpenNowPrice(if (!TextUtils.isEmpty(item.firstPrice)) item.firstPrice ?: "" else item.unitPrice ?: "")
                }

                stayDialog!!.onPayCallback = Runnable {
                    VipGiftTracker.trackPopupButtonClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    unitPrice?.let { it1 ->
                        onConfirmClick(UserInfo.MemberInfo.MemberGoods.FLAG_PAY_TYPE_2, it1)
                    }
                }
                stayDialog!!.onLeaveCallback = Runnable {
                    VipGiftTracker.trackPopupButtonClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    onCloseCallback(false)
                }
                stayDialog!!.onCloseCallback = Runnable {
                    VipGiftTracker.trackPopupButtonClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                stayDialog!!.onShowCallback = Runnable {
                    VipGiftTracker.trackPopupShow(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            }
        }
        stayDialog?.show()
    }

    private fun hideStayDialog() {
        stayDialog?.dismiss()
    }

    // 支付成功弹窗
    private var paySuccessDialog: DramaPaySuccessDialog? = null

    /**
     * Built once and reused. Closing it closes the page with success true through onCloseCallback.
     */
    private fun showPaySuccessDialog() {
        if (paySuccessDialog == null){
            activity?.let { activity ->
                DramaPaySuccessDialog(activity).let {
                    paySuccessDialog = it
                    it.closeRunnable = Runnable {
                        onCloseCallback(true) // 关闭页面
                    }
                }
            }
        }
        paySuccessDialog?.show()
    }


    /**
     * 关闭页面
     */
    private fun onCloseCallback(isPaySuccess: Boolean) {
        VipGiftTracker.trackPageClose(activityPageEntry)
        mInnerBuyCallback?.onFragmentChanged(this, isPaySuccess)
    }

    /**
     * Ticks every 3000 ms after a first wait of 3000 ms. A tick advances one page with animation
     * unless the user is dragging or a drag began under 3000 ms ago; touchTimeMillis 0 means no
     * drag yet. It never goes past the last index; wrapping comes from the idle jumps in
     * onPageScrollStateChanged.
     */
    private fun startDramaLoop() {
        dramaLooper?.dispose()
        dramaLooper = Observable.interval(3000L, 3000L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (!isDramaDragging && (touchTimeMillis <= 0 || System.currentTimeMillis() - touchTimeMillis >= 3000)) {
                    val dramaCurPositionL = dramaCurPosition + 1
                    if (dramaCurPositionL < (viewPagerAdapter?.itemCount ?: 0)) {
                        viewPager?.setCurrentItem(dramaCurPositionL, true)
                    }
                } else {
                    LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isDramaDragging + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (System.currentTimeMillis() - touchTimeMillis))
                }
            }
    }

    /**
     * Builds the ad loader with the activity as context and a position id from StringDecoder. It
     * runs only when the play-stay dialog is first created.
     */
    private fun initDramaA() {
        val params = AdParam()
        params.context = activity
        params.positionId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        dramaA = EcpmAdLoader(params)
    }

    private var dramaA: EcpmAdLoader? = null
    /**
     * Does nothing when initDramaA has not run. A message event swaps the loading dialog for a
     * short auto-hiding hint. When the ad is ready, loading is hidden, the ad is shown and the
     * page closes as a success.
     */
    private fun showDramaA() {
        dramaA?.let {

            it.setListener(object : PluginCallbacks() {
                override fun onStartDone() {
                    super.onStartDone()
                }

                override fun onMessage(s: String?) {
                    super.onMessage(s)
                    hideLoading()
                    showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

                override fun onResumeDone() {
                    super.onResumeDone()
                    hideLoading() // 关闭Loading动画
                    it.show(activity)
                    onCloseCallback(true)
                }

                override fun onDestroyDone() {
                    super.onDestroyDone()
                }
            })
            it.loadWithTimeout()
        }
    }

    /**
     * Three main-thread handlers, so clearing one's pending work does not cancel the others. The
     * general loading, its auto-hide and the pay loading each have their own.
     */
    private val loadingV2DialogHandler by lazy { Handler(Looper.getMainLooper()) }
    private val loadingV2DialogNoADHandler by lazy { Handler(Looper.getMainLooper()) }
    private val loadingPayV2DialogHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * The dialog appears only after 300 ms, and a newer call cancels a pending one, so very short
     * waits show nothing. Exceptions are swallowed.
     */
    private fun showLoading(hint: String) {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(hint)
                loadingV2Dialog.show()
            }, 300)
        } catch (ignored: Exception) {
        }
    }

    /**
     * The show comes after 300 ms and the hide after 1000 ms, so the hint stays visible for about
     * 700 ms.
     */
    private fun showLoadingAutoHide(hint: String) {
        showLoading(hint)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.postDelayed({ hideLoading() }, 1000)
    }

    /**
     * Clearing the handler also stops the title loop started by showLoadingWithAni, which posts on
     * the same handler.
     */
    private fun hideLoading() {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (ignored: Exception) {
        }
    }

    private var loadingV2DialogTitleNew = ""
    /**
     * Created on first use. context!! throws if the fragment is detached by then. It cannot be
     * cancelled by the user, so only hideLoading closes it.
     */
    private val loadingV2Dialog by lazy {
        LoadingV2Dialog(context!!, R.color.color_000000).apply {
            setCancelable(false)
        }
    }

    private fun showLoadingWithAni() {
        try {
            loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Every 300 ms it appends a dot, or resets to a base text from StringDecoder once the title
     * contains a marker from StringDecoder. It shows the dialog and posts itself again, so it runs
     * until hideLoading clears the handler.
     */
    private fun loadingV2DialogTitle() {
        loadingV2DialogHandler.postDelayed({
            if (loadingV2DialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2DialogTitleNew = "$loadingV2DialogTitleNew."
            }
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2Dialog.show()
            loadingV2DialogTitle()
        }, 300)
    }


    /**
     * The same dot animation for the pay dialog. It keeps showing that dialog every 300 ms until
     * hidePayLoading or onDestroy clears loadingPayV2DialogHandler.
     */
    private fun loadingPayV2DialogTitle() {
        loadingPayV2DialogHandler.postDelayed({
            if (loadingV2PayDialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                loadingV2PayDialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2PayDialogTitleNew = "$loadingV2PayDialogTitleNew."
            }
            loadingPayV2Dialog.showDesc(loadingV2PayDialogTitleNew)
            loadingPayV2Dialog.show()
            loadingPayV2DialogTitle()
        }, 300)
    }



    private var loadingV2PayDialogTitleNew = ""
    private val loadingPayV2Dialog by lazy {
        CoverPageLoadingDialog(
                context!!,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            false,
            false
        )
    }

    /**
     * Starts the pay loading with a base text from StringDecoder. The loop shows the dialog on its
     * first tick, 300 ms later.
     */
    private fun showLoadingPayWithAni() {
        try {
            loadingV2PayDialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingPayV2Dialog.showDesc(loadingV2PayDialogTitleNew)
            loadingPayV2DialogTitle()
        } catch (ignored: Exception) {
        }
    }

    /**
     * 根据商品支持的支付方式切换支付方式视图
     */
    private fun checkPayTypeViewShow(payPrice: UserInfo.MemberInfo.MemberGoods) {
        if (payPrice.hasPayType2() && payPrice.hasPayType1()) {//两种支付方式都处于开启状态
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.VISIBLE
            if (selectedGoodsConfig != null && selectedGoodsConfig!!.defaultPayType != 0) { // 选中默认支付方式
                selectedPayType = selectedGoodsConfig!!.resolvePayType()
                if (selectedPayType == UserInfo.MemberInfo.MemberGoods.FLAG_PAY_TYPE_1) { // 是否选中微信
                    if (!DeviceInfo.isNetworkConnected(this@DramaInnerBuyFragmentB.context)) { // 没网
                        if (selectedGoodsConfig!!.payTypes.contains(UserInfo.MemberInfo.MemberGoods.FLAG_PAY_TYPE_2)) {
                            selectedPayType = UserInfo.MemberInfo.MemberGoods.FLAG_PAY_TYPE_2 // 选中支付宝
                        }
                    }
                }
            }
            if (selectedPayType != UserInfo.MemberInfo.MemberGoods.FLAG_PAY_TYPE_2
                && selectedPayType != UserInfo.MemberInfo.MemberGoods.FLAG_PAY_TYPE_1) {
                selectedPayType = UserInfo.MemberInfo.MemberGoods.FLAG_PAY_TYPE_1
            }
            // performClick runs the row's listener, which stores selectedPayType and updates the
            // indicators in one place.
            if (selectedPayType == UserInfo.MemberInfo.MemberGoods.FLAG_PAY_TYPE_1) {
                payWayTwoWechatCl?.performClick()
            } else {
                payWayTwoAlipayCl?.performClick()
            }
        } else if (payPrice.hasPayType2()) {// 支持支付宝
            payWayOneAlipayCl?.visibility = View.VISIBLE
            payWayOneAlipayCl?.performClick()
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.GONE
        } else if (payPrice.hasPayType1()) {// 支持微信支付
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.VISIBLE
            payWayOneWechatCl?.performClick()
            payWayTwoLl?.visibility = View.GONE
        }
    }

    /**
     * Scales from 1 to 1.05 about the center for 300 ms and reverses without end, so one pulse
     * takes 600 ms. The animation is created once and restarted if it had already started.
     */
    private fun startConfirmBtnAnimator() {
        confirmTv?.let {
            if (it.animation == null) {
                it.animation = ScaleAnimation(1f, 1.05f, 1f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                it.animation.duration = 300
                it.animation.repeatMode = Animation.REVERSE
                it.animation.repeatCount = Animation.INFINITE
            }
            if (it.animation.hasStarted()) {
                it.animation.cancel()
            }
            it.animation.start()
        }
    }


}
