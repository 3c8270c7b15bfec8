// Stand-in for lzy ImagePicker (com.lzy.imagepicker, forked): the shared picker settings and the
// current selection that ui.ImageGridActivity reads and fills.
package com.lzy.imagepicker;

import android.os.Bundle;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;

public class ImagePicker {

    public static final int REQUEST_CODE_PREVIEW = 1003;
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";

    private static final String STATE_SELECTED = "ImagePicker.selectedImages";

    private static ImagePicker sInstance;

    private ImageLoader imageLoader;
    /**
     * showCamera and crop start false here, but the library's ImagePicker starts both true.
     */
    private boolean showCamera;
    private boolean crop;
    private boolean saveRectangle;
    private int selectLimit = 9;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    /**
     * focusWidth, focusHeight, outPutX and outPutY start at 0 here, while the library starts them
     * at 280, 280, 800 and 800.
     */
    private int focusWidth;
    private int focusHeight;
    private int outPutX;
    private int outPutY;
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (sInstance == null) {
            sInstance = new ImagePicker();
        }
        return sInstance;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }

    public ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    @SuppressWarnings("unchecked")
    public void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.getSerializable(STATE_SELECTED) != null) {
            selectedImages = (ArrayList<ImageItem>) savedInstanceState.getSerializable(STATE_SELECTED);
        }
    }

    /**
     * Only the selection is saved and restored here. The library's ImagePicker also saves and
     * restores its settings, such as the loader, crop style, limit and sizes.
     */
    public void saveInstanceState(Bundle outState) {
        outState.putSerializable(STATE_SELECTED, selectedImages);
    }
}
