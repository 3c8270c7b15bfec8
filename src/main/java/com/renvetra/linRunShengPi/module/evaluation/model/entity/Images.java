package com.renvetra.linRunShengPi.module.evaluation.model.entity;

import java.io.Serializable;

/**
 * One uploaded image: file_id names the kind or file, file_path is its URL.
 */
public class Images implements Serializable {
    private String file_id;
    private String file_path;

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }
}
