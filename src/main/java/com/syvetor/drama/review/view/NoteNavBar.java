/*
 * Hosts a web-browsing toolbar with three alternative bars (read, collect and note-adding) plus an
 * embedded note list. After any valid setBrowseType call exactly one bar is visible, chosen by the
 * type held in browseType. Every child click is routed to onClick, which may switch the browse
 * type locally before forwarding the action to the NavBarCallback, and every setBrowseType call
 * also reports the requested type through onToggleBrowseType. The note list reports back through
 * onShowTypeChanged, which maps its list and content views onto the SELECT_NOTE and ADD_CONTENT
 * bars. While the list is open, touch is disabled, the root layout is dimmed by a color animation,
 * and dispatchTouchEvent swallows down-presses in the upper part of the screen until
 * clearNoteSelection restores touch.
 */
package com.syvetor.drama.review.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvetor.basis.utils.ScreenUtils2;
import com.syvetor.drama.R;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteListDialogBean;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 笔记浏览导航栏，根据浏览模式切换工具栏并通过回调通知使用方
 */
public class NoteNavBar extends FrameLayout implements View.OnClickListener, NoteListView.NoteListViewCallBack {

    /**
     * Inflated list view that displays a NoteListDialogBean; this bar registers itself as its
     * callback in bindClickListeners.
     */
    private NoteListView noteListView;
    /**
     * Its measured height is subtracted in isAboveNavBar, so it reads 0 before the first layout
     * pass.
     */
    private FrameLayout navBarContainer;
    /**
     * Target of both dimming color animations.
     */
    private RelativeLayout rootView;
    private ConstraintLayout navBarRead;
    private ImageButton backButton;
    private ImageButton homeButton;
    private ImageButton refreshButton;
    private TextView addressText;
    private TextView addNoteText;
    private ConstraintLayout navBarCollect;
    private TextView quitCollectText;
    private TextView addNoteToText;
    private ConstraintLayout navBarAddNote;
    private TextView quiteSelectNoteText;
    private TextView createNoteText;
    private TextView cancelText;
    private TextView finishText;
    /**
     * Holds one of the WebBrowseType values; only setBrowseType changes it, and a value outside
     * the four cases leaves it unchanged.
     */
    private int browseType;
    private String currentUrl;
    /**
     * Starts true and is false between loadNoteList (or disableTouchAndFadeOut) and
     * clearNoteSelection (or enableTouchAndFadeIn), which is what lets dispatchTouchEvent block
     * presses.
     */
    private boolean touchEnabled = true;
    /**
     * May be null, and every call on it is null-checked; it is still null during init, so the
     * first setBrowseType(READ) sends no notification.
     */
    private NavBarCallback callback;
    /**
     * Written only by setDialogBean; loadNoteList passes its bean to the list view without storing
     * it here.
     */
    private NoteListDialogBean dialogBean;


    public NoteNavBar(@NonNull Context context) {
        // Delegates down the constructor chain to the four-argument constructor, which runs init
        // once.
        this(context, null);
    }

    /**
     * Views must be inflated before listeners are bound and before setBrowseType touches the bars,
     * so the order of these three calls matters.
     */
    private void init() {
        initViews();
        bindClickListeners();
        setBrowseType(WebBrowseType.READ);
    }

    /** 为所有控件绑定点击监听器 */
    private void bindClickListeners() {
        // 为所有子控件设置点击监听，统一交由本控件处理
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        addNoteText.setOnClickListener(this);
        quitCollectText.setOnClickListener(this);
        addNoteToText.setOnClickListener(this);
        quiteSelectNoteText.setOnClickListener(this);
        createNoteText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        finishText.setOnClickListener(this);
        // The list view reports show-type changes back through onShowTypeChanged.
        noteListView.setCallBack(this);
    }

