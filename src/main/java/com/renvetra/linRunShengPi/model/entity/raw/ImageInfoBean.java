package com.renvetra.linRunShengPi.model.entity.raw;

/**
 * One uploaded file of an order: its file class, id, path and (videos) cover image.
 */
public class ImageInfoBean {

    private String file_class_id;
    private String file_id;
    private String file_path;
    private String cover_image;

    public String getFile_class_id() {
        return file_class_id;
    }

    public String getFile_id() {
        return file_id;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getCover_image() {
        return cover_image;
    }
}
