/*
 * Wraps each end-user server call in one method that gathers its arguments into a string map and
 * hands it to a shared RequestClient. Plain calls go through sendApi, and form or file uploads go
 * through sendMultipartApi. Both first fill a fresh map with device, version, user and city values
 * from addCommonParams, then lay the caller's values over it, and post to ENDUSER_URL plus the
 * endpoint. Results come back only through the ResponseHandler each caller supplies. The class is
 * a lazily built singleton, and release tears down the client and clears the instance so the next
 * getInstance starts over.
 */
package com.yx.ikantu.net;

import android.content.Context;

import com.teltalia.customer.YxApplication;
import com.teltalia.customer.core.AppPreferences;
import com.yx.util.AppLog;
import com.yx.util.AppVersion;
import com.yx.util.ScreenUtil;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ApiClient {
    /**
     * Single shared instance; it is null before the first getInstance and again after release.
     */
    private static ApiClient instance;
    /**
     * Transport shared by every call on this instance; release sets it to null.
     */
    private RequestClient httpClient = new RequestClient();

    private ApiClient() {
    }

    /**
     * Builds the instance on first use; the class lock makes concurrent first callers agree on one
     * object.
     */
    public static synchronized ApiClient getInstance() {
        synchronized (ApiClient.class) {
            if (instance == null) {
                instance = new ApiClient();
            }
            return instance;
        }
    }

    /**
     * Fills the map with values sent on every request. ver is the version name behind a fixed
     * prefix, so version 3.2 becomes "ad.3.2". ua, w and h come from preferences and from the
     * screen of the application context, and chan is always set. uid and city are added only when
     * preferences hold a value, so a logged-out or city-less user sends no such key at all.
     */
    private void addCommonParams(Map<String, String> params) {
        params.put("ver", "ad." + AppVersion.getVersionName());
        params.put("ua", AppPreferences.getUserAgent());
        int width = ScreenUtil.getScreenWidth(YxApplication.getInstance());
        int height = ScreenUtil.getScreenHeight(YxApplication.getInstance());
        params.put("w", String.valueOf(width));
        params.put("h", String.valueOf(height));
        if (AppPreferences.getUid() != null) {
            params.put("uid", AppPreferences.getUid());
        }
        params.put("chan", AppPreferences.getUndefinedValue());
        if (AppPreferences.getSelectedCityId() != null) {
            params.put("city", AppPreferences.getSelectedCityId());
        }
    }

    /**
     * Common values go in first and caller values second, so a caller key replaces a common one of
     * the same name; queryViolation's city, for example, overrides the selected city id. A null
     * params map sends the common values alone. The endpoint is passed twice: appended to
     * ENDUSER_URL, and again on its own to sendRequest.
     */
    private void sendApi(Map<String, String> params, String endpoint, ResponseHandler handler) {
        Map<String, String> commonParams = new HashMap<>();
        addCommonParams(commonParams);
        if (params != null) {
            commonParams.putAll(params);
        }
        httpClient.sendRequest(ApiConstants.ENDUSER_URL + endpoint, commonParams, endpoint, handler);
    }

    /**
     * Uses the same merge order as sendApi and passes files through untouched; files may be null,
     * as in createComment, for a form with no attachment.
     */
    private void sendMultipartApi(Map<String, String> formData, Map<String, File> files, String endpoint, ResponseHandler callback) {
        Map<String, String> commonParams = new HashMap<>();
        addCommonParams(commonParams);
        if (formData != null) {
            commonParams.putAll(formData);
        }
        this.httpClient.sendMultipartRequest(ApiConstants.ENDUSER_URL + endpoint, commonParams, files, endpoint, callback);
    }

    /**
     * A null value leaves the key out entirely rather than sending an empty field; the request
     * builders below rely on this, so an absent argument never reaches the server.
     */
    private void putIfNotNull(Map<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    /**
     * Creates a file in the application cache directory, named from prefix and the "_handled"
     * suffix, fills it with size pseudo-random bytes from java.util.Random, and returns it. Any
     * failure, including a negative size, is logged and yields null, so callers must check the
     * result.
     */
    public File createRandomTempFile(String prefix, int size) {
        File tempFile = null;
        try {
            tempFile = File.createTempFile(prefix, "_handled", YxApplication.getInstance().getCacheDir());
            FileOutputStream fos = new FileOutputStream(tempFile);
            Random rnd = new Random();
            byte[] bb = new byte[size];
            rnd.nextBytes(bb);
            fos.write(bb);
            fos.flush();
            fos.close();
            return tempFile;
        } catch (Throwable th) {
            AppLog.error("createTempFile failed" + th);
            return null;
        }
    }

    /**
     * Unlike updateProfile, this builds the multipart body by hand and posts it with
     * sendEntityRequest, so none of the common parameters are added; only the uid, read from
     * preferences at call time, travels in the query string. The image part is optional, but
     * nickname, description and loginid are always added as UTF-8 text parts.
     */
    public void uploadProfileDirect(Context context, String nickname, String description, File imageFile, String loginId, ResponseHandler responseHandler) throws UnsupportedEncodingException {
        String url = ApiConstants.ENDUSER_URL + "account/profile?uid=" + AppPreferences.getUid();
        MultipartEntity entity = new MultipartEntity();
        if (imageFile != null) {
            entity.addPart("image", new FileBody(imageFile));
        }
        entity.addPart("nickname", new StringBody(nickname, Charset.forName("UTF-8")));
        entity.addPart("description", new StringBody(description, Charset.forName("UTF-8")));
        entity.addPart("loginid", new StringBody(loginId, Charset.forName("UTF-8")));
        httpClient.sendEntityRequest(context, url, entity, "account/profile", responseHandler);
    }

    /**
     * Sends the common parameters alone, which carry the device values and, when known, the uid.
     */
    public void postUserActive(ResponseHandler responseHandler) {
        sendApi(null, "useractive", responseHandler);
    }

    /**
     * Null strings are dropped, and a null file means no file map at all, so the request still
     * goes out as multipart with form fields only.
     */
    public void uploadImage(File file, String type, String service, String serviceId, ResponseHandler responseHandler) {
        Map<String, String> strParams = new HashMap();
        putIfNotNull(strParams, "type", type);
        putIfNotNull(strParams, "service", service);
        putIfNotNull(strParams, "serviceid", serviceId);
        Map<String, File> fileParams = null;
        if (file != null) {
            fileParams = new HashMap();
            fileParams.put("image", file);
        }
        sendMultipartApi(strParams, fileParams, "imgupload", responseHandler);
    }

    /**
     * Goes through the shared multipart path, so unlike uploadProfileDirect every text field is
     * optional and the common parameters, uid included, are sent as form fields.
     */
    public void updateProfile(String nickname, String description, File imageFile, String loginId, ResponseHandler responseHandler) {
        Map<String, String> params = new HashMap();
        putIfNotNull(params, "nickname", nickname);
        putIfNotNull(params, "description", description);
        putIfNotNull(params, "loginid", loginId);
        Map<String, File> files = null;
        if (imageFile != null) {
            files = new HashMap();
            files.put("image", imageFile);
        }
        this.sendMultipartApi(params, files, "account/profile", responseHandler);
    }

    public void listComments(String page, String companyId, ResponseHandler responseHandler) {
        Map<String, String> strParams = new HashMap();
        putIfNotNull(strParams, "p", page);
        putIfNotNull(strParams, "companyid", companyId);
        sendApi(strParams, "comments/list", responseHandler);
    }

    /**
     * Deleting and reporting share the comments/opr endpoint and differ only in the cmd value.
     */
    public void deleteComment(String commentid, ResponseHandler responseHandler) {
        Map<String, String> strParams = new HashMap();
        putIfNotNull(strParams, "commentid", commentid);
        putIfNotNull(strParams, "cmd", "del");
        sendApi(strParams, "comments/opr", responseHandler);
    }

    /**
     * Posted as a multipart form even though no file is attached.
     */
    public void createComment(String companyId, String score, String text, ResponseHandler responseHandler) {
        HashMap strParams = new HashMap();
        putIfNotNull(strParams, "score", score);
        putIfNotNull(strParams, "text", text);
        putIfNotNull(strParams, "companyid", companyId);
        this.sendMultipartApi(strParams, null, "comments/create", responseHandler);
    }

    public void registerPush(String userId, String appId, String requestId, String channelId, ResponseHandler responseHandler) {
        Map<String, String> params = new HashMap();
        putIfNotNull(params, "user_id", userId);
        putIfNotNull(params, "app_id", appId);
        putIfNotNull(params, "request_id", requestId);
        putIfNotNull(params, "channel_id", channelId);
        sendApi(params, "pushstart", responseHandler);
    }

    /**
     * Sends every car field besides the id; updateCar posts the same fields to the same endpoint
     * with cmd "update" instead of "del".
     */
    public void deleteCar(String carId, String carPai, String carFadongji, String carChejia, String carName, ResponseHandler responseHandler) {
        Map<String, String> strParams = new HashMap<>();
        putIfNotNull(strParams, "carid", carId);
        putIfNotNull(strParams, "pai", carPai);
        putIfNotNull(strParams, "fadongji", carFadongji);
        putIfNotNull(strParams, "chejia", carChejia);
        putIfNotNull(strParams, "carname",carName);
        putIfNotNull(strParams, "cmd", "del");
        sendApi(strParams, "account/mycar/opr", responseHandler);
    }

    /**
     * The province goes out under the key city. Because caller values are merged last, it replaces
     * the selected city id that addCommonParams adds.
     */
    public void queryViolation(String province, String pai, String fadongji, String chejia, String p, String verifyCode, ResponseHandler responseHandler) {
        Map<String, String> strParams = new HashMap<>();
        putIfNotNull(strParams, "city", province);
        putIfNotNull(strParams, "pai", pai);
        putIfNotNull(strParams, "fadongji", fadongji);
        putIfNotNull(strParams, "chejia", chejia);
        putIfNotNull(strParams, "p", p);
        putIfNotNull(strParams, "verifycode", verifyCode);
        sendApi(strParams, "weizhang", responseHandler);
    }

    /**
     * The companyId argument is sent under the key category, not companyid.
     */
    public void searchCompanies(String locationCord, String searchKey, String sortType, String p, String companyId, String promotId, String type, ResponseHandler responseHandler) {
        Map<String, String> strParams = new HashMap<>();
        putIfNotNull(strParams, "location", locationCord);
        putIfNotNull(strParams, "keywords", searchKey);
        putIfNotNull(strParams, "order", sortType);
        putIfNotNull(strParams, "p", p);
        putIfNotNull(strParams, "category", companyId);
        putIfNotNull(strParams, "promotid", promotId);
        putIfNotNull(strParams, "searchtype", type);
        sendApi(strParams, "search", responseHandler);
    }

    /**
     * After this the old instance holds no client, and a later getInstance builds a new ApiClient
     * with a fresh RequestClient.
     */
    public void release() {
        if (httpClient != null) {
            httpClient.release();
            httpClient = null;
        }
        instance = null;
    }

    public void getCities(ResponseHandler responseHandler) {
        sendApi(null, "cities", responseHandler);
    }

    public void updateCar(String carId, String carPai, String carFadongji, String carChejia, String carName, ResponseHandler responseHandler) {
        Map<String, String> strParams = new HashMap<>();
        putIfNotNull(strParams, "carid", carId);
        putIfNotNull(strParams, "pai", carPai);
        putIfNotNull(strParams, "fadongji", carFadongji);
        putIfNotNull(strParams, "chejia", carChejia);
        putIfNotNull(strParams, "carname", carName);
        putIfNotNull(strParams, "cmd", "update");
        sendApi(strParams, "account/mycar/opr", responseHandler);
    }

    /**
     * A new car has no id yet, so only the descriptive fields go to a separate add endpoint.
     */
    public void addCar(String carPai, String carFadongji, String carChejia, String carName, ResponseHandler responseHandler) {
        Map<String, String> strParams = new HashMap<>();
        putIfNotNull(strParams, "pai", carPai);
        putIfNotNull(strParams, "fadongji", carFadongji);
        putIfNotNull(strParams, "chejia", carChejia);
        putIfNotNull(strParams, "carname", carName);
        sendApi(strParams, "account/mycar/add", responseHandler);
    }

    public void register(String phone, String smsCode, String password, ResponseHandler responseHandler) {
        Map<String, String> strParams = new HashMap<>();
        putIfNotNull(strParams, "phone", phone);
        putIfNotNull(strParams, "smscode", smsCode);
        putIfNotNull(strParams, "password", password);
        sendApi(strParams, "account/reg", responseHandler);
    }

    public void requestSmsCode(String phone, String reason, ResponseHandler responseHandler) {
        Map<String, String> strParams = new HashMap<>();
        putIfNotNull(strParams, "phone", phone);
        putIfNotNull(strParams, "reason", reason);
        sendApi(strParams, "smscode", responseHandler);
    }

    public void reportComment(String commentid, ResponseHandler responseHandler) {
        Map<String, String> strParams = new HashMap<>();
        putIfNotNull(strParams, "commentid", commentid);
        putIfNotNull(strParams, "cmd", "report");
        sendApi(strParams, "comments/opr", responseHandler);
    }

    /**
     * Each call makes a new file, because File.createTempFile picks a fresh unique name between
     * prefix and suffix; the result is null if writing fails.
     */
    public File createCacheFile() {
        // 2 MB of random bytes
        return createRandomTempFile("fileThree", 2097152);
    }

    /**
     * The new password goes under newpassword here; changePassword sends the old one under
     * password and the new one under newpassword.
     */
    public void resetPassword(String smsCode, String phone, String password, ResponseHandler responseHandler) {
        Map<String, String> strParams = new HashMap<>();
        putIfNotNull(strParams, "smscode", smsCode);
        putIfNotNull(strParams, "phone", phone);
        putIfNotNull(strParams, "newpassword", password);
        sendApi(strParams, "account/pwdrecall", responseHandler);
    }

    public void changePassword(String oldPw, String newPw, ResponseHandler responseHandler) {
        Map<String, String> params = new HashMap();
        putIfNotNull(params, "newpassword", newPw);
        putIfNotNull(params, "password", oldPw);
        sendApi(params, "account/pwd", responseHandler);
    }

    public void listPromotions(String page, ResponseHandler responseHandler) {
        Map<String, String> params = new HashMap();
        putIfNotNull(params, "p", page);
        sendApi(params, "promotion/list", responseHandler);
    }

    public void getHome(ResponseHandler responseHandler) {
        sendApi(null, "home", responseHandler);
    }

    public void login(String phone, String password, ResponseHandler responseHandler) {
        Map<String, String> params = new HashMap<>();
        putIfNotNull(params, "phone", phone);
        putIfNotNull(params, "password", password);
        sendApi(params, "account/login", responseHandler);
    }

    public void listMyPromotions(String page, ResponseHandler responseHandler) {
        Map<String, String> params = new HashMap<>();
        putIfNotNull(params, "p", page);
        sendApi(params, "account/mypromotion", responseHandler);
    }

    public void searchKeywords(ResponseHandler responseHandler) {
        sendApi(null, "search/keywords", responseHandler);
    }

    public void pollBadge(String badgeVersion, ResponseHandler responseHandler) {
        Map<String, String> paramss = new HashMap<>();
        putIfNotNull(paramss, "badgever", badgeVersion);
        sendApi(paramss, "badgepoll", responseHandler);
    }

    public void logout(ResponseHandler responseHandler) {
        sendApi(null, "account/logout", responseHandler);
    }

    public void listFavorites(String page, ResponseHandler responseHandler) {
        Map<String, String> params = new HashMap<>();
        putIfNotNull(params, "p", page);
        sendApi(params, "account/favorites/list", responseHandler);
    }

    public void getProfile(ResponseHandler responseHandler) {
        sendApi(null, "account/profile", responseHandler);
    }

    /**
     * Adding and removing favorites share one endpoint and differ only in cmd; both send the
     * company under companyid.
     */
    public void addFavorite(String companyid, ResponseHandler responseHandler) {
        Map<String, String> strParams = new HashMap<>();
        putIfNotNull(strParams, "cmd", "add");
        putIfNotNull(strParams, "companyid", companyid);
        sendApi(strParams, "account/favorites/opr", responseHandler);
    }

    public void getWeizhangCities(ResponseHandler responseHandler) {
        sendApi(null, "weizhang/cities", responseHandler);
    }

    public void removeFavorite(String companyid, ResponseHandler responseHandler) {
        Map<String, String> strParams = new HashMap<>();
        putIfNotNull(strParams, "cmd", "del");
        putIfNotNull(strParams, "companyid", companyid);
        sendApi(strParams, "account/favorites/opr", responseHandler);
    }

    public void listMessages(String page, ResponseHandler responseHandler) {
        Map<String, String> params = new HashMap<>();
        putIfNotNull(params, "p", page);
        sendApi(params, "account/messages/list", responseHandler);
    }

    public void deleteMessage(String messageId, ResponseHandler responseHandler) {
        Map<String, String> params = new HashMap<>();
        putIfNotNull(params, "cmd", "del");
        putIfNotNull(params, "messageid", messageId);
        sendApi(params, "account/messages/opr", responseHandler);
    }

    public void listOrders(String page, ResponseHandler responseHandler) {
        Map<String, String> params = new HashMap<>();
        putIfNotNull(params, "p", page);
        sendApi(params, "account/myorder/list", responseHandler);
    }

    public void listCars(String versionHash, ResponseHandler responseHandler) {
        sendApi(null, "account/mycar/list", responseHandler);
    }

    /**
     * The location string is sent unchanged under pos, in whatever format the caller passes.
     */
    public void rescue(String location, ResponseHandler responseHandler) {
        Map<String, String> strParams = new HashMap<>();
        putIfNotNull(strParams, "pos", location);
        sendApi(strParams, "rescue", responseHandler);
    }

    /**
     * The service argument goes to the verifycode endpoint, not to smscode.
     */
    public void verifyService(String service, ResponseHandler responseHandler) {
        Map<String, String> strParams = new HashMap<>();
        putIfNotNull(strParams, "service", service);
        sendApi(strParams, "verifycode", responseHandler);
    }
}
