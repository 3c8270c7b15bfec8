/*
 * Represents one file record as seventeen public string fields and makes it Parcelable so
 * instances can cross Android component boundaries. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * A Parcel stores no field names, so a mismatch between the two lists silently shifts values into
 * the wrong fields.
 */
package com.renvetra.linRunShengPi.model.entity.raw;

import android.os.Parcel;
import android.os.Parcelable;

public class VedioInfo implements Parcelable {
    public String id;
    public String work_id;
    public String file_class_id;
    public String file_type;
    public String file_type_name;
    public String file_path;
    public String status;
    public String create_time;
    public String modify_time;
    public String add_userid;
    public String delete_userid;
    public String file_id;
    public String upload_status;
    public String type;
    public String need_thumb;
    public String thumb_file;
    public String cover_image;

    /**
     * No other constructor exists, so code outside the package and subclasses gets instances only
     * through CREATOR; each readString consumes the next string written, and a null written by
     * writeString comes back as null.
     */
    protected VedioInfo(Parcel in) {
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
        cover_image = in.readString();
    }

    /**
     * Android looks up this field by name when unparcelling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<VedioInfo> CREATOR = new Creator<VedioInfo>() {
        @Override
        public VedioInfo createFromParcel(Parcel in) {
            return new VedioInfo(in);
        }

        @Override
        public VedioInfo[] newArray(int size) {
            return new VedioInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors, which fits since only strings are
        // written.
        return 0;
    }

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
        dest.writeString(cover_image);
    }
}