    /** 通过 inflate 加载布局并获取各子控件实例 */
    private void initViews() {
        // Inflating with this view as root attaches the layout as its children, so the returned
        // view is this bar itself and every lookup searches its subtree.
        View view = View.inflate(getContext(), R.layout.layout_web_browse_nav, this);
        noteListView = view.findViewById(R.id.note_list_view);
        navBarContainer = view.findViewById(R.id.nav_bar_fl);
        rootView = view.findViewById(R.id.root_view_rl);

        navBarRead = view.findViewById(R.id.nav_bar_read);
        backButton = view.findViewById(R.id.back_iv);
        homeButton = view.findViewById(R.id.home_iv);
        refreshButton = view.findViewById(R.id.refresh_loading_iv);
        addressText = view.findViewById(R.id.addr_tv);
        addNoteText = view.findViewById(R.id.add_note_tv);

        navBarCollect = view.findViewById(R.id.nav_bar_collect);
        quitCollectText = view.findViewById(R.id.quit_collect_tv);
        addNoteToText = view.findViewById(R.id.add_note_to_tv);

        navBarAddNote = view.findViewById(R.id.nav_bar_add_note);
        quiteSelectNoteText = view.findViewById(R.id.quite_select_note_tv);
        createNoteText = view.findViewById(R.id.create_note_tv);
        cancelText = view.findViewById(R.id.cancel_tv);
        finishText = view.findViewById(R.id.finish_tv);
    }

    /**
     * 判断触摸点是否在导航栏及其上方 360dp 区域之上
     *
     * @param x 触摸点横坐标
     * @param y 触摸点纵坐标
     * @return true 表示触摸点位于该区域之上
     */
    private boolean isAboveNavBar(float x, float y) {
        // 屏幕高度减去导航栏高度再减去 360dp 的缓冲区
        float bufferBottomNavBarHeight =
                ScreenUtils2.getScreenHeight() - navBarContainer.getHeight() - ScreenUtils2.dp2px(360.0F);
        // Only y is compared and x is unused. For example, with a 2000 px screen, a 200 px bar and
        // dp2px(360) returning 1080, the limit is 720: a press at y 500 counts as above, while one
        // at y 900 does not.
        return y < bufferBottomNavBarHeight;
    }

    /** 是否处于只读浏览模式 */
    public boolean isReadMode() {
        return browseType == WebBrowseType.READ;
    }
    /**
     * 设置当前浏览模式，并切换对应工具栏样式。
     *
     * @param browseType 浏览类型，对应 {@link WebBrowseType} 中的 READ、COLLECT、SELECT_NOTE、ADD_CONTENT
     */
    public void setBrowseType(int browseType) {
        // Each case shows one bar and hides the other two; SELECT_NOTE and ADD_CONTENT share
        // navBarAddNote and differ only in which pair of its buttons is visible.
        switch (browseType) {
            case WebBrowseType.READ:
                this.browseType = WebBrowseType.READ;
                navBarRead.setVisibility(VISIBLE);
                navBarCollect.setVisibility(GONE);
                navBarAddNote.setVisibility(GONE);
                break;
            case WebBrowseType.COLLECT:
                this.browseType = WebBrowseType.COLLECT;
                navBarRead.setVisibility(GONE);
                navBarCollect.setVisibility(VISIBLE);
                navBarAddNote.setVisibility(GONE);
                break;
            case WebBrowseType.SELECT_NOTE:
                this.browseType = WebBrowseType.SELECT_NOTE;
                navBarRead.setVisibility(GONE);
                navBarCollect.setVisibility(GONE);
                navBarAddNote.setVisibility(VISIBLE);
                quiteSelectNoteText.setVisibility(VISIBLE);
                createNoteText.setVisibility(VISIBLE);
                cancelText.setVisibility(GONE);
                finishText.setVisibility(GONE);
                break;
            case WebBrowseType.ADD_CONTENT:
                this.browseType = WebBrowseType.ADD_CONTENT;
                navBarRead.setVisibility(GONE);
                navBarCollect.setVisibility(GONE);
                navBarAddNote.setVisibility(VISIBLE);
                quiteSelectNoteText.setVisibility(GONE);
                createNoteText.setVisibility(GONE);
                cancelText.setVisibility(VISIBLE);
                finishText.setVisibility(VISIBLE);
                break;
        }
        // The callback receives the argument rather than the field, so it fires even for an
        // unknown type that changed nothing.
        if (callback != null) {
            callback.onToggleBrowseType(browseType);
        }
    }

