package com.renvetra.linRunShengPi.model.entity.raw;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One file class of an order (photo when file_type is "1", else video) with the files uploaded to
 * it: file_path, file_id_list and, for videos, file_image stay index-aligned. size is the number
 * of files counted for it; isTitle marks the first class of a group in the photo list.
 */
public class PhotoTypeBean implements Serializable {

    public String id;
    public String file_name;
    public String file_type;
    public String file_type_name;
    public String readonly;
    public String max_length;
    public String min_length;
    public ArrayList<String> file_id_list = new ArrayList<>();
    public ArrayList<String> file_path = new ArrayList<>();
    public ArrayList<String> file_image = new ArrayList<>();
    public int size;
    private int isTitle;

    public String getId() {
        return id;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getReadonly() {
        return readonly;
    }

    public String getMin_length() {
        return min_length;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getIsTitle() {
        return isTitle;
    }

    public void setIsTitle(int isTitle) {
        this.isTitle = isTitle;
    }
}
