/*
 * Runs three actions of CreditReportClaimActivity behind Android runtime permissions. Each
 * WithCheck method calls the activity method straight away when every listed permission is held.
 * Otherwise it asks the system under its own request code. The activity must pass the system's
 * answer to onRequestPermissionsResult, which maps the code back to its action. The download path
 * keeps its url in one static pending request, so after a rationale dialog or the system prompt
 * the same url reaches initDwonload. A second download request made before the answer replaces the
 * first one.
 */
package com.renvetra.linRunShengPi.module.creditreport.activity;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class CreditReportClaimActivityPermissionsDispatcher {
  /**
   * Request codes 0, 1 and 2 are the only link between a system answer and its action, so each
   * must be distinct within this dispatcher.
   */
  private static final int REQUEST_CREDITREPORTACTIVITY = 0;

  private static final String[] PERMISSION_CREDITREPORTACTIVITY = new String[] {"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"};

  private CreditReportClaimActivityPermissionsDispatcher() {
  }

  static void CreditReportActivityWithCheck(CreditReportClaimActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CREDITREPORTACTIVITY)) {
      target.CreditReportActivity();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CREDITREPORTACTIVITY, REQUEST_CREDITREPORTACTIVITY);
    }
  }

  private static final int REQUEST_INITDWONLOAD = 1;

  private static final String[] PERMISSION_INITDWONLOAD = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Set only when the storage permission is missing, and cleared once the result for
   * REQUEST_INITDWONLOAD has been handled.
   */
  private static GrantableRequest PENDING_INITDWONLOAD;

  static void initDwonloadWithCheck(CreditReportClaimActivity target, String url) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITDWONLOAD)) {
      target.initDwonload(url);
    } else {
      PENDING_INITDWONLOAD = new InitDwonloadPermissionRequest(target, url);
      // The system returns true here after an earlier plain denial. The activity then shows its
      // rationale and later calls proceed or cancel on the pending request instead of being asked
      // again straight away.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITDWONLOAD)) {
        target.showRationaleForLocation(PENDING_INITDWONLOAD);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_INITDWONLOAD, REQUEST_INITDWONLOAD);
      }
    }
  }

  private static final int REQUEST_CLAIMACTIVITY = 2;

  private static final String[] PERMISSION_CLAIMACTIVITY = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  static void ClaimActivityWithCheck(CreditReportClaimActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CLAIMACTIVITY)) {
      target.ClaimActivity();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CLAIMACTIVITY, REQUEST_CLAIMACTIVITY);
    }
  }

  static void onRequestPermissionsResult(CreditReportClaimActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CREDITREPORTACTIVITY:
        // Below API 23 (M), permissions are fixed at install time and the result array is not
        // relied on. The permissions actually held are checked instead, and the action is silently
        // skipped when they are missing.
        if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_CREDITREPORTACTIVITY)) {
          break;
        }
        // verifyPermissions is true only if every entry in grantResults is granted. An empty
        // array, as after a cancelled dialog, leaves the action unrun.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.CreditReportActivity();
        }
        break;
      case REQUEST_INITDWONLOAD:
        if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_INITDWONLOAD)) {
          target.showDeniedForLocation();
          break;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_INITDWONLOAD != null) {
            PENDING_INITDWONLOAD.grant();
          }

        } else {
          // After a denial, a false rationale flag means the user chose not to be asked again.
          // That case gets the never-ask handler, and a plain denial gets the denied handler.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITDWONLOAD)) {
            target.showNeverAskForLocation();

          } else  {
            target.showDeniedForLocation();
          }
        }
        // Cleared on every outcome, so the url and the activity reference are dropped whether
        // access was granted or denied.
        PENDING_INITDWONLOAD = null;
        break;
      case REQUEST_CLAIMACTIVITY:
        if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_CLAIMACTIVITY)) {
          break;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.ClaimActivity();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Holds the activity weakly, so the static pending field does not keep a destroyed activity
   * alive. Each callback does nothing once the activity has been collected.
   */
  private static final class InitDwonloadPermissionRequest implements GrantableRequest {
    private final WeakReference<CreditReportClaimActivity> weakTarget;

    private final String url;

    private InitDwonloadPermissionRequest(CreditReportClaimActivity target, String url) {
      this.weakTarget = new WeakReference<>(target);
      this.url = url;
    }

    @Override
    public void proceed() {
      CreditReportClaimActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_INITDWONLOAD, REQUEST_INITDWONLOAD);
    }

    @Override
    public void cancel() {
      CreditReportClaimActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForLocation();
    }

    @Override
    public void grant() {
      CreditReportClaimActivity target = weakTarget.get();
      if (target == null) return;
      target.initDwonload(url);
    }
  }
}
