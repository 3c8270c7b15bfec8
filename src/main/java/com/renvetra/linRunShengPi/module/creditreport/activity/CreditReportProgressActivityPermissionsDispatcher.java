/*
 * Runs three actions of CreditReportProgressActivity behind runtime permissions, under request
 * codes 3 to 5. Two calendar actions share the same two permissions but use separate codes, so the
 * answer reaches the method that asked. The download action can show a rationale first. It then
 * completes through a static pending request that carries its url into initDwonload.
 * onRequestPermissionsResult must receive the activity's permission answers, or no action ever
 * runs after a prompt.
 */
package com.renvetra.linRunShengPi.module.creditreport.activity;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class CreditReportProgressActivityPermissionsDispatcher {
  private static final int REQUEST_CREDITREPORT = 3;

  /**
   * Same permission pair as PERMISSION_CREDITREPORTACTIVITY. A separate code is still needed
   * because the code alone decides which activity method runs.
   */
  private static final String[] PERMISSION_CREDITREPORT = new String[] {"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"};

  private static final int REQUEST_CREDITREPORTACTIVITY = 4;

  private static final String[] PERMISSION_CREDITREPORTACTIVITY = new String[] {"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"};

  private static final int REQUEST_INITDWONLOAD = 5;

  private static final String[] PERMISSION_INITDWONLOAD = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Distinct from the claim dispatcher's pending slot. Only the latest download request for this
   * activity class is kept.
   */
  private static GrantableRequest PENDING_INITDWONLOAD;

  private CreditReportProgressActivityPermissionsDispatcher() {
  }

  /**
   * Codes other than 3, 4 and 5 fall to default and are ignored, so this activity's other
   * permission requests pass through untouched.
   */
  static void onRequestPermissionsResult(CreditReportProgressActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CREDITREPORT:
        if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_CREDITREPORT)) {
          break;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.CreditReport();
        }
        break;
      case REQUEST_CREDITREPORTACTIVITY:
        if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_CREDITREPORTACTIVITY)) {
          break;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.CreditReportActivity();
        }
        break;
      case REQUEST_INITDWONLOAD:
        // Unlike the two calendar cases, a pre-M denial here is reported to the user through
        // showDeniedForLocation instead of being dropped silently.
        if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_INITDWONLOAD)) {
          target.showDeniedForLocation();
          break;
        }
        // grant calls initDwonload with the url stored when the request was made, not with a value
        // read now.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_INITDWONLOAD != null) {
            PENDING_INITDWONLOAD.grant();
          }

        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITDWONLOAD)) {
            target.showNeverAskForLocation();

          } else  {
            target.showDeniedForLocation();
          }
        }
        // Reset on every path through this case, so a later answer cannot replay an old url.
        PENDING_INITDWONLOAD = null;
        break;
      default:
        break;
    }
  }

  static void CreditReportWithCheck(CreditReportProgressActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CREDITREPORT)) {
      target.CreditReport();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CREDITREPORT, REQUEST_CREDITREPORT);
    }
  }

  static void CreditReportActivityWithCheck(CreditReportProgressActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CREDITREPORTACTIVITY)) {
      target.CreditReportActivity();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CREDITREPORTACTIVITY, REQUEST_CREDITREPORTACTIVITY);
    }
  }

  static void initDwonloadWithCheck(CreditReportProgressActivity target, String url) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITDWONLOAD)) {
      target.initDwonload(url);
    } else {
      PENDING_INITDWONLOAD = new InitDwonloadPermissionRequest(target, url);
      // True after an earlier plain denial. The activity decides through the pending request
      // whether to prompt again.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITDWONLOAD)) {
        target.showRationaleForLocation(PENDING_INITDWONLOAD);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_INITDWONLOAD, REQUEST_INITDWONLOAD);
      }
    }
  }

  /**
   * Weak reference for the same reason as in the claim dispatcher: the request sits in a static
   * field and must not pin the activity.
   */
  private static final class InitDwonloadPermissionRequest implements GrantableRequest {
    private final WeakReference<CreditReportProgressActivity> weakTarget;

    private final String url;

    private InitDwonloadPermissionRequest(CreditReportProgressActivity target, String url) {
      this.weakTarget = new WeakReference<>(target);
      this.url = url;
    }

    /**
     * Asks again under REQUEST_INITDWONLOAD, so the answer comes back through the handler above,
     * which then calls grant on success.
     */
    @Override
    public void proceed() {
      CreditReportProgressActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_INITDWONLOAD, REQUEST_INITDWONLOAD);
    }

    /**
     * Reports a denial without asking the system at all.
     */
    @Override
    public void cancel() {
      CreditReportProgressActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForLocation();
    }

    @Override
    public void grant() {
      CreditReportProgressActivity target = weakTarget.get();
      if (target == null) return;
      target.initDwonload(url);
    }
  }
}
