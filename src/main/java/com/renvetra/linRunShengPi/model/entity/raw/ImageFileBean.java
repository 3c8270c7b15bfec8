/*
 * Holds one uploaded-file record as strings that can travel both by Java serialization and by
 * Android Parcel. The Parcel path is a pair: writeToParcel writes all sixteen fields in one fixed
 * order, and the protected constructor, reached through CREATOR, reads them back in the same
 * order. Accessors read and write fields directly with no conversion.
 */
package com.renvetra.linRunShengPi.model.entity.raw;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The only declared constructor takes a Parcel, so Java supplies no no-arg constructor; code
 * outside the package and its subclasses cannot create an empty instance and must go through
 * CREATOR.
 */
public class ImageFileBean implements Serializable, Parcelable {

    /**
     * add_userid : string
     * file_path : string
     * create_time : string
     * file_type : string
     * delete_userid : string
     * file_id : string
     * id : string
     * modify_time : string
     * need_thumb : string
     * file_type_name : string
     * status : string
     * file_class_id : string
     * thumb_file : string
     * upload_status : string
     * work_id : string
     * type : string
     */

    String add_userid;
    String file_path;
    String create_time;
    String delete_userid;
    String file_id;
    String modify_time;

    /**
     * Reads the sixteen strings in exactly the order writeToParcel writes them; Parcel values
     * carry no names, so order is the only link. Swapping two reads, for example status and
     * create_time, would leave status holding the time text with no error. Any new field must be
     * written and read at the same position in both methods.
     */
    protected ImageFileBean(Parcel in) {
        id = in.readString();
        work_id = in.readString();
        file_class_id = in.readString();
        file_type = in.readString();
        file_type_name = in.readString();
        file_path = in.readString();
        status = in.readString();
        create_time = in.readString();
        modify_time = in.readString();
        add_userid = in.readString();
        delete_userid = in.readString();
        file_id = in.readString();
        upload_status = in.readString();
        type = in.readString();
        need_thumb = in.readString();
        thumb_file = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWork_id() {
        return work_id;
    }

    public void setWork_id(String work_id) {
        this.work_id = work_id;
    }

    public String getFile_class_id() {
        return file_class_id;
    }

    public void setFile_class_id(String file_class_id) {
        this.file_class_id = file_class_id;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public String getFile_type_name() {
        return file_type_name;
    }

    public void setFile_type_name(String file_type_name) {
        this.file_type_name = file_type_name;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getModify_time() {
        return modify_time;
    }

    public void setModify_time(String modify_time) {
        this.modify_time = modify_time;
    }

    public String getAdd_userid() {
        return add_userid;
    }

    public void setAdd_userid(String add_userid) {
        this.add_userid = add_userid;
    }

    public String getDelete_userid() {
        return delete_userid;
    }

    public void setDelete_userid(String delete_userid) {
        this.delete_userid = delete_userid;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public String getUpload_status() {
        return upload_status;
    }

    public void setUpload_status(String upload_status) {
        this.upload_status = upload_status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNeed_thumb() {
        return need_thumb;
    }

    public void setNeed_thumb(String need_thumb) {
        this.need_thumb = need_thumb;
    }

    public String getThumb_file() {
        return thumb_file;
    }

    public void setThumb_file(String thumb_file) {
        this.thumb_file = thumb_file;
    }

    String id;
    String work_id;
    String file_class_id;
    String file_type;
    String file_type_name;
    String status;//0 待审核 1 审核||覆盖  2失败
    String upload_status; //1 未上传 2 已上传
    String type; //1 video 2 pic
    String need_thumb; //1 需要 0 不需要
    String thumb_file; //缩略图原图Key

    /**
     * Returns 0 because no field is a file descriptor; every field is a String.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null fields are written as Parcel null strings and read back as null by the constructor, so
     * a partly filled record round-trips unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(work_id);
        dest.writeString(file_class_id);
        dest.writeString(file_type);
        dest.writeString(file_type_name);
        dest.writeString(file_path);
        dest.writeString(status);
        dest.writeString(create_time);
        dest.writeString(modify_time);
        dest.writeString(add_userid);
        dest.writeString(delete_userid);
        dest.writeString(file_id);
        dest.writeString(upload_status);
        dest.writeString(type);
        dest.writeString(need_thumb);
        dest.writeString(thumb_file);
    }

    /**
     * Android finds this through the public static field named CREATOR when unparceling; renaming
     * it or dropping static breaks reading ImageFileBean from a Parcel or Bundle.
     */
    public static final Creator<ImageFileBean> CREATOR = new Creator<ImageFileBean>() {
        @Override
        public ImageFileBean createFromParcel(Parcel in) {
            return new ImageFileBean(in);
        }

        @Override
        public ImageFileBean[] newArray(int size) {
            return new ImageFileBean[size];
        }
    };
}
