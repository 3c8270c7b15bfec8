package com.renvetra.linRunShengPi.model;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.AppTest;
import com.renvetra.linRunShengPi.BaseApplication;
import com.renvetra.linRunShengPi.model.base.http.RetrofitManager;
import com.renvetra.linRunShengPi.model.entity.UrlBean;
import com.renvetra.linRunShengPi.model.http.api.ApiService;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;
import com.selvabex.tourism.greendao.gen.UrlBeanDao;

import com.renvetra.linRunShengPi.model.http.api.ApiServiceHelp;
import com.renvetra.linRunShengPi.oss.OSSHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;

/** The rules the jobs rest on in the shared classes: the server setting, the error mapping, the DAO. */
public class SharedRulesTest extends AppTest {

    @Test
    public void theServerSettingSendsEveryHostToTheStandInAndUnsetLeavesIt() throws Exception {
        ResponseResult<JsonElement> menu = RetrofitManager.getInstance()
                .getService("https://api.example/", ApiService.class).getMenu("-1").blockingFirst();
        assertEquals(401, menu.code);

        okhttp3.OkHttpClient client = RetrofitManager.getInstance().getOkHttpClient();
        client.newCall(new Request.Builder().url("https://bucket.oss.example/files/a.png")
                .put(okhttp3.RequestBody.create(null, new byte[]{1, 2, 3})).build()).execute().close();
        try (Response file = client
                .newCall(new Request.Builder().url("https://app-api.example/files/a.png").build()).execute()) {
            assertEquals(3, file.body().bytes().length);
        }

        System.clearProperty("server.url");
        okhttp3.HttpUrl url = okhttp3.HttpUrl.get("https://api.example/Api/x?a=1");
        assertEquals(url, RetrofitManager.redirect(url));
    }

    @Test
    public void errorsMapToTheCodesTheObserversRoute() {
        server.stop();
        assertEquals(ExceptionEngine.NETWORK_ERROR, ExceptionEngine.handleException(catchError()).code);
        assertEquals(ExceptionEngine.PARSE_ERROR, ExceptionEngine.handleException(new com.google.gson.JsonParseException("x")).code);
        retrofit2.HttpException down = new retrofit2.HttpException(retrofit2.Response.error(503,
                okhttp3.ResponseBody.create(null, "")));
        assertEquals(503, ExceptionEngine.handleException(down).code);
    }

    private static Throwable catchError() {
        try {
            RetrofitManager.getInstance().getService("https://api.example/", ApiService.class).getMenu("-1").blockingFirst();
            return null;
        } catch (RuntimeException e) {
            return e.getCause() != null ? e.getCause() : e;
        }
    }

    @Test
    public void anUploadGoesToTheBucketTheServersSettingsNameAndComesBack() throws Exception {
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "a.jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{4, 5, 6, 7});
        String[] url = new String[1];
        new Thread(() -> OSSHelper.getInstance(RuntimeEnvironment.getApplication()).uploadFile(ApiServiceHelp.IMAGE_URL, "a.jpg", photo,
                new OSSHelper.Callback() {
                    public void onSuccess(String u) {
                        url[0] = u;
                    }

                    public void onFailure() {
                        url[0] = "failed";
                    }

                    public void onProgress(long currentSize, long totalSize) {
                    }

                    public void onCancel() {
                    }
                })).start();
        waitFor("the upload", () -> url[0] != null);
        try (Response file = RetrofitManager.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url[0]).build()).execute()) {
            assertEquals(4, file.body().bytes().length);
        }
    }

    @Test
    public void urlBeansRoundTripThroughGreenDao() {
        UrlBeanDao dao = BaseApplication.getInstance().getDaoSession().getUrlBeanDao();
        long id = dao.insert(new UrlBean(null, "测试", "https://api.example/"));
        UrlBean stored = dao.loadAll().get(0);
        stored.setUrl("https://api2.example/");
        dao.update(stored);
        assertEquals("https://api2.example/", dao.load(id).getUrl());
        dao.deleteByKey(id);
        assertEquals(0, dao.loadAll().size());
    }
}
