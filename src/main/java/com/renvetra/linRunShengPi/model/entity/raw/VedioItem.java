package com.renvetra.linRunShengPi.model.entity.raw;

/**
 * One video tile of the video picker: file id, name, path and cover image (imgFace), with its
 * upload progress (currentSize/totalSize), upload state (finish) and c == 1 for a tile that is
 * only shown (no progress ring, no delete).
 */
public class VedioItem {

    public String id;
    public String name;
    public String path;
    public String imgFace;
    public long currentSize;
    public long totalSize;
    public int finish;
    public int c;
}