    /** 切换 Home 按钮图标（true 显示首页图标，否则显示删除图标） */
    public void updateHomeIcon(boolean showHome) {
        if (showHome) {
            homeButton.setImageResource(R.drawable.icon_audit_home);
        } else {
            homeButton.setImageResource(R.drawable.icon_audit_delete);
        }
    }

    /** 当触摸事件位于导航栏上方且触摸被禁用时，拦截事件不向下分发 */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, using raw screen coordinates; returning true consumes the
        // press so children never see it, while presses below the threshold still pass through to
        // super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && !isTouchEnabled() && isAboveNavBar(ev.getRawX(), ev.getRawY())) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    // ==================== 访问器方法 ====================

    /** 获取导航栏回调监听器 */
    public NavBarCallback getCallback() {
        return callback;
    }

    /** 设置当前URL并更新地址栏显示 */
    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
        addressText.setText(currentUrl);
    }

    /** 设置触摸是否启用 */
    public void setTouchEnabled(boolean touchEnabled) {
        // Only stores the flag, which takes effect on the next down event seen by
        // dispatchTouchEvent.
        this.touchEnabled = touchEnabled;
    }

    /** 获取当前浏览模式类型 */
    public int getBrowseType() {
        return browseType;
    }

    /** 获取触摸是否启用 */
    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    /** 获取笔记列表弹窗数据Bean */
    public NoteListDialogBean getDialogBean() {
        return dialogBean;
    }

    // ==================== 笔记列表View相关方法 ====================

    /**
     * 加载笔记列表数据，禁用触摸并显示列表
     *
     * @param dialogBean 待加载的笔记列表数据
     */
    public void loadNoteList(NoteListDialogBean dialogBean) {
        // The list receives the bean first, then touch is locked and the dimming starts before the
        // list is shown.
        noteListView.setDialogBean(dialogBean);
        disableTouchAndFadeOut();
        noteListView.show();
    }

    /** 设置笔记列表弹窗数据Bean */
    public void setDialogBean(NoteListDialogBean dialogBean) {
        this.dialogBean = dialogBean;
    }

    /** 获取当前页面URL */
    public String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * 清除笔记选择状态：启用触摸并隐藏列表
     */
    public void clearNoteSelection() {
        // Reverses loadNoteList by restoring touch, fading the dim out and hiding the list; the
        // browse type is not changed here.
        enableTouchAndFadeIn();
        noteListView.hide();
    }

    @Override
    public void onShowTypeChanged(int showType) {
        // Show types other than SHOW_LIST and SHOW_CONTENT are ignored, and each mapped case goes
        // through setBrowseType, so the callback also receives onToggleBrowseType.
        switch (showType) {
            case NoteListDialogBean.SHOW_LIST:
                setBrowseType(WebBrowseType.SELECT_NOTE);
                break;
            case NoteListDialogBean.SHOW_CONTENT:
                setBrowseType(WebBrowseType.ADD_CONTENT);
                break;
        }
    }

    // ==================== 回调与触摸控制 ====================

    /** 设置导航栏回调监听器 */
    public void setCallback(NavBarCallback noteNavBarCallBack) {
        this.callback = noteNavBarCallBack;
    }

    /** 启用触摸并将根布局颜色从半透明黑色渐变为透明 */
    public void enableTouchAndFadeIn() {
        setTouchEnabled(true);
        // The animated property name is produced by StringDecoder.decode; the color runs from
        // 0xB3000000 (black at alpha 179 of 255, about 70%) to fully transparent over 500 ms.
        ObjectAnimator mObjectAnimator = ObjectAnimator.ofArgb(
                rootView,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new int[]{0xB3000000, 0x00000000}
        );
        mObjectAnimator.setDuration(500);
        mObjectAnimator.start();
    }

    /** 禁用触摸并将根布局颜色从透明渐变为半透明黑色 */
    public void disableTouchAndFadeOut() {
        setTouchEnabled(false);
        // Mirrors enableTouchAndFadeIn but runs from transparent to 0xB3000000, with touch turned
        // off before the animation starts.
        ObjectAnimator mObjectAnimator = ObjectAnimator.ofArgb(
                rootView,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new int[]{0x00000000, 0xB3000000}
        );
        mObjectAnimator.setDuration(500);
        mObjectAnimator.start();
    }

    // ==================== 点击事件处理 ====================

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Dispatches by view id; an id not listed falls through to the tracking call only.
        int id = view.getId();
        if (id == R.id.back_iv) {
            if (callback != null) {
                callback.onBack();
            }
        } else if (id == R.id.home_iv) {
            if (callback != null) {
                callback.onHome();
            }
        } else if (id == R.id.refresh_loading_iv) {
            if (callback != null) {
                callback.onRefreshLoading();
            }
        } else if (id == R.id.add_note_tv) {
            // The mode switches before the callback, so the listener sees
            // onToggleBrowseType(COLLECT) ahead of onEnterCollectMode.
            setBrowseType(WebBrowseType.COLLECT);
            if (callback != null) {
                callback.onEnterCollectMode();
            }
        } else if (id == R.id.quit_collect_tv) {
            // As with entering, onToggleBrowseType(READ) reaches the listener before
            // onQuitCollectMode.
            setBrowseType(WebBrowseType.READ);
            if (callback != null) {
                callback.onQuitCollectMode();
            }
        } else if (id == R.id.add_note_to_tv) {
            if (callback != null) {
                callback.onAddNoteTo();
            }
        } else if (id == R.id.quite_select_note_tv) {
            // Leaving note selection returns to the collect bar, then restores touch and hides the
            // list, all before onQuiteSelectNote fires.
            setBrowseType(WebBrowseType.COLLECT);
            clearNoteSelection();
            if (callback != null) {
                callback.onQuiteSelectNote();
            }
        } else if (id == R.id.create_note_tv) {
            if (callback != null) {
                callback.onCreateNote();
            }
        } else if (id == R.id.cancel_tv) {
            // Same sequence as leaving selection, ending with onCancel.
            setBrowseType(WebBrowseType.COLLECT);
            clearNoteSelection();
            if (callback != null) {
                callback.onCancel();
            }
        } else if (id == R.id.finish_tv) {
            if (callback != null) {
                // Passes whatever note the list currently reports; this branch changes neither the
                // browse type nor the list's visibility.
                callback.onFinish(noteListView.getCurrentNote());
            }
        }
        // Runs after every branch, so each click is reported to the analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // ==================== 内部接口与注解 ====================

    /**
     * 浏览类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WebBrowseType {
        /**
         * Source retention leaves no trace of the annotation at runtime, so these are plain int
         * constants; they start at 1, so a browseType of 0 matches no setBrowseType case.
         */
        int READ = 1;
        int COLLECT = 2;
        int SELECT_NOTE = 3;
        int ADD_CONTENT = 4;
    }

    /**
     * 导航栏回调接口，响应各浏览模式下的用户操作
     */
    public interface NavBarCallback {
        void onBack();
        void onHome();
        void onRefreshLoading();
        void onEnterCollectMode();
        void onQuitCollectMode();
        void onAddNoteTo();
        void onQuiteSelectNote();
        void onCreateNote();
        void onCancel();
        /**
         * Receives the list view's current note when the finish text is tapped.
         */
        void onFinish(NoteBean selectedNote);
        /**
         * Called on every setBrowseType call with the requested value, which may lie outside the
         * four types.
         */
        void onToggleBrowseType(int browseType);
    }

    // ==================== 构造方法 ====================

    public NoteNavBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoteNavBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NoteNavBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The four-argument FrameLayout constructor requires API 21; init runs only after super
        // returns, so the layout is inflated into a fully constructed view.
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
}
