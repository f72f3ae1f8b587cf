/*
 * Routes permission requests and results for DramaCheckPermissionActivity. Each request method
 * first checks current grants and calls the grant handler directly when they are held. Otherwise
 * it either hands a rationale request to the activity or asks the system, using code 0 for the
 * storage-plus-phone-state set and 1 for storage only. The system answer comes back through the
 * activity's onRequestPermissionsResult into handlePermissionResult, which picks the grant, denial
 * or never-ask-again method for that code.
 */
package com.syvetor.drama.permission;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

final class PermissionDispatchHelper {

    /**
     * Used for the grant check, the rationale test and the system request on the combined path.
     */
    private static final String[] STORAGE_AND_PHONE_STATE_PERMISSIONS = new String[]{};

    private static final String[] STORAGE_ONLY_PERMISSIONS = new String[]{};

    /**
     * Both codes must stay distinct, because handlePermissionResult switches on them and ignores
     * any other code.
     */
    private static final int REQUEST_CODE_STORAGE_AND_PHONE_STATE = 0;

    private static final int REQUEST_CODE_STORAGE_ONLY = 1;

    private PermissionDispatchHelper() {
    }

    static void handlePermissionResult(@NonNull DramaCheckPermissionActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_STORAGE_AND_PHONE_STATE:
                // verifyPermissions needs every entry in grantResults to be granted, so one
                // refusal sends the result to the denial branch.
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNeedPermission();
                } else {
                    // No rationale after a refusal is treated as don't-ask-again, so the
                    // never-ask-again handler runs and no denial time is stored; otherwise the
                    // denial handler saves one.
                    if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_AND_PHONE_STATE_PERMISSIONS)) {
                        target.onStorageNeverAskAgain();
                    } else {
                        target.onStorageDenied();
                    }
                }
                break;
            case REQUEST_CODE_STORAGE_ONLY:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNotPhoneStateNeedPermission();
                } else {
                    if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_ONLY_PERMISSIONS)) {
                        target.onStorageNotPhoneStateNeverAskAgain();
                    } else {
                        target.onStorageNotPhoneStateDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    static void requestStorageOnlyPermissions(@NonNull DramaCheckPermissionActivity target) {
        // When the permissions are already granted, the system dialog is skipped and the flow ends
        // in the grant handler.
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(target, STORAGE_ONLY_PERMISSIONS)) {
            target.checkStorageNotPhoneStateNeedPermission();
        } else {
            if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_ONLY_PERMISSIONS)) {
                // The activity's rationale handler calls proceed, which issues the same system
                // request as the else branch.
                target.onStorageNotPhoneStateShowRationale(new PhoneStateFreeRationaleRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, STORAGE_ONLY_PERMISSIONS, REQUEST_CODE_STORAGE_ONLY);
            }
        }
    }

    static void requestStorageAndPhoneStatePermissions(@NonNull DramaCheckPermissionActivity target) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(target, STORAGE_AND_PHONE_STATE_PERMISSIONS)) {
            target.checkStorageNeedPermission();
        } else {
            if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_AND_PHONE_STATE_PERMISSIONS)) {
                target.onStorageShowRationale(new StorageRationaleRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, STORAGE_AND_PHONE_STATE_PERMISSIONS, REQUEST_CODE_STORAGE_AND_PHONE_STATE);
            }
        }
    }

    /**
     * Holds the activity weakly so a pending request does not keep it alive; once it has been
     * collected, proceed and cancel do nothing.
     */
    private static final class PhoneStateFreeRationaleRequest implements permissions.dispatcher.PermissionRequest {

        private final WeakReference<DramaCheckPermissionActivity> activityRef;

        private PhoneStateFreeRationaleRequest(@NonNull DramaCheckPermissionActivity target) {
            this.activityRef = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            DramaCheckPermissionActivity target = activityRef.get();
            if (target == null) {
                return;
            }
            // Uses the same code as the direct request, so the answer reaches the storage-only
            // branch of handlePermissionResult.
            ActivityCompat.requestPermissions(target, STORAGE_ONLY_PERMISSIONS, REQUEST_CODE_STORAGE_ONLY);
        }

        @Override
        public void cancel() {
            DramaCheckPermissionActivity target = activityRef.get();
            if (target == null) {
                return;
            }
            // A cancel counts as a denial and stores the denial time.
            target.onStorageNotPhoneStateDenied();
        }
    }

    /**
     * Works like the class above for the combined set; cancel ends in onStorageDenied.
     */
    private static final class StorageRationaleRequest implements permissions.dispatcher.PermissionRequest {

        private final WeakReference<DramaCheckPermissionActivity> activityRef;

        private StorageRationaleRequest(@NonNull DramaCheckPermissionActivity target) {
            this.activityRef = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            DramaCheckPermissionActivity target = activityRef.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, STORAGE_AND_PHONE_STATE_PERMISSIONS, REQUEST_CODE_STORAGE_AND_PHONE_STATE);
        }

        @Override
        public void cancel() {
            DramaCheckPermissionActivity target = activityRef.get();
            if (target == null) {
                return;
            }
            target.onStorageDenied();
        }
    }
}
