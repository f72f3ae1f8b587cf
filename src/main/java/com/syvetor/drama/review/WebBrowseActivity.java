/*
 * Shows a web page loaded from a routed URL or search keyword, with a navigation bar that switches
 * between a read mode and a note-collecting mode. Touch is off in read mode and after every page
 * load, and on in collect mode so text can be selected. A JavaScript interface reports selected
 * text into selectText, the state shared by the note steps. Adding a selection opens the note list
 * when notes exist, or first asks for a new note title. The nav bar then hands a finished NoteBean
 * back through onFinish to be saved.
 */
package com.syvetor.drama.review;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvetor.basis.base.activity.BaseTitleBarActivity;
import com.syvetor.basis.base.activity.TitleBarOptions;
import com.syvetor.basis.utils.AppInfo2;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.drama.R;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteListDialogBean;
import com.syvetor.drama.review.dialog.CreateNoteDialog;
import com.syvetor.drama.review.view.NoteNavBar;
import com.syvetor.drama.review.view.NoteWebView;
import com.syvetor.drama.review.view.WebViewUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.NoteFactory;
import unnamed.NoteManager;

@Route(path = "/business/audit/WebBrowseActivity")
public class WebBrowseActivity extends BaseTitleBarActivity implements NoteNavBar.NavBarCallback {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Filled by the ARouter injector from the launching Intent; a null or empty value makes
     * loadUrl do nothing.
     */
    @Autowired()
    public String urlOrKeyWord;
    /**
     * Only the value 1 shows the home icon; 0, the default when the extra is absent, does not.
     */
    @Autowired()
    public int fromHome;
    /**
     * Last non-empty text reported from the page; reset to an empty string after a save, cancel or
     * switch to read mode.
     */
    private String selectText;
    private NoteWebView noteWebView;
    private NoteNavBar noteNavBar;
    private CreateNoteDialog createNoteDialog;
    private RelativeLayout rootViewRl;

    @Override
    @Nullable
    protected TitleBarOptions titleBarOptions() {
        return null;
    }

    @Override
    protected int layoutResID() {
        return R.layout.gz_act_web_browse;
    }

    @Override
    protected void initView() {
        noteWebView = findViewById(R.id.base_web_view);
        noteNavBar = findViewById(R.id.note_nav_bar);
        noteNavBar.setCallback(this);
        rootViewRl = findViewById(R.id.root_view_rl);

        noteNavBar.updateHomeIcon(fromHome == 1);
        // The web client and script interfaces are installed before the first load so the first
        // page already has them.
        initWebView();
        loadUrl(urlOrKeyWord);
    }

    protected void initWebView() {
        WebViewUtils.setupWebViewClient(noteWebView, AppInfo2.isDebug(), new WebViewUtils.PageLoadListener() {
            @Override
            public boolean shouldOverrideUrl(WebView view, String url) {
                // Returns true only when the nav bar is not in read mode; in collect mode every
                // override request gets true.
                return !noteNavBar.isReadMode();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                if (!TextUtils.isEmpty(url)) {
                    // Empty URLs are skipped so the nav bar keeps its last known address, which
                    // refresh and note content reuse.
                    noteNavBar.setCurrentUrl(url);
                }
                // Every finished load turns touch off again, so a page reached while collecting
                // starts untouchable until the mode is toggled.
                noteWebView.setTouchEnabledState(false);
            }
        });
        noteWebView.addJavascriptInterface(new ActionSelectInterface(new ActionSelectInterface.SelectCallback() {
            @Override
            public void onTextSelected(String text) {
                // Empty selections are ignored, so an empty callback does not wipe an earlier
                // selection.
                if (!TextUtils.isEmpty(text)) {
                    selectText = text;
                    LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + text);
                }
            }
        }), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // This extra interface is optional: if its class cannot be loaded or created, the
        // exception is swallowed and the page works without it.
        try {
            Class clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object adWebInterfaceObj = clazz.newInstance();
            noteWebView.addJavascriptInterface(adWebInterfaceObj);
        } catch (Exception e) {
        }
    }

