/*
 * Collects a borrower's details and four photos for a quick order, then hands the assembled order
 * body on to the review screen. Text fields, the bank picker and the new/used car buttons fill a
 * lender-info object. Each photo slot is filled from the camera or the album and uploaded through
 * a bound CreditService, which reports progress, completion, failure, recognized ID-card fields
 * and messages back through one Handler registered under FRAGMENT_TYPE. The photo bean is created
 * only when that service connects: the connection callback builds it, stores it in the service's
 * map and replays any activity result that arrived first. On Save, uploaded photo URLs are read
 * back from that map, the body is validated field by field, and a valid body is posted as a sticky
 * EventBus event before routing on. Car shop and lending details arrive the other way, through a
 * sticky event merged in onMainEventBus.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.activity;

import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.gloabl.Constants;
import com.renvetra.linRunShengPi.model.entity.GuarantorBean;
import com.renvetra.linRunShengPi.module.credit.service.CreditService;
import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.CarShopImages;
import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.OrderCreatBody;
import com.renvetra.linRunShengPi.util.FileUtils;
import com.renvetra.linRunShengPi.util.GlideUtils;
import com.renvetra.linRunShengPi.util.ImageFactory;
import com.renvetra.linRunShengPi.util.NumberRingProgressBar;
import com.renvetra.linRunShengPi.util.PickerViewFactory;
import com.renvetra.linRunShengPi.util.StringUtil;
import com.renvetra.linRunShengPi.util.ToastUtil;
import com.renvetra.linRunShengPi.util.VerificationUtils;
import com.renvetra.linRunShengPi.util.customview.ClearEditText;
import com.renvetra.linRunShengPi.util.customview.CustomPopWindow;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuickOrderDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.llID)
    RelativeLayout llID;
    @BindView(R.id.rlPhoneIDPositive)
    RelativeLayout rlPhoneIDPositive;
    @BindView(R.id.rlPhoneIDRetive)
    RelativeLayout rlPhoneIDRetive;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.ivAddOne)
    ImageView ivAddOne;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.ivGo2)
    ImageView ivGo2;
    @BindView(R.id.rlInfoTitle)
    RelativeLayout rlInfoTitle;
    @BindView(R.id.ceDoorNumber)
    ClearEditText ceDoorNumber;
    @BindView(R.id.tvDoorNumber)
    TextView tvDoorNumber;
    @BindView(R.id.tvCompanyRates)
    TextView tvCompanyRates;
    @BindView(R.id.ceCompanyRates)
    ClearEditText ceCompanyRates;
    @BindView(R.id.ceNewCar)
    TextView ceNewCar;
    @BindView(R.id.ceOldCar)
    TextView ceOldCar;
    @BindView(R.id.rlBookPositive)
    RelativeLayout rlBookPositive;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rlBookRetive)
    RelativeLayout rlBookRetive;
    @BindView(R.id.tvIDNumber)
    TextView tvIDNumber;
    @BindView(R.id.ceName)
    ClearEditText ceName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.llName)
    LinearLayout llName;
    @BindView(R.id.ceID)
    ClearEditText ceID;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.rlBank)
    RelativeLayout rlBank;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.tvphone)
    TextView tvphone;
    @BindView(R.id.cePhone)
    ClearEditText cePhone;
    @BindView(R.id.ivAddThree)
    ImageView ivAddThree;
    @BindView(R.id.ivAddFour)
    ImageView ivAddFour;
    @BindView(R.id.tvLoanperiods)
    TextView tvLoanperiods;
    /**
     * Each photo slot has an image view, a ring progress bar and a failure icon whose suffixes
     * line up, e.g. xcTwo with numberRingProgressBar2 and ivFail2; the update methods and
     * refushView rely on that pairing.
     */
    @BindView(R.id.xcOne)
    ImageView xcOne;
    @BindView(R.id.numberRingProgressBar)
    NumberRingProgressBar numberRingProgressBar;
    @BindView(R.id.ivFail)
    ImageView ivFail;
    @BindView(R.id.xcTwo)
    ImageView xcTwo;
    @BindView(R.id.numberRingProgressBar2)
    NumberRingProgressBar numberRingProgressBar2;
    @BindView(R.id.ivFail2)
    ImageView ivFail2;
    @BindView(R.id.xcThree)
    ImageView xcThree;
    @BindView(R.id.numberRingProgressBar3)
    NumberRingProgressBar numberRingProgressBar3;
    @BindView(R.id.ivFail3)
    ImageView ivFail3;
    @BindView(R.id.xcFour)
    ImageView xcFour;
    @BindView(R.id.numberRingProgressBar4)
    NumberRingProgressBar numberRingProgressBar4;
    @BindView(R.id.ivFail4)
    ImageView ivFail4;
    private Unbinder mUnbinder;
    private OptionsPickerView pvBank;
    /**
     * Shared key: it names this screen's handler in the service, its entry in the service's map
     * and the tag passed with every upload, so all three uses must agree.
     */
    public static final String FRAGMENT_TYPE = "QuickOrderDetailActivity";
    /**
     * Request codes for the four photo slots, used to choose the slot in getPhoto and
     * onActivityResult. Each is non-zero, which matters because a pendingRequestCode of zero means
     * that no result is waiting.
     */
    public static final int PHOTO_ONE = 11111;
    public static final int PHOTO_TWO = 22222;
    public static final int PHOTO_THREE = 33333;
    public static final int PHOTO_FOUR = 44444;
    /**
     * Set to null after unbinding in onDestroy, so unbindService is called at most once per
     * connection object.
     */
    private MyServiceConn myServiceConn;
    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected, which is why
     * onStart, onActivityResult and onDestroy check it before use.
     */
    private CreditService service;
    private String flag = "";
    private String bank = "";
    int SELECT_CAR_TYPE = 999;
    @BindView(R.id.tvBank)
    TextView tvBank;
    @BindView(R.id.tvBankType)
    TextView tvBankType;
    /**
     * Built in initViews and filled piecemeal: the bank comes from the picker, the car type from
     * the two buttons, and the text fields are copied in only when Save is pressed.
     */
    private OrderCreatBody.lenderInfo lenderInfoBean;
    /**
     * Popup inflated from pop_layout in getViews and shown briefly by the long-press retry
     * listeners.
     */
    private CustomPopWindow popWindow;
    /**
     * Dialog choices: take photo, choose from album, delete. Their order is the contract with the
     * which index in getPhoto (0 camera, 1 album, 2 delete); the shorter array drops delete for a
     * slot with no photo.
     */
    private String[] itemDialog = {"拍照", "从手机相册选择", "删除"};
    private String[] itemDialogNoDelet = {"拍照", "从手机相册选择"};
    private GuarantorBean guarantorBean2;
    /**
     * True when the last pick went to the camera, so onActivityResult reads the image from
     * imageUri rather than from the returned Intent.
     */
    boolean isPhoto;
    /**
     * Zero means no result is waiting. pendingData may be null for a camera result, which that
     * path never reads because it uses imageUri instead.
     */
    int pendingRequestCode;
    Intent pendingData;
    // 拍照上传照片Uri
    public Uri imageUri;
    /**
     * Single bean holding all four slots' local path, status, upload name and uploaded URL, plus
     * the id sent with each upload; getData creates it once the service connects.
     */
    private GuarantorBean guarantorBean;
    private ArrayList<GuarantorBean> mGuarantorBeanList;
    /**
     * Empty file created before each camera launch; the camera writes its picture into it through
     * imageUri.
     */
    public File tempFile = null;
    /**
     * Zero until the first service connection of this instance. A later connection after a
     * disconnect reads the list back instead of building a new bean, and a recreated screen starts
     * again at zero.
     */
    private int firstInActivity = 0;
    /**
     * The list stored in the service's map under FRAGMENT_TYPE; element 0 is the bean getData
     * placed there, and Save and checkData read photo URLs from it.
     */
    private ArrayList<GuarantorBean> imageItems;
    /**
     * Body handed to the next screen; its car shop and lending parts come from onMainEventBus, and
     * its lender info is attached on Save.
     */
    private OrderCreatBody orderCreatBody1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quick_order_detail;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
        // Inflated with no parent, because the view is only handed to the popup builder.
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_layout, null);
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(inflate)
                .create();
        myServiceConn = new MyServiceConn();
        // BIND_AUTO_CREATE creates the service if it is not running. The connection callback
        // arrives later, asynchronously, so service stays null for the rest of this setup.
        bindService(new Intent(this, CreditService.class), myServiceConn, Service.BIND_AUTO_CREATE);
        // Pans the window instead of resizing it when the keyboard opens, which keeps the focused
        // field on screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @OnClick({R.id.ceNewCar, R.id.xcFour, R.id.xcThree, R.id.xcTwo, R.id.ceOldCar, R.id.xcOne, R.id.btnSave,R.id.rlBank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xcThree:
                // A slot whose upload is running ignores taps, so its file, name and status cannot
                // be replaced or cleared mid-upload. These cases read guarantorBean, which exists
                // only after the service has connected and getData has run.
                if (guarantorBean.status_three != GuarantorBean.STATUS_PHOTO_UPLOADING) {
                    getPhoto(PHOTO_THREE);
                }
                break;
            case R.id.xcTwo:
                if (guarantorBean.status_two != GuarantorBean.STATUS_PHOTO_UPLOADING) {
                    getPhoto(PHOTO_TWO);
                }
                break;
            case R.id.xcOne:
                if (guarantorBean.status_one != GuarantorBean.STATUS_PHOTO_UPLOADING) {
                    getPhoto(PHOTO_ONE);
                }
                break;
            case R.id.xcFour:
                if (guarantorBean.status_four != GuarantorBean.STATUS_PHOTO_UPLOADING) {
                    getPhoto(PHOTO_FOUR);
                }
                break;
            case R.id.ceNewCar:
                // The car type is stored as the literal label; choosing one button paints it white
                // on blue and turns the other back to grey text on grey.
                lenderInfoBean.setCarType("新车");
                ceNewCar.setTextColor(Color.parseColor("#ffffff"));
                ceNewCar.setBackgroundResource(R.drawable.bg_btn_blue);
                ceOldCar.setTextColor(Color.parseColor("#666666"));
                ceOldCar.setBackgroundResource(R.drawable.bg_btn_gray);
                break;
            case R.id.ceOldCar:
                lenderInfoBean.setCarType("二手车");
                ceOldCar.setTextColor(Color.parseColor("#ffffff"));
                ceOldCar.setBackgroundResource(R.drawable.bg_btn_blue);
                ceNewCar.setTextColor(Color.parseColor("#666666"));
                ceNewCar.setBackgroundResource(R.drawable.bg_btn_gray);
                break;
            case R.id.rlBank:
                // The picker's callback, set in initViews, stores the bank code and shows the bank
                // name.
                pvBank.show();
                break;
            case R.id.btnSave:

                // Element 0 of this list is the bean built by getData, so both the URLs below and
                // checkData depend on this read happening first.
                imageItems = (ArrayList) service.getHashMap().get(QuickOrderDetailActivity.FRAGMENT_TYPE);
                // The text fields are copied only here, so earlier edits exist only in the views
                // until Save is pressed.
                lenderInfoBean.setCompanyName(ceCompanyRates.getText().toString());
                lenderInfoBean.setName(ceName.getText().toString());
                lenderInfoBean.setHomeAddress(ceDoorNumber.getText().toString());
                lenderInfoBean.setIDCardNumber(ceID.getText().toString());
                lenderInfoBean.setPhone(cePhone.getText().toString());
                ArrayList<CarShopImages> imgs = new ArrayList<>();
                // Each image carries its uploaded URL. The two ID-card sides get file type "1" and
                // the two authorization photos get "2", matching the prompts checkData shows for
                // the same slots.
                CarShopImages carShopImages1 = new CarShopImages();
                carShopImages1.fileUrl = imageItems.get(0).photoOneUrl;
                carShopImages1.fileType = "1";
                CarShopImages carShopImages2 = new CarShopImages();
                carShopImages2.fileUrl = imageItems.get(0).photoTwoUrl;
                carShopImages2.fileType = "1";
                CarShopImages carShopImages3 = new CarShopImages();
                carShopImages3.fileUrl = imageItems.get(0).photoThreeUrl;
                carShopImages3.fileType = "2";
                CarShopImages carShopImages4 = new CarShopImages();
                carShopImages4.fileUrl = imageItems.get(0).photoFourUrl;
                carShopImages4.fileType = "2";
                imgs.add(carShopImages1);
                imgs.add(carShopImages2);
                imgs.add(carShopImages3);
                imgs.add(carShopImages4);
                lenderInfoBean.setImgs(imgs);
                // The images and lender info are attached before validation; a failed check leaves
                // them on the body, and the next Save rebuilds them from scratch.
                orderCreatBody1.setLenderInfoBean(lenderInfoBean);
                if (checkData(orderCreatBody1)) {
                    // A sticky post lets a subscriber that registers after it, such as a screen
                    // started next, still receive the last body. This activity is itself a sticky
                    // subscriber for OrderCreatBody, so onMainEventBus also runs with its own body
                    // and copies its parts onto itself.
                    EventBus.getDefault().postSticky(orderCreatBody1);
                    ActivityRouter.routeTo(this, ReviewResultsActivity.class, null);
                }
                break;
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, showing one toast for it:
     * name, ID present, ID valid, bank, car type, phone present, phone valid, home address,
     * company name, then the four photo URLs. Field values come from the body's lenderInfo, while
     * photo URLs come from imageItems. Example: with every field filled but a phone that fails
     * checkCellphone, the user sees only the phone prompt, and the address and photos are not
     * checked yet.
     */
    private boolean checkData(OrderCreatBody orderCreatBody) {
        if (TextUtils.isEmpty(orderCreatBody.lenderInfo.getName())){
            ToastUtil.showToast("请输入贷款人姓名", Toast.LENGTH_SHORT);
            return false;
        }

        if (TextUtils.isEmpty(orderCreatBody.lenderInfo.getIDCardNumber())){
            ToastUtil.showToast("请输入贷款人身份证号码", Toast.LENGTH_SHORT);
            return false;
        }

        // The format check runs only after the emptiness check, so an empty ID gets the "enter"
        // prompt rather than the "invalid" one.
        if (!StringUtil.validateCard(orderCreatBody.lenderInfo.getIDCardNumber())) {
            ToastUtil.showToast("请输入合法的购车人身份证", Toast.LENGTH_SHORT);
            return false;
        }

        // The bank is set only by the picker, so this fails until an option has been chosen.
        if (TextUtils.isEmpty(orderCreatBody.lenderInfo.getLoanBank())) {
            ToastUtil.showToast("请选择银行", Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(orderCreatBody.lenderInfo.getCarType())) {
            ToastUtil.showToast("请选择车辆类型", Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(orderCreatBody.lenderInfo.getPhone())) {
            ToastUtil.showToast("请输入客户手机号", Toast.LENGTH_SHORT);

            return false;
        }
        if (!VerificationUtils.checkCellphone(orderCreatBody.lenderInfo.getPhone())) {
            ToastUtil.showToast("请检查客户手机号码", Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(orderCreatBody.lenderInfo.getHomeAddress())) {
            ToastUtil.showToast("请输入家庭地址", Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(orderCreatBody.lenderInfo.getCompanyName())) {
            ToastUtil.showToast("请输入工作单位名字", Toast.LENGTH_SHORT);
            return false;
        }
        // A photo counts only by its uploaded URL, not its local path: a picked photo with no URL
        // yet still fails here. Within this class the URL fields are only ever cleared, on delete.
        if (TextUtils.isEmpty(imageItems.get(0).photoOneUrl)){
            ToastUtil.showToast("请选择购车人身份证人像面", Toast.LENGTH_SHORT);
            return false;
        }

        if (TextUtils.isEmpty(imageItems.get(0).photoTwoUrl)){
            ToastUtil.showToast("请选择购车人身份证国徽面", Toast.LENGTH_SHORT);
            return false;
        }

        if (TextUtils.isEmpty(imageItems.get(0).photoThreeUrl)){
            ToastUtil.showToast("请选择授权书照片", Toast.LENGTH_SHORT);
            return false;
        }

        if (TextUtils.isEmpty(imageItems.get(0).photoFourUrl)){
            ToastUtil.showToast("请选择手持授权书照片", Toast.LENGTH_SHORT);
            return false;
        }

        return true;
    }

    /**
     * Starts every slot in NOT_START, not just the one that was just picked, and marks each
     * UPLOADING before calling the service so a second call cannot launch it twice. Example: if
     * slot one is retried while slot three is still NOT_START, one call uploads both. The bean id
     * and the slot's random name go with each file, and the last argument names the slot using the
     * same constants the update methods switch on as photoModel.
     */
    private void startUpload() {
        if (guarantorBean.status_one == GuarantorBean.STATUS_PHOTO_NOT_START) {
            guarantorBean.status_one = GuarantorBean.STATUS_PHOTO_UPLOADING;
            service.upload(new File(guarantorBean.getPhotoOne()), guarantorBean.getId(), QuickOrderDetailActivity.FRAGMENT_TYPE, guarantorBean.photoOneName, GuarantorBean.FIRST);
        }

        if (guarantorBean.status_two == GuarantorBean.STATUS_PHOTO_NOT_START) {
            guarantorBean.status_two = GuarantorBean.STATUS_PHOTO_UPLOADING;
            service.upload(new File(guarantorBean.getPhotoTwo()), guarantorBean.getId(), QuickOrderDetailActivity.FRAGMENT_TYPE, guarantorBean.photoTwoName, GuarantorBean.SECOND);
        }

        if (guarantorBean.status_three == GuarantorBean.STATUS_PHOTO_NOT_START) {
            guarantorBean.status_three = GuarantorBean.STATUS_PHOTO_UPLOADING;
            service.upload(new File(guarantorBean.getPhotoThree()), guarantorBean.getId(), QuickOrderDetailActivity.FRAGMENT_TYPE, guarantorBean.photoThreeName, GuarantorBean.THREE);
        }

        if (guarantorBean.status_four == GuarantorBean.STATUS_PHOTO_NOT_START) {
            guarantorBean.status_four = GuarantorBean.STATUS_PHOTO_UPLOADING;
            service.upload(new File(guarantorBean.getPhotoFour()), guarantorBean.getId(), QuickOrderDetailActivity.FRAGMENT_TYPE, guarantorBean.photoFourName, GuarantorBean.FOUR);
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // A long press on a slot that has a photo re-uploads it: the status is forced back to
        // NOT_START whatever it was, and startUpload picks it up. The popup is placed so it is
        // centred vertically on the slot; a 200px view and an 80px popup give an offset of -(100 +
        // 40) = -140. It is dismissed within the same call.
        xcOne.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!TextUtils.isEmpty(guarantorBean.getPhotoOne())) {
                    popWindow.showAsDropDown(view, 0, -(view.getHeight() / 2 + popWindow.getHeight() / 2));
                    guarantorBean.status_one = GuarantorBean.STATUS_PHOTO_NOT_START;
                    startUpload();
                    if (popWindow != null) {
                        popWindow.dissmiss();
                    }
                }
                // Returning false does not consume the long press, so the framework may still
                // deliver the tap when the finger lifts.
                return false;
            }
        });
        // Same retry as slot one, applied to slot two.
        xcTwo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!TextUtils.isEmpty(guarantorBean.getPhotoTwo())) {
                    popWindow.showAsDropDown(view, 0, -(view.getHeight() / 2 + popWindow.getHeight() / 2));
                    guarantorBean.status_two = GuarantorBean.STATUS_PHOTO_NOT_START;
                    startUpload();
                    if (popWindow != null) {
                        popWindow.dissmiss();
                    }
                }
                return false;
            }
        });
        // Same retry as slot one, applied to slot three.
        xcThree.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!TextUtils.isEmpty(guarantorBean.getPhotoThree())) {
                    popWindow.showAsDropDown(view, 0, -(view.getHeight() / 2 + popWindow.getHeight() / 2));
                    guarantorBean.status_three = GuarantorBean.STATUS_PHOTO_NOT_START;
                    startUpload();
                    if (popWindow != null) {
                        popWindow.dissmiss();
                    }
                }
                return false;
            }
        });
        // Same retry as slot one, applied to slot four.
        xcFour.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!TextUtils.isEmpty(guarantorBean.getPhotoFour())) {
                    popWindow.showAsDropDown(view, 0, -(view.getHeight() / 2 + popWindow.getHeight() / 2));
                    guarantorBean.status_four = GuarantorBean.STATUS_PHOTO_NOT_START;
                    startUpload();
                    if (popWindow != null) {
                        popWindow.dissmiss();
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers the handler again when the service is already bound, as on returning from the
        // camera or album. On the first start the service is still null, and onServiceConnected
        // does the registration instead.
        if (service != null) {
            service.setHandler(FRAGMENT_TYPE, mHandler);
        }
    }

    @Override
    protected void initViews() {
        setupToolBar(true, "业务提单");
        lenderInfoBean = new OrderCreatBody.lenderInfo();//贷款信息
        // The selected index picks both the code stored on the order and the name shown, so
        // BANK_CODE and BANK_NAME must keep the same order and length.
        pvBank = PickerViewFactory.newOptionsPickerInstance(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String bank = Constants.Bank.BANK_CODE.get(options1);
                String banks = Constants.Bank.BANK_NAME.get(options1);
                lenderInfoBean.setLoanBank(bank);
                tvBankType.setText(banks);
            }
        });
        pvBank.setPicker(Constants.Bank.BANK_NAME);


    }

    /**
     * Builds the choice dialog for one slot. The slot's current local path decides whether delete
     * is offered, and requestCode is captured so that the chosen action and any later result go to
     * the same slot. An unknown code leaves photo empty and gives the two-item dialog.
     */
    public void getPhoto(final int requestCode) {
        String[] type;
        String photo = "";
        switch (requestCode) {
            case PHOTO_ONE:
                photo = guarantorBean.getPhotoOne();
                break;
            case PHOTO_TWO:
                photo = guarantorBean.getPhotoTwo();
                break;
            case PHOTO_THREE:
                photo = guarantorBean.getPhotoThree();
                break;
            case PHOTO_FOUR:
                photo = guarantorBean.getPhotoFour();
                break;

        }
        if (TextUtils.isEmpty(photo)) {
            type = itemDialogNoDelet;
        } else {
            type = itemDialog;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(QuickOrderDetailActivity.this);
        builder.setTitle("请选择");
        builder.setItems(type, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        isPhoto = true;
                        // The file name is an MD5 of a dash-free random UUID, placed at the
                        // external storage root; an existing file with that name is replaced by an
                        // empty one. If creation throws, the error is only printed and the camera
                        // is still launched with this Uri.
                        tempFile = new File(Environment.getExternalStorageDirectory(), StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", "")) + ".jpg");
                        try {
                            if (tempFile.exists()) {
                                tempFile.delete();
                            }
                            tempFile.createNewFile();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The camera writes its picture to this Uri rather than returning it in
                        // the Intent, which is why onActivityResult reads imageUri for camera
                        // results.
                        imageUri = Uri.fromFile(tempFile);
                        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(takePhotoIntent, requestCode);
                        break;
                    case 1:
                        // The album is opened only when FileUtils reports the card available. If
                        // no app can handle the pick, the exception is swallowed and nothing
                        // happens.
                        isPhoto = false;
                        if (FileUtils.isSDCardEnable()) {
                            try {
                                Intent getAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(getAlbum, requestCode);
                            } catch (ActivityNotFoundException anf) {
                            }
                        }
                        break;
                    // Reachable only for a slot that has a photo, since index 2 exists only in
                    // itemDialog. It clears the path, name and URL and sets the status to NOT,
                    // which startUpload ignores and refushView draws with both the ring and the
                    // fail icon hidden.
                    case 2:

                        switch (requestCode) {
                            case PHOTO_ONE:
                                guarantorBean.setPhotoOne("");
                                guarantorBean.status_one = GuarantorBean.STATUS_PHOTO_NOT;
                                guarantorBean.photoOneName = "";
                                guarantorBean.photoOneUrl = "";
                                refushView(guarantorBean);
                                break;
                            case PHOTO_TWO:
                                guarantorBean.setPhotoTwo("");
                                guarantorBean.status_two = GuarantorBean.STATUS_PHOTO_NOT;
                                guarantorBean.photoTwoName = "";
                                guarantorBean.photoTwoUrl = "";
                                refushView(guarantorBean);
                                break;
                            case PHOTO_THREE:
                                guarantorBean.setPhotoThree("");
                                guarantorBean.status_three = GuarantorBean.STATUS_PHOTO_NOT;
                                guarantorBean.photoThreeName = "";
                                guarantorBean.photoThreeUrl = "";
                                refushView(guarantorBean);
                                break;
                            case PHOTO_FOUR:
                                guarantorBean.setPhotoFour("");
                                guarantorBean.status_four = GuarantorBean.STATUS_PHOTO_NOT;
                                guarantorBean.photoFourName = "";
                                guarantorBean.photoFourUrl = "";
                                refushView(guarantorBean);
                                break;
                        }
                        break;
                }

            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * The camera's flag and target outlive a recreation of this screen while the camera is open.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isPhoto", isPhoto);
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The keys must match those written in onSaveInstanceState. The service and bean are not
        // restored here; a recreated screen builds them again when the service connects.
        isPhoto = savedInstanceState.getBoolean("isPhoto");
        imageUri = savedInstanceState.getParcelable("imageUri");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the slot exactly as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        // A result that reaches a recreated screen before its service connects waits for the
        // bean that the connection builds.
        if (service == null) {
            pendingRequestCode = requestCode;
            pendingData = data;
            return;
        }
        // For an album pick the chosen image's Uri is in the returned Intent; for the camera,
        // imageUri already points at the file the camera wrote.
        if (!isPhoto) {
            //获取图库图片
            imageUri = data.getData();
        }

        // ImageFactory turns the Uri into a File, and that file's path becomes the slot's local
        // photo.
        File file = ImageFactory.getFileFromMediaUri(this, imageUri);
        String path = file.getPath();
        Logger.i("onActivityResult", path);

        // Each slot gets the new path, status NOT_START and a fresh random upload name, so a
        // replaced photo never reuses the old name. The thumbnail is shown from the local file
        // before startUpload sends it. Any other request code leaves every slot unchanged.
        switch (requestCode) {
            case PHOTO_ONE:

                guarantorBean.setPhotoOne(path);
                guarantorBean.status_one = GuarantorBean.STATUS_PHOTO_NOT_START;
                guarantorBean.photoOneName = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));
                Glide.with(this).load(path).into(xcOne);
                startUpload();
                break;
            case PHOTO_TWO:
                guarantorBean.setPhotoTwo(path);
                guarantorBean.status_two = GuarantorBean.STATUS_PHOTO_NOT_START;
                guarantorBean.photoTwoName = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));
                Glide.with(this).load(path).into(xcTwo);
                startUpload();
                break;
            case PHOTO_THREE:
                guarantorBean.setPhotoThree(path);
                guarantorBean.status_three = GuarantorBean.STATUS_PHOTO_NOT_START;
                guarantorBean.photoThreeName = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));
                Glide.with(this).load(path).into(xcThree);
                startUpload();
                break;
            case PHOTO_FOUR:
                guarantorBean.setPhotoFour(path);
                guarantorBean.status_four = GuarantorBean.STATUS_PHOTO_NOT_START;
                guarantorBean.photoFourName = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));
                Glide.with(this).load(path).into(xcFour);
                startUpload();
                break;

        }

    }

    /**
     * Shows the slot's ring with the reported progress and hides its failure icon. tag is not
     * read, and the bean's status fields are not changed here. The null check skips a slot whose
     * ring view is not bound.
     */
    public void updateItemWhenUploading(int progress, String tag, int photoModel) {
        switch (photoModel) {
            case GuarantorBean.FIRST:
                if (numberRingProgressBar != null) {
                    numberRingProgressBar.setVisibility(View.VISIBLE);
                    numberRingProgressBar.updateProgress(progress);
                    ivFail.setVisibility(View.GONE);
                }

                break;
            case GuarantorBean.SECOND:
                if (numberRingProgressBar2 != null) {
                    numberRingProgressBar2.setVisibility(View.VISIBLE);
                    numberRingProgressBar2.updateProgress(progress);
                    ivFail2.setVisibility(View.GONE);

                }
                break;
            case GuarantorBean.THREE:
                if (numberRingProgressBar3 != null) {
                    numberRingProgressBar3.setVisibility(View.VISIBLE);
                    numberRingProgressBar3.updateProgress(progress);
                    ivFail3.setVisibility(View.GONE);

                }

                break;
            case GuarantorBean.FOUR:
                if (numberRingProgressBar4 != null) {
                    numberRingProgressBar4.setVisibility(View.VISIBLE);
                    numberRingProgressBar4.updateProgress(progress);
                    ivFail4.setVisibility(View.GONE);
                }

                break;
        }
    }

    /**
     * Hides only the ring; the failure icon keeps the state the progress update left it in, which
     * is hidden.
     */
    public void updateItemWhenFinished(String tag, int photoModel) {
        switch (photoModel) {
            case GuarantorBean.FIRST:
                if (numberRingProgressBar != null) {
                    numberRingProgressBar.setVisibility(View.GONE);
                }

                break;
            case GuarantorBean.SECOND:
                if (numberRingProgressBar2 != null) {
                    numberRingProgressBar2.setVisibility(View.GONE);
                }

                break;
            case GuarantorBean.THREE:
                if (numberRingProgressBar3 != null) {
                    numberRingProgressBar3.setVisibility(View.GONE);
                }

                break;
            case GuarantorBean.FOUR:
                if (numberRingProgressBar4 != null) {
                    numberRingProgressBar4.setVisibility(View.GONE);
                }

                break;
        }


    }

    /**
     * Created on the thread that constructs the activity, which is the main thread, so each
     * message can update views directly. Codes: 0 progress, 1 finished, 2 failed, 4 name and ID
     * number from ID-card recognition, 5 a text to toast. Other codes are ignored, and every
     * message is reported as handled.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Logger.i("onProgressprogress", "" + msg.what);
            Bundle data;
            String tag;
            switch (msg.what) {
                case 0:
                    data = msg.getData();
                    int progress = data.getInt("progress");
                    Logger.i("onProgressprogress", progress + "");
                    tag = data.getString("tag");
                    int photoModel = data.getInt("photoModel");
                    updateItemWhenUploading(progress, tag, photoModel);
                    break;
                case 1:
                    data = msg.getData();
                    data.getInt("position");
                    String tag1 = data.getString("tag");
                    int photoModel1 = data.getInt("photoModel");
                    updateItemWhenFinished(tag1, photoModel1);
                    Logger.i("convert_handle", "ok");
                    break;

                case 2:
                    Logger.i("failUP", "failUP");
                    data = msg.getData();
                    data.getInt("position");
                    String tag2 = data.getString("tag");
                    int photoModel2 = data.getInt("photoModel");
                    updateItemWhenFailed(tag2, photoModel2);
                    break;
                case 4:
                    //从身份证识别接收的数据
                    data = msg.getData();
                    data.getString("tag");
                    String name = data.getString("name");
                    String id = data.getString("id");
                    // Recognized values overwrite whatever the user has already typed in the name
                    // and ID fields.
                    ceName.setText(name);
                    ceID.setText(id);
                    break;

                case 5:
                    String msgData = msg.getData().getString("msg");
                    ToastUtil.showToast(msgData, Toast.LENGTH_SHORT);
                    break;
            }
            return true;
        }
    });

    /**
     * Creates the single bean with all four slots at NOT and an MD5 of a random UUID as its id,
     * then stores a one-element list in the service under FRAGMENT_TYPE. Save and any later
     * reconnection read element 0 of that list back.
     */
    private void getData() {
        mGuarantorBeanList = new ArrayList<>();
        guarantorBean = new GuarantorBean();
        guarantorBean.status_one = GuarantorBean.STATUS_PHOTO_NOT;
        guarantorBean.status_two = GuarantorBean.STATUS_PHOTO_NOT;
        guarantorBean.status_three = GuarantorBean.STATUS_PHOTO_NOT;
        guarantorBean.status_four = GuarantorBean.STATUS_PHOTO_NOT;
        guarantorBean.setId(StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", "")));
        mGuarantorBeanList.add(guarantorBean);
        service.setHashMap(mGuarantorBeanList, FRAGMENT_TYPE);
    }

    /**
     * Hides the ring and shows the failure icon. The bean's status is not changed here; a long
     * press on the slot is what restarts its upload.
     */
    public void updateItemWhenFailed(String tag, int photoModel) {
        switch (photoModel) {
            case GuarantorBean.FIRST:
                if (numberRingProgressBar != null) {
                    numberRingProgressBar.setVisibility(View.GONE);
                    ivFail.setVisibility(View.VISIBLE);
                }
                break;
            case GuarantorBean.SECOND:
                if (numberRingProgressBar2 != null) {
                    numberRingProgressBar2.setVisibility(View.GONE);
                    ivFail2.setVisibility(View.VISIBLE);
                }
                break;
            case GuarantorBean.THREE:
                if (numberRingProgressBar3 != null) {
                    numberRingProgressBar3.setVisibility(View.GONE);
                    ivFail3.setVisibility(View.VISIBLE);
                }
                break;
            case GuarantorBean.FOUR:
                if (numberRingProgressBar4 != null) {
                    numberRingProgressBar4.setVisibility(View.GONE);
                    ivFail4.setVisibility(View.VISIBLE);
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // orderCreatBody1 must exist before registering, because EventBus delivers a pending
        // sticky OrderCreatBody during register and onMainEventBus writes into it.
        super.onCreate(savedInstanceState);

        //接收
        orderCreatBody1 = new OrderCreatBody();
        EventBus.getDefault().register(this);
    }

    /**
     * Redraws all four slots from their statuses: NOT hides the ring and fail icon, NOT_START and
     * UPLOADING show the ring, FINSH_ALI hides both, and FAIL_ALI shows only the fail icon. Each
     * slot's local path is reloaded into its image through GlideUtils, including the empty path
     * left by a delete. It needs the views bound, because it does not check them for null.
     */
    public void refushView(GuarantorBean mGuarantorBean) {
        switch (mGuarantorBean.status_one) {
            case GuarantorBean.STATUS_PHOTO_NOT:
                numberRingProgressBar.setVisibility(View.GONE);
                ivFail.setVisibility(View.GONE);
                GlideUtils.getGlideUtils()
                        .loadGlide(this,
                                mGuarantorBean.getPhotoOne(),
                                xcOne);
                break;
            case GuarantorBean.STATUS_PHOTO_NOT_START:
            case GuarantorBean.STATUS_PHOTO_UPLOADING:
                numberRingProgressBar.setVisibility(View.VISIBLE);
                ivFail.setVisibility(View.GONE);
                GlideUtils.getGlideUtils()
                        .loadGlide(this,
                                mGuarantorBean.getPhotoOne(),
                                xcOne);

                break;
            case GuarantorBean.STATUS_PHOTO_FINSH_ALI:
                numberRingProgressBar.setVisibility(View.GONE);
                ivFail.setVisibility(View.GONE);
                GlideUtils.getGlideUtils()
                        .loadGlide(this,
                                mGuarantorBean.getPhotoOne(),
                                xcOne);
                break;
            case GuarantorBean.STATUS_PHOTO_FAIL_ALI:
                numberRingProgressBar.setVisibility(View.GONE);
                ivFail.setVisibility(View.VISIBLE);
                GlideUtils.getGlideUtils()
                        .loadGlide(this,
                                mGuarantorBean.getPhotoOne(),
                                xcOne);
                break;
        }
        switch (mGuarantorBean.status_two) {
            case GuarantorBean.STATUS_PHOTO_NOT:
                numberRingProgressBar2.setVisibility(View.GONE);
                ivFail2.setVisibility(View.GONE);
                GlideUtils.getGlideUtils()
                        .loadGlide(this,
                                mGuarantorBean.getPhotoTwo(),
                                xcTwo);
                break;
            case GuarantorBean.STATUS_PHOTO_NOT_START:
            case GuarantorBean.STATUS_PHOTO_UPLOADING:
                numberRingProgressBar2.setVisibility(View.VISIBLE);
                ivFail2.setVisibility(View.GONE);
                GlideUtils.getGlideUtils()
                        .loadGlide(this,
                                mGuarantorBean.getPhotoTwo(),
                                xcTwo);
                break;
            case GuarantorBean.STATUS_PHOTO_FINSH_ALI:
                numberRingProgressBar2.setVisibility(View.GONE);
                ivFail2.setVisibility(View.GONE);
                GlideUtils.getGlideUtils()
                        .loadGlide(this,
                                mGuarantorBean.getPhotoTwo(),
                                xcTwo);
                break;
            case GuarantorBean.STATUS_PHOTO_FAIL_ALI:
                numberRingProgressBar2.setVisibility(View.GONE);
                ivFail2.setVisibility(View.VISIBLE);
                GlideUtils.getGlideUtils()
                        .loadGlide(this,
                                mGuarantorBean.getPhotoTwo(),
                                xcTwo);
                break;

        }
        switch (mGuarantorBean.status_three) {
            case GuarantorBean.STATUS_PHOTO_NOT:
                numberRingProgressBar3.setVisibility(View.GONE);
                ivFail3.setVisibility(View.GONE);
                GlideUtils.getGlideUtils()
                        .loadGlide(this,
                                mGuarantorBean.getPhotoThree(),
                                xcThree);
                break;
            case GuarantorBean.STATUS_PHOTO_NOT_START:
            case GuarantorBean.STATUS_PHOTO_UPLOADING:
                numberRingProgressBar3.setVisibility(View.VISIBLE);
                ivFail3.setVisibility(View.GONE);
                GlideUtils.getGlideUtils()
                        .loadGlide(this,
                                mGuarantorBean.getPhotoThree(),
                                xcThree);
                break;
            case GuarantorBean.STATUS_PHOTO_FINSH_ALI:
                numberRingProgressBar3.setVisibility(View.GONE);
                ivFail3.setVisibility(View.GONE);
                GlideUtils.getGlideUtils()
                        .loadGlide(this,
                                mGuarantorBean.getPhotoThree(),
                                xcThree);
                break;
            case GuarantorBean.STATUS_PHOTO_FAIL_ALI:
                numberRingProgressBar3.setVisibility(View.GONE);
                ivFail3.setVisibility(View.VISIBLE);
                GlideUtils.getGlideUtils()
                        .loadGlide(this,
                                mGuarantorBean.getPhotoThree(),
                                xcThree);
                break;

        }
        switch (mGuarantorBean.status_four) {
            case GuarantorBean.STATUS_PHOTO_NOT:
                numberRingProgressBar4.setVisibility(View.GONE);
                ivFail4.setVisibility(View.GONE);
                GlideUtils.getGlideUtils()
                        .loadGlide(this,
                                mGuarantorBean.getPhotoFour(),
                                xcFour);
                break;
            case GuarantorBean.STATUS_PHOTO_NOT_START:
            case GuarantorBean.STATUS_PHOTO_UPLOADING:
                numberRingProgressBar4.setVisibility(View.VISIBLE);
                ivFail4.setVisibility(View.GONE);
                GlideUtils.getGlideUtils()
                        .loadGlide(this,
                                mGuarantorBean.getPhotoFour(),
                                xcFour);
                break;
            case GuarantorBean.STATUS_PHOTO_FINSH_ALI:
                numberRingProgressBar4.setVisibility(View.GONE);
                ivFail4.setVisibility(View.GONE);
                GlideUtils.getGlideUtils()
                        .loadGlide(this,
                                mGuarantorBean.getPhotoFour(),
                                xcFour);
                break;
            case GuarantorBean.STATUS_PHOTO_FAIL_ALI:
                numberRingProgressBar4.setVisibility(View.GONE);
                ivFail4.setVisibility(View.VISIBLE);
                GlideUtils.getGlideUtils()
                        .loadGlide(this,
                                mGuarantorBean.getPhotoFour(),
                                xcFour);
                break;

        }
    }

    /**
     * Merges only the car shop and lending parts of a posted body into orderCreatBody1, leaving
     * the lender info to this screen. The log line reads the bank rate, so a posted body must
     * carry non-null lending info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainEventBus(OrderCreatBody orderCreatBody) {
        Log.i("orderCreatBody1", orderCreatBody.getCarAddLendInfoBean().getBankRate() + "55");
        orderCreatBody1.setCarShopInfoBean(orderCreatBody.getCarShopInfoBean());
        orderCreatBody1.setCarAddLendInfoBean(orderCreatBody.getCarAddLendInfoBean());
    }

    @Override
    public void onDestroy() {
        // Clears the service's handler before unbinding, so no further reports reach this screen.
        // It then unbinds at most once and unregisters from EventBus to match the registration in
        // onCreate.
        super.onDestroy();
        if (service != null) {
            service.clearHandler();
        }
        if (myServiceConn != null) {
            unbindService(myServiceConn);
            myServiceConn = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Connection callbacks that link the bound service to this screen; the photo bean is created
     * here on the first connection.
     */
    public class MyServiceConn implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Log.i("ContentService", "????----");
            // The handler is registered straight away so upload reports start reaching this
            // screen.
            service = ((CreditService.CreditBinder) binder).getService();
            service.setHandler(FRAGMENT_TYPE, mHandler);
            Log.i("fgfg", "onServiceDisconnected" + "1");
            if (firstInActivity == 0) {
                Log.i("firstInActivity", "onServiceDisconnected" + "1");
                firstInActivity = 1;
                getData();
            } else {
                // On a reconnection within the same screen only imageItems is refreshed from the
                // service; guarantorBean keeps pointing at the bean built earlier.
                imageItems = service.getHashMap().get(QuickOrderDetailActivity.FRAGMENT_TYPE);

                Log.i("66666", imageItems.get(0).getName());
                Log.i("66666", imageItems.get(0).photoOneUrl);

            }
            // A result kept while the service was not connected goes to the bean just built.
            if (pendingRequestCode != 0) {
                onActivityResult(pendingRequestCode, RESULT_OK, pendingData);
                pendingRequestCode = 0;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("ContentService", "onServiceDisconnected---------");
            // From here on, onStart, onActivityResult and onDestroy treat the service as absent
            // until it connects again.
            service = null;

        }

    }
}
