// Stand-in for lzy ImagePicker's ImageItem (forked: the project also keeps upload tag, state and
// progress fields on it).
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String name;
    public String path;
    public String url;
    public String tag;
    public String tagID;
    public int isShow;
    public int isSelect;
    public int finish;
    public long currentSize;
    public long totalSize;
}
