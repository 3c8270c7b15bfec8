package com.renvetra.linRunShengPi.model.entity.raw;

/**
 * The OSS upload callback reply: result.url is the stored file's url.
 */
public class PhotoResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
