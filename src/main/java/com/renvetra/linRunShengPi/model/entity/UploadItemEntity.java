/*
 * Models one row of an upload list shown through the BaseRecyclerViewAdapterHelper library:
 * getItemType hands the adapter itemType, chosen from the TYPE_ constants, and status holds a
 * value from one of three status groups. String fields start empty rather than null, and data
 * carries any attached payload.
 */
package com.renvetra.linRunShengPi.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class UploadItemEntity<T> implements Serializable, MultiItemEntity {

    public static final int STATUS_PHOTO_FINSH_MYCOMPILY = 3;
    public static final int STATUS_VIDEO_FINSH_MYCOMPILY = 6;


    /**
     * The groups reuse the same ints, so status alone is ambiguous: 2 reads as
     * STATUS_PHOTO_FAIL_ALI, STATUS_VIDEO_FINSH_ALI_FACE or STATUS_FINISHED depending on which
     * group the caller applies.
     */
    public static final int STATUS_PHOTO_NOT_START = -1;
    public static final int STATUS_PHOTO_UPLOADING = 0;
    public static final int STATUS_PHOTO_FINSH_ALI = 1;
    public static final int STATUS_PHOTO_FAIL_ALI = 2;
    public static final int STATUS_PHOTO_FAIL_MYCOMPILY = 4;

    public static final int STATUS_VIDEO_NO_TSTART = -1;
    public static final int STATUS_VIDEO_UPLOADING_FACE = 0;
    public static final int STATUS_VIDEO_FINSH_ALI_FACE = 2;
    public static final int STATUS_VIDEO_FAIL_ALL_VIDEO = 4;
    public static final int STATUS_VIDEO_FINSH_ALL_VIDEO = 5;
    public static final int STATUS_VIDEO_FAIL_MYCOMPILY = 7;
    public static final int STATUS_VIDEO_FAIL_ALI_FACE = 1;


    public static final int STATUS_NOT_START = 0;//等待上传
    public static final int STATUS_UPLOADING = 1;//上传中，正在上传视频
    public static final int STATUS_FINISHED = 2;//上传成功
    public static final int STATUS_FAILED = 3;//上传失败
    public static final int STATUS_CANCELED = 4;//上传取消


    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_HEADER = 3;
    public int progress;
    public int status;
    public int itemType;
    public String id;
    public String url = "";//视频封面URL
    public String videoUrl = "";//视频URL
    public String path = "";
    public String pathVideo = "";
    public boolean checked;
    public String name = "";
    public String nameFace = "";
    public String tag = "";
    public String tagID = "";
    /**
     * The class is Serializable, so Java serialization of an item fails with
     * NotSerializableException unless data's runtime value is Serializable or null.
     */
    public T data;
    public static final String ONCE_UP_IMG = "once_up_img";


    @Override
    public int getItemType() {
        return itemType;
    }
}
