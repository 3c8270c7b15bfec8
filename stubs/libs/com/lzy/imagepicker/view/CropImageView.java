// Stand-in for lzy ImagePicker's CropImageView: the project uses only its crop-frame Style.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
