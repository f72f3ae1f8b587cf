/*
 * Builds a settings screen whose rows are shown or hidden from a PrivacySettingBean carried in the
 * launching Intent, and sends each row's click to the launcher for its page. onCreate sets the
 * layout, opens the preference store and reads both switch states before parseIntent, initView and
 * setViews run, because setViews draws the switch icons from those fields and reads mSettingBean.
 * The notification switch flips on click, redraws its icon and is saved to the store at once. The
 * news switch changes only after the user confirms a dialog, which saves it to AppConfig, closes
 * the screen and restarts the app process.
 */
package com.syvetor.syhsdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvetor.basis.base.dialog.CommonConfirmDialog;
import com.syvetor.basis.componentprovider.settings.bean.PrivacySettingBean;
import com.syvetor.basis.utils.AppConfig;
import com.syvetor.basis.utils.ProcessPhoenix;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.syhsdk.R;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.BaseActivity;
import com.telmeno.core.support.functions.SupportFunctions;
import com.telmeno.core.support.functions.setting.SettingBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.SharedPrefsStore;
import unnamed.StatusBarUtils;

@Route(path = "/syhsdk/PrivacySettingActivity")
public class PrivacySettingActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mSettingBack;
    /**
     * mNotificationPanel only has its visibility set; clicks for the notification setting go to
     * the mOpenNotification image, not to this panel.
     */
    private RelativeLayout mNotificationPanel, mPrivacyPanel, mUserTermPanel, mSdkListPanel, mPermissionPanel,
            mRollbackPanel, mFeedbackPanel, mUserDataPanel;
    private ImageView mOpenNotification, mSettingOpenNews;
    private TextView mSettingLogoutAccount;
    private SharedPrefsStore mSharedPrefsStore;
    /**
     * Loaded from the preference store in onCreate and flipped on each click of the notification
     * switch.
     */
    private boolean mOpenNotificationSwitch;
    /**
     * Read from AppConfig in onCreate and flipped only inside the restart dialog's confirm
     * handler.
     */
    private boolean mOpenNewsSwitch;
    /**
     * Index 0 is the "on" icon and index 1 the "off" icon; both update methods pick from it by
     * their boolean.
     */
    private static int[] mDrawableId = {R.mipmap.ssdk_setting_switch_on, R.mipmap.ssdk_setting_switch_off};
    /**
     * Never null once parseIntent has run; without an intent extra it keeps SettingBean's own
     * defaults.
     */
    private SettingBean mSettingBean;

    /**
     * Must run after setContentView in onCreate, or every findViewById here returns null; each
     * clickable view gets this activity as its listener, so onClick dispatches by view id.
     */
    private void initView() {
        mSettingBack = findViewById(R.id.setting_back);
        mNotificationPanel = findViewById(R.id.notification_panel);
        mPrivacyPanel = findViewById(R.id.privacy_panel);
        mUserTermPanel = findViewById(R.id.user_term_panel);
        mSdkListPanel = findViewById(R.id.sdk_list_panel);
        mPermissionPanel = findViewById(R.id.permission_panel);
        mRollbackPanel = findViewById(R.id.rollback_panel);
        mFeedbackPanel = findViewById(R.id.feedback_panel);
        mSettingLogoutAccount = findViewById(R.id.setting_logout_account);
        mOpenNotification = findViewById(R.id.setting_open_notification);
        mSettingOpenNews = findViewById(R.id.setting_open_news);
        mUserDataPanel = findViewById(R.id.user_data_panel);

        mSettingBack.setOnClickListener(this);
        mPrivacyPanel.setOnClickListener(this);
        mUserTermPanel.setOnClickListener(this);
        mSdkListPanel.setOnClickListener(this);
        mPermissionPanel.setOnClickListener(this);
        mRollbackPanel.setOnClickListener(this);
        mFeedbackPanel.setOnClickListener(this);
        mSettingLogoutAccount.setOnClickListener(this);
        mOpenNotification.setOnClickListener(this);
        mSettingOpenNews.setOnClickListener(this);
        mUserDataPanel.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // An id matching no branch does nothing apart from the tracking call at the end.
        int viewId = v.getId();
        if (viewId == R.id.setting_back) {
            PrivacySettingActivity.this.finish();
        } else if (viewId == R.id.privacy_panel) {
            SupportFunctions.launchPrivacyPolicy(PrivacySettingActivity.this);
        } else if (viewId == R.id.user_term_panel) {
            SupportFunctions.launchUserAgreement(PrivacySettingActivity.this);
        } else if (viewId == R.id.sdk_list_panel) {
            SupportFunctions.launchSdkList(PrivacySettingActivity.this);
        } else if (viewId == R.id.permission_panel) {
            SupportFunctions.launchPermissionList(PrivacySettingActivity.this);
        } else if (viewId == R.id.rollback_panel) {
            AdConfigManager.launchRollback(PrivacySettingActivity.this);
        } else if (viewId == R.id.feedback_panel) {
            SupportFunctions.launchFeedback(PrivacySettingActivity.this);
        } else if (viewId == R.id.setting_logout_account) {
            AdConfigManager.launchLogoutAccount(PrivacySettingActivity.this);
        } else if (viewId == R.id.setting_open_notification) {
            // The flag is flipped first so the icon redraw and the saved value both use the new
            // state, which the next onCreate reads back.
            mOpenNotificationSwitch = !mOpenNotificationSwitch;
            updateNotificationSwitch();
            mSharedPrefsStore.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), mOpenNotificationSwitch);
        } else if (viewId == R.id.setting_open_news) {
            // The news flag is not flipped here; that happens only if the dialog is confirmed.
            showRestartDialog();
        } else if (viewId == R.id.user_data_panel) {
            SupportFunctions.launchUserDataList(PrivacySettingActivity.this);
        }
        // Runs after every branch, including the back button after finish() has been requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A missing extra leaves bean null; an extra of another type would make the cast throw
     * ClassCastException.
     */
    private void parseIntent() {
        PrivacySettingBean bean = (PrivacySettingBean) getIntent().getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A new SettingBean is always created, so setViews can read it even when no extra was
        // passed.
        mSettingBean = new SettingBean();
        if (bean != null) {
            mSettingBean.setShowPrivacy(bean.showPrivacy);
            mSettingBean.setShowUserTerm(bean.showUserTerm);
            mSettingBean.setShowSDKList(bean.showSDKList);
            mSettingBean.setShowPermission(bean.showPermission);
            mSettingBean.setShowRollback(bean.showRollback);
            mSettingBean.setShowFeedback(bean.showFeedback);
            mSettingBean.setShowLogoutAccount(bean.showLogoutAccount);
            mSettingBean.setShowPushMessage(bean.showPushMessage);
            mSettingBean.setUserDataList(bean.userDataList);
        }
    }

    /**
     * Each row is VISIBLE when its flag is true and GONE otherwise, so hidden rows take no space
     * in the layout.
     */
    private void setViews() {
        mNotificationPanel.setVisibility(mSettingBean.isShowPushMessage() ? View.VISIBLE : View.GONE);
        mPrivacyPanel.setVisibility(mSettingBean.isShowPrivacy() ? View.VISIBLE : View.GONE);
        mUserTermPanel.setVisibility(mSettingBean.isShowUserTerm() ? View.VISIBLE : View.GONE);
        mSdkListPanel.setVisibility(mSettingBean.isShowSDKList() ? View.VISIBLE : View.GONE);
        mPermissionPanel.setVisibility(mSettingBean.isShowPermission() ? View.VISIBLE : View.GONE);
        mRollbackPanel.setVisibility(mSettingBean.isShowRollback() ? View.VISIBLE : View.GONE);
        mFeedbackPanel.setVisibility(mSettingBean.isShowFeedback() ? View.VISIBLE : View.GONE);
        mSettingLogoutAccount.setVisibility(mSettingBean.isShowLogoutAccount() ? View.VISIBLE : View.GONE);
        mUserDataPanel.setVisibility(mSettingBean.isUserDataList() ? View.VISIBLE : View.GONE);
        // The notification icon is only drawn when its row is shown; the news icon is always
        // drawn.
        if (mSettingBean.isShowPushMessage()) {
            updateNotificationSwitch();
        }
        updateNewsSwitch();
    }

    private void updateNotificationSwitch() {
        mOpenNotification.setImageResource(mOpenNotificationSwitch ? mDrawableId[0] : mDrawableId[1]);
    }

    private void updateNewsSwitch() {
        mSettingOpenNews.setImageResource(mOpenNewsSwitch ? mDrawableId[0] : mDrawableId[1]);
    }

    /**
     * Uses the A/B buttons as cancel/confirm through OnBtnClickListener; its title, subtitle and
     * button texts are all decoded strings.
     */
    private void showRestartDialog() {
        CommonConfirmDialog restartDialog = new CommonConfirmDialog(this);
        restartDialog.setTitleText(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        restartDialog.setSubTitle(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        restartDialog.setBtnAText(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        restartDialog.setBtnBText(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        restartDialog.setOnBtnClickListener(new CommonConfirmDialog.OnBtnClickListener() {
            @Override
            public void onConfirmClick() {
                // Toggle the news setting, then restart the app so it takes effect
                mOpenNewsSwitch = !mOpenNewsSwitch;
                AppConfig.getInstance().setNewsEnabled(mOpenNewsSwitch);
                // The activity is finished before the restart, and the restart uses the
                // application context rather than this finishing activity.
                PrivacySettingActivity.this.finish();
                ProcessPhoenix.triggerRebirth(AppContext.getContext());
            }

            @Override
            public void onCancelClick() {
                // Cancelling only closes the dialog, so the news flag and AppConfig stay
                // unchanged.
                restartDialog.dismiss();
            }
        });
        restartDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.clearLightStatusBar(this);
        setContentView(R.layout.weather_support_activity_setting);
        // The store is built on the application object, so it does not hold on to this activity.
        mSharedPrefsStore = new SharedPrefsStore(AdConfigManager.getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Defaults to false when nothing has been saved, so on first launch the switch shows the
        // "off" icon.
        mOpenNotificationSwitch = mSharedPrefsStore.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        mOpenNewsSwitch = AppConfig.getInstance().isNewsEnabled();
        parseIntent();
        initView();
        setViews();
    }
}
