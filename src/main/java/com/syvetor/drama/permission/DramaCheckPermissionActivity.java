/*
 * Shows a permission statement screen, asks for storage permission, and also asks for phone-state
 * permission below Android Q when the app config enables it. It then reports the outcome to one
 * static callback. Callers use requestPermission to store the callback and launch the activity.
 * onCreate picks a request path and hands it to PermissionDispatchHelper, which calls back into
 * the annotated grant, denial and never-ask-again methods; those record grant flags in
 * ContextHolder before finishing. A denial time kept in preferences suppresses new prompts for a
 * day.
 */
package com.syvetor.drama.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.basis.statistics.ContextHolder;
import com.syvetor.basis.utils.AppConfig;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.PrefsHelper;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.RuntimePermissions;

import unnamed.OrientationFixer;

@RuntimePermissions
public class DramaCheckPermissionActivity extends AppCompatActivity {


    /**
     * Shared by every launch: requestPermission overwrites it and nothing here resets it, so the
     * most recent caller receives the outcome.
     */
    public static DramaPermissionCallback mDramaPermissionCallback;

    /**
     * allowAndFinish calls onAllowed and rejectAndFinish calls onRejected, each only after
     * finish() has been called.
     */
    public interface DramaPermissionCallback {
        void onAllowed();

        void onRejected();
    }

    // A denial is remembered for one day
    private static boolean hasDenied() {
        // A missing preference reads as 0, so the difference is the whole epoch time and the
        // result is false. For example, a denial saved at T still counts at T+23h, since
        // 82,800,000 ms is below 86,400,000.
        long lastDeniedTime = PrefsHelper.getInstance(AppContext.getContext()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        long currentTime = System.currentTimeMillis();
        return currentTime - lastDeniedTime < 24 * 3600 * 1000;
    }

    /**
     * The key must match the one hasDenied reads, or the one-day suppression never applies.
     */
    private static void saveDenied() {
        PrefsHelper preferences = PrefsHelper.getInstance(AppContext.getContext());
        preferences.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        preferences.commit();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        OrientationFixer.fixOrientation(this);
        super.onCreate(savedInstanceState);
        // A recent denial ends the activity before any layout is set and reports a rejection
        // without touching ContextHolder's grant flags.
        if (hasDenied()) {
            rejectAndFinish();
            return;
        }

        setContentView(R.layout.permission_statement);
        TextView permissionStorage = findViewById(R.id.permission_storage);
        SpannableString storageText = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Bolds the first five characters, so the decoded text must be at least that long or
        // setSpan throws; the phone-state text below bolds eight.
        storageText.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        permissionStorage.setText(storageText);

        TextView permissionPhoneState = findViewById(R.id.permission_phonestate);
        SpannableString phoneText = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        phoneText.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        permissionPhoneState.setText(phoneText);

        // The return stops the combined request from also running after the storage-only one.
        if (isNotNeedImeiPermission()) {
            permissionPhoneState.setVisibility(View.GONE);
            PermissionDispatchHelper.requestStorageOnlyPermissions(this);
            ContextHolder.onStoragePermissionRequest();
            return;
        }

        PermissionDispatchHelper.requestStorageAndPhoneStatePermissions(this);
        ContextHolder.onStoragePermissionRequest();
        ContextHolder.onPhoneStatePermissionRequest();
    }

    /**
     * True unless the SDK is below Q (API 29) and the config enables it. For example, API 28 with
     * it enabled gives false, so phone state is requested; API 29 gives true whatever the config
     * says.
     */
    private static boolean isNotNeedImeiPermission() {
        boolean result = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && AppConfig.getInstance().isImeiPermissionEnabled();
        result = !result;
        if (result) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reached when the whole combined set is granted, either at once when already held or from the
     * permission result; both flags are set true without re-checking.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    void checkStorageNeedPermission() {

        ContextHolder.setStoragePermissionGranted(true);
        ContextHolder.setPhoneStatePermissionGranted(true);
        allowAndFinish();
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    void onStorageDenied() {
        // Only this denial path stores the timestamp. The grant flags are re-read because part of
        // the set may have been granted.
        saveDenied();
        ContextHolder.setStoragePermissionGranted(hasStoragePermission());
        ContextHolder.setPhoneStatePermissionGranted(hasPhoneStatePermission());
        rejectAndFinish();
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    void onStorageNeverAskAgain() {
        // No denial time is stored here, so needRequestPermission can keep returning true while
        // permissions are missing.
        ContextHolder.setStoragePermissionGranted(hasStoragePermission());
        ContextHolder.setPhoneStatePermissionGranted(hasPhoneStatePermission());
        rejectAndFinish();
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    void onStorageShowRationale(final permissions.dispatcher.PermissionRequest request) {
        // Proceeds at once, so no explanation is shown before the system request is issued again.
        request.proceed();
    }

    public static boolean hasPhoneStatePermission() {
        boolean hasPermission = PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + hasPermission);
        return hasPermission;
    }

    public static boolean hasStoragePermission() {
        return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Checks two decoded permission names when phone state is not needed and three otherwise.
     */
    public static boolean hasPermission(Context context) {
        if (isNotNeedImeiPermission()) {
            return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper matches requestCode to a request path and calls that path's grant, denial or
        // never-ask-again method.
        PermissionDispatchHelper.handlePermissionResult(this, requestCode, grantResults);

    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void checkStorageNotPhoneStateNeedPermission() {
        // The storage-only path leaves the phone-state flag as it was.
        ContextHolder.setStoragePermissionGranted(true);
        allowAndFinish();
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStorageNotPhoneStateDenied() {
        saveDenied();
        ContextHolder.setStoragePermissionGranted(false);
        rejectAndFinish();
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStorageNotPhoneStateNeverAskAgain() {
        ContextHolder.setStoragePermissionGranted(false);
        rejectAndFinish();
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStorageNotPhoneStateShowRationale(final permissions.dispatcher.PermissionRequest request) {
        request.proceed();
    }

    public void allowAndFinish() {

        // finish() only schedules the close, so the callback runs while this activity still
        // exists.
        finish();
        if (mDramaPermissionCallback != null) {
            mDramaPermissionCallback.onAllowed();
        }
    }

    public void rejectAndFinish() {

        finish();
        if (mDramaPermissionCallback != null) {
            mDramaPermissionCallback.onRejected();
        }
    }

    @Override
    public void finish() {

        // Every exit sets the finished flag, including the early one in onCreate; the zero
        // transition removes the close animation.
        ContextHolder.setPermissionPageFinished(true);
        super.finish();
        overridePendingTransition(0, 0);
    }

    public static void requestPermission(DramaPermissionCallback qPermissionCallback) {
        // The callback must be stored before the launch because the result methods read this
        // static field.
        mDramaPermissionCallback = qPermissionCallback;

        Intent intent = new Intent(AppContext.getContext(),  DramaCheckPermissionActivity.class);
        ActivityUtils.startActivity(intent);
    }

    public static boolean needRequestPermission(Context context) {
        // For example, a denial saved two hours ago gives false even though the permissions are
        // missing.
        return !hasPermission(context) && !hasDenied();
    }
}
