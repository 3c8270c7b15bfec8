/*
 * Static helpers that build and show dialogs on a given Activity: a dial prompt, a logout
 * confirmation, a version-update dialog driven by VersionAll, and an unbind confirmation. Each
 * builds its dialog and shows it at once; button handlers act on the passed Activity or Handler.
 */
package com.renvetra.linRunShengPi.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renvetra.linRunShengPi.BaseApplication;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.raw.VersionAll;
import com.renvetra.linRunShengPi.module.login.activity.LoginActivity;

public class DialogUtils {

    /**
     * The positive button only opens the dialer with "tel:" + number prefilled; ACTION_DIAL places
     * no call by itself.
     */
    public static void  showGetTaskDialog(final Activity activity,final String number){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("手机号码")
                .setMessage("是否拨打："+number)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + number));
                        activity.startActivity(dialIntent);
                    }
                });
        builder.create().show();
    }

    public static void showOutLoginDialog(final Activity activity){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("确定要退出当前账号吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the saved info, the in-memory user and token, and the "user"
                        // preferences before leaving, so LoginActivity starts with no stored
                        // session.
                        BaseApplication.getInstance().saveInfo(null);
                        UserManager.getInstance().setUserAndToken(null,null);
                        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.newInstance(activity, "user");
                        sharedPreferencesUtil.clearAll();
                        // CLEAR_TASK with NEW_TASK discards every activity in the task, so Back
                        // cannot return to a logged-in screen.
                        activity.startActivity(new Intent(activity, LoginActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                });
        builder.create().show();
    }


    /**
     * activity must be a BaseActivity, because its window width is read through a cast;
     * mVersionAll, getNewversion() and getForce_update() must be non-null.
     */
    public static void showVersionUpDialog(final Activity activity, final VersionAll mVersionAll, final Handler handler){
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_version_up, null);
        final Dialog dialog = new Dialog(activity, R.style.myDialog);


        final TextView tvCancle = (TextView) view.findViewById(R.id.tvCancle);
        final TextView tvSure = (TextView) view.findViewById(R.id.tvSure);
        final TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        final TextView tvContext = (TextView) view.findViewById(R.id.tvContext);


        tvTitle.setText("版本更新 V"+mVersionAll.getNewversion().getVersion());
        tvContext.setText(mVersionAll.getNewversion().getRemark());


        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Force update ("1"): cancelling closes the dialog and finishes the activity. Any
                // other value sends what=1 to the handler immediately and just dismisses.
                if(mVersionAll.getForce_update().equals("1")) {
                    dialog.dismiss();
                    activity.finish();
                }else {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    handler.sendMessageDelayed(msg, 0);
                    dialog.dismiss();

                }
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the download URL with ACTION_VIEW and leaves the dialog open, so a forced
                // update cannot be skipped by returning.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(mVersionAll.getNewversion().getDownload_url()));
                activity.startActivity(intent);

            }
        });


        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 80% of the activity's window width, e.g. 1080 px gives 864 px.
        lp.width = (int) (((BaseActivity)activity).getWindowWidth() * 0.8);
        dialog.show();
    }


    /**
     * Confirmation prompt for removing a bound bank card; both buttons close the dialog through
     * the builder's default handling.
     */
    public static void  showUnBindDialog(final Activity activity){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("确定解除绑定后，该银行卡将不可使用？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.create().show();
    }
}
