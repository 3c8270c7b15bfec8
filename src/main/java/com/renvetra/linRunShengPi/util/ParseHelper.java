/*
 * Converts an application record's photo types and file lists into the shapes the screens and
 * upload lists use. parseForVisit turns each photo type into a PhotoTypeBean, splits them into
 * photo and video groups, and attaches each matching file's path, id and, for videos, cover image
 * to its bean. fiterData and fiterData2 later expand one such bean into UploadItemEntity rows,
 * relying on the parallel lists parseForVisit filled in step. parseForUpload and
 * parseSingleForUpload build UploadItemEntity lists directly from the record's picture lists, each
 * row marked with a finished status.
 */
package com.renvetra.linRunShengPi.util;

import com.renvetra.linRunShengPi.model.entity.Application;
import com.renvetra.linRunShengPi.model.entity.Photo;
import com.renvetra.linRunShengPi.model.entity.PhotoType;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.model.entity.raw.PhotoTypeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParseHelper {
    /**
     * 解析申请单为系统需要的数据
     */
    public static Map<String, Object> parseForVisit(Application entity) {

        List<PhotoTypeBean> photos = new ArrayList<>();
        List<PhotoTypeBean> videos = new ArrayList<>();
        // Both entity.photoTypes and entity.photos are read with size() without a null check, so
        // callers must supply non-null lists.
        List<PhotoType> photoTypes = entity.photoTypes;
        int photoSize = 0;
        int videoSize = 0;
        for (int i = 0; i < photoTypes.size(); i++) {
            PhotoType photoType = photoTypes.get(i);
            PhotoTypeBean bean = new PhotoTypeBean();
            // Numeric fields are stored as strings; this id string is what files are matched
            // against below.
            bean.id = "" + photoType.id;
            bean.file_type = "" + photoType.fileType;
            bean.file_type_name = photoType.fileTypeName;
            bean.file_name = photoType.fileName;
            bean.max_length = "" + photoType.maxLength;
            bean.min_length = "" + photoType.minLength;
            bean.readonly = photoType.readoOnly;

            // Only file type 1 counts as a photo group; every other type value goes into the video
            // group.
            if (photoType.fileType == 1) {
                photos.add(bean);
            } else {
                videos.add(bean);
            }

        }
        List<Photo> photoList = entity.photos;
        // Each file is compared with every photo bean and then every video bean by string equality
        // of fileClassId and bean id, e.g. a file with fileClassId "7" joins the bean built from
        // type id 7; a file matching several beans is added to and counted for each, and one with
        // no match is dropped.
        for (int i = 0; i < photoList.size(); i++) {
            for (int j = 0; j < photos.size(); j++) {
                if (photoList.get(i).fileClassId.equals(photos.get(j).id)) {
                    photoSize++;
                    // Path and id are appended together so index y of file_path and file_id_list
                    // describe the same file, which fiterData depends on.
                    photos.get(j).file_path.add(photoList.get(i).filePath);
                    photos.get(j).file_id_list.add(photoList.get(i).fileId);
                }
            }

            {
                for (int k = 0; k < videos.size(); k++) {
                    if (photoList.get(i).fileClassId.equals(videos.get(k).id)) {
                        videoSize++;
                        videos.get(k).file_path.add(photoList.get(i).filePath);
                        // Video beans also receive the cover image at the same index, keeping all
                        // three lists aligned for fiterData2.
                        videos.get(k).file_image.add(photoList.get(i).coverImage);
                        videos.get(k).file_id_list.add(photoList.get(i).fileId);

                    }
                }
            }
        }

        // photoSize and videoSize count matches, not beans, so each totals the files attached
        // across its group.
        Map<String, Object> map = new HashMap<>();
        map.put("photos", photos);
        map.put("photoSize", photoSize);
        map.put("videos", videos);
        map.put("videoSize", videoSize);
        return map;
    }

    /**
     * 单独处理视频和图片列表
     *
     * @param list
     */
    public static List<UploadItemEntity> parseSingleForUpload(List<Photo> list) {
        // A null input yields null rather than an empty list; an empty input yields an empty list.
        List<UploadItemEntity> uploadItemEntities = null;
        if (list != null) {
            uploadItemEntities = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                UploadItemEntity uploadItemEntity = new UploadItemEntity();
                uploadItemEntity.path = list.get(i).filePath;
                uploadItemEntity.id = list.get(i).id;
                uploadItemEntity.status = UploadItemEntity.STATUS_PHOTO_FINSH_MYCOMPILY;
                uploadItemEntity.itemType = 2;
                // The name is the photo's string form, not its id.
                uploadItemEntity.name = "" + list.get(i);
                uploadItemEntities.add(uploadItemEntity);
            }
        }
        return uploadItemEntities;
    }


    /**
     * 解析申请单为系统需要的数据
     */
    public static Map parseForUpload(Application entity) {
        // A fresh list is created before each group so the three map entries never share one list.
        List<UploadItemEntity> uploadItemEntities;
        Map<String, List<UploadItemEntity>> datas = new HashMap<>();
        //id pic
        uploadItemEntities = new ArrayList<>();
        if (entity.idPics != null) {
            for (int i = 0; i < entity.idPics.size(); i++) {
                UploadItemEntity uploadItemEntity = new UploadItemEntity();
                uploadItemEntity.path = entity.idPics.get(i).filePath;
                uploadItemEntity.id = entity.idPics.get(i).id;
                uploadItemEntity.status = UploadItemEntity.STATUS_PHOTO_FINSH_MYCOMPILY;
                uploadItemEntity.itemType = 2;
                // ID pictures are named by their string form, whereas auth and credit pictures
                // below are named by their id.
                uploadItemEntity.name = "" + String.valueOf(entity.idPics.get(i));
                uploadItemEntities.add(uploadItemEntity);
            }
            // Key "1" holds ID pictures, "2" auth pictures and "3" credit pictures; a group whose
            // source list is null gets no key at all, while an empty one maps to an empty list.
            datas.put("1", uploadItemEntities);
        }
        //auth pic
        uploadItemEntities = new ArrayList<>();
        if (entity.authPics != null) {
            for (int i = 0; i < entity.authPics.size(); i++) {
                UploadItemEntity uploadItemEntity = new UploadItemEntity();
                uploadItemEntity.path = entity.authPics.get(i).filePath;
                uploadItemEntity.id = entity.authPics.get(i).id;
                uploadItemEntity.status = UploadItemEntity.STATUS_PHOTO_FINSH_MYCOMPILY;
                uploadItemEntity.itemType = 2;
                uploadItemEntity.name = "" + entity.authPics.get(i).id;
                uploadItemEntities.add(uploadItemEntity);
            }
            datas.put("2", uploadItemEntities);
        }
        //credit pic
        uploadItemEntities = new ArrayList<>();
        if (entity.creditPics != null) {
            for (int i = 0; i < entity.creditPics.size(); i++) {
                UploadItemEntity uploadItemEntity = new UploadItemEntity();
                uploadItemEntity.path = entity.creditPics.get(i).filePath;
                uploadItemEntity.id = entity.creditPics.get(i).id;
                uploadItemEntity.status = UploadItemEntity.STATUS_PHOTO_FINSH_MYCOMPILY;
                uploadItemEntity.itemType = 2;
                uploadItemEntity.name = "" + entity.creditPics.get(i).id;
                uploadItemEntities.add(uploadItemEntity);
            }
            datas.put("3", uploadItemEntities);
        }
        return datas;
    }

    public static ArrayList<UploadItemEntity> fiterData(ArrayList<PhotoTypeBean> data, int i) {

        // Paths and ids are paired by index, so file_id_list must be at least as long as
        // file_path, as it is for beans filled by parseForVisit.
        ArrayList<String> file_path = data.get(i).file_path;
        ArrayList<String> file_id_list = data.get(i).file_id_list;
        ArrayList<UploadItemEntity> fileImage = new ArrayList<>();
        for (int y = 0; y < file_path.size(); y++) {
            UploadItemEntity imageItem = new UploadItemEntity();
            imageItem.path = file_path.get(y);
            imageItem.id = file_id_list.get(y);
            imageItem.status = UploadItemEntity.STATUS_PHOTO_FINSH_MYCOMPILY;
            imageItem.itemType = 2;
            imageItem.name = file_id_list.get(y);
            // Each row is tagged with the bean's id and file name so it can be traced back to its
            // photo type.
            imageItem.tagID = data.get(i).id;
            imageItem.tag = data.get(i).file_name;
            fileImage.add(imageItem);
        }
        return fileImage;
    }

    public static ArrayList<UploadItemEntity> fiterData2(ArrayList<PhotoTypeBean> data, int i) {
        ArrayList<String> file_path = data.get(i).file_path;
        ArrayList<String> file_id_list = data.get(i).file_id_list;
        ArrayList<String> file_image = data.get(i).file_image;
        ArrayList<UploadItemEntity> fileImage = new ArrayList<>();
        for (int y = 0; y < file_path.size(); y++) {
            UploadItemEntity imageItem = new UploadItemEntity();
            // For videos the video file goes into pathVideo while path holds the cover image at
            // the same index; unlike fiterData, no tag fields are set.
            imageItem.pathVideo = file_path.get(y);
            imageItem.path = file_image.get(y);
            Logger.i("fiterData2", imageItem.path);
            imageItem.id = file_id_list.get(y);
            imageItem.name = file_id_list.get(y);
            imageItem.itemType = 2;
            imageItem.status = UploadItemEntity.STATUS_VIDEO_FINSH_MYCOMPILY;
            fileImage.add(imageItem);
        }
        return fileImage;
    }


}