    private void selectFirstText() {
        // These three calls run in this order each time collect mode starts, either directly or
        // after the guide is dismissed.
        WebViewUtils.toggleBridgeState(noteWebView, true);
        WebViewUtils.injectInitScript(noteWebView);
        WebViewUtils.injectCallbackScript(noteWebView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks page history first; only when the web view has no history does the key fall
        // through to default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && noteWebView.canGoBack()) {
            return WebViewUtils.goBackIfPossible(noteWebView);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 加载网址或按关键词搜索
     */
    private void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The raw input is turned into a loadable URL or a search for the keyword, and the load is
        // also reported to the analytics helper.
        url = WebViewUtils.toUrlOrSearch(url);
        noteWebView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(noteWebView, url);
    }

    //进入笔记收集模式
    @Override
    public void onEnterCollectMode() {
        // When showGuide adds the overlay, selection setup waits for its button; otherwise it runs
        // now.
        if (!showGuide()) {
            selectFirstText();
        }
    }

    //退出笔记收集模式
    @Override
    public void onQuitCollectMode() {
    }

    @Override
    public void onToggleBrowseType(int type) {
        switch (type) {
            case NoteNavBar.WebBrowseType.READ://进入阅读模式
                noteWebView.setTouchEnabledState(false);
                // Leaving collect mode drops any pending selection so it cannot be added to a note
                // later.
                resetSelectedText();
                break;
            case NoteNavBar.WebBrowseType.COLLECT://进入笔记收集模式
                noteWebView.setTouchEnabledState(true);
                break;
        }
    }

    @Override
    public void onBack() {
        // Same history walk as the back key, but finishes the activity once no history is left.
        if (!WebViewUtils.goBackIfPossible(noteWebView)) {
            finish();
        }
    }

    @Override
    public void onHome() {
        finish();
    }

    @Override
    public void onRefreshLoading() {
        // Reloads the address last recorded in onPageFinished, not the original routed input.
        loadUrl(noteNavBar.getCurrentUrl());
    }

    @Override
    public void onCreateNote() {//创建笔记
        showCreateNoteDialog();
    }

    @Override
    public void onCancel() {
        resetSelectedText();
    }

    /**
     * 清除网页内选中的文字
     **/
    private void clearSelected() {
        noteWebView.disableSelection();
    }

    /**
     * 显示添加到笔记弹框
     */
    @Override
    public void onAddNoteTo() {
        // With no selection the user only gets a toast and nothing opens.
        if (TextUtils.isEmpty(selectText)) {
            ToastUtils2.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The highlight is cleared in the page, but selectText is kept because the note content is
        // built from it next.
        clearSelected();
        if (NoteManager.getInstance().hasNotes()) {
            showNoteListView(NoteNavBar.WebBrowseType.SELECT_NOTE, "");
        } else {
            showCreateNoteDialog();
        }
    }

    private void showCreateNoteDialog() {
        // Built once and reused, so every later show keeps the same callback.
        if (createNoteDialog == null) {
            createNoteDialog = new CreateNoteDialog(this, new CreateNoteDialog.OnCreateCallback() {
                @Override
                public void onNoteCreated(String title) {
                    // An empty title stops here silently and the selection stays in selectText.
                    if (!TextUtils.isEmpty(title)) {
                        showNoteListView(NoteNavBar.WebBrowseType.ADD_CONTENT, title);
                    }
                }
            });
        }
        createNoteDialog.show();
    }

    @Override
    public void onFinish(NoteBean finishNoteBean) {
        // Saving is tried only for a non-null bean; on success the nav bar goes back to collect
        // mode. The selection is reset whether or not the save worked.
        if (finishNoteBean != null && NoteManager.getInstance().saveNote(finishNoteBean)) {
            ToastUtils2.showSuccessToast(this, getString(R.string.add_success));
            noteNavBar.clearNoteSelection();
            noteNavBar.setBrowseType(NoteNavBar.WebBrowseType.COLLECT);
        }
        resetSelectedText();
    }

    @Override
    public void onQuiteSelectNote() {
        clearSelected();
        resetSelectedText();
    }

    private void resetSelectedText() {
        selectText = "";
    }

    /**
     * browseType: 3 添加到已有笔记, 4 添加到新建笔记
     *
     * @param title 新建笔记的标题
     */
    private void showNoteListView(int browseType, String title) {
        // Both branches wrap the selection and current page URL as content; SELECT_NOTE passes the
        // full note list, ADD_CONTENT a fresh empty note with the given title, and any other type
        // does nothing.
        NoteListDialogBean dialogBean;
        if (browseType == NoteNavBar.WebBrowseType.SELECT_NOTE) {
            dialogBean = new NoteListDialogBean(NoteListDialogBean.SHOW_LIST, NoteManager.getInstance().getNotes(), null,
                    NoteFactory.createContent(selectText, noteNavBar.getCurrentUrl()));
            noteNavBar.setBrowseType(browseType);
            noteNavBar.loadNoteList(dialogBean);
        } else if (browseType == NoteNavBar.WebBrowseType.ADD_CONTENT) {
            dialogBean = new NoteListDialogBean(NoteListDialogBean.SHOW_CONTENT, null,
                    NoteFactory.createEmptyNote(title), NoteFactory.createContent(selectText, noteNavBar.getCurrentUrl()));
            noteNavBar.setBrowseType(browseType);
            noteNavBar.loadNoteList(dialogBean);
        }
    }

    /**
     * 显示网页采集模式引导
     *
     * @return 是否应该显示引导
     */
    private boolean showGuide() {
        // Returning true tells onEnterCollectMode to leave selection setup to the guide's button
        // instead of running it now.
        if (NoteManager.getInstance().isReady()) {
            View guideView = View.inflate(this, R.layout.layout_web_browse_guide, null);
            guideView.findViewById(R.id.got_it_tv).setOnClickListener(v -> {
                rootViewRl.removeView(guideView);//移除引导层
                NoteManager.getInstance().init(false);//设置不再显示引导
                selectFirstText();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // The overlay fills the root layout, covering the page until its button removes it.
            rootViewRl.addView(guideView, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            return true;
        }
        return false;
    }
}
