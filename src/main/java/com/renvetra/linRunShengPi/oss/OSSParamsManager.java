/*
 * Static per-URL registry of OSS upload parameters: OSSHelper reads an entry when building a
 * client and object key, and removes it after a failed upload. Every accessor is synchronized on
 * the class, so readers and removers on different threads see one map state.
 */
package com.renvetra.linRunShengPi.oss;

import java.util.HashMap;
import java.util.Map;

public class OSSParamsManager {

    private static Map<String, OSSParams> datas = new HashMap<>();

    public synchronized static OSSParams getOSSParams(String url) {
        return datas.get(url);
    }

    public synchronized static void putOSSParams(String url, OSSParams data) {
        datas.put(url, data);
    }

    public synchronized static void clearOSSParams(String url) {
        datas.remove(url);
    }

    /**
     * Mutable holder filled by whoever calls putOSSParams; callback carries Base64 JSON that
     * OSSHelper decodes into server callback fields.
     */
    public static class OSSParams {


        // 以杭州为例，其它region请按实际情况填写
        public String endpoint = "http://oss-cn-hangzhou.aliyuncs.com";
        public String dir;
        public String bucketName = "example-static";
        public String host;

        public String accessKeyId;
        public String secretKeyId;
        public String securityToken;

        public long expire;

        public String callback;

        public String baseObjectKey;
        public String fid;
    }

}
