/*
 * Uploads a file in two steps over the shared OkHttp client. It first posts the image service's
 * configured params, plus file type fields, to the service URL to obtain upload details, then PUTs
 * the file to the returned upload_url. On success it emits one string, the endpoint joined to the
 * key, and completes; otherwise it signals an error.
 */
package app.main.ui.mine.upload.video.tasks;

import app.core.lib.http.HttpClient;
import app.main.data.common.json.util.JsonMerger;
import com.app.module.image.upload.ImageService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import android.text.TextUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class VideoUploader implements ObservableOnSubscribe<String> {
    public final File file;

    public VideoUploader(File file) {
        this.file = file;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        String endpoint = null;

        OkHttpClient okHttpClient = HttpClient.client;
        JSONObject params = new JSONObject();
        JsonMerger.merge(params, new JSONObject(ImageService.getInstance().config.params));
        // These are put after the merge, so they replace any config values with the same names.
        params.put("file_type", "mp4");
        params.put("mime_type", "image/gif");
        RequestBody tokenBody = RequestBody.create(MediaType.parse("application/json"), params.toString());
        Response tokenResp = okHttpClient.newCall(new Request.Builder()
                .url(ImageService.getInstance().config.url)
                .post(tokenBody)
                .addHeader("cookie", ImageService.getInstance().config.cookie)
                .build())
                .execute();
        if (tokenResp.isSuccessful()) {
            String respBody = tokenResp.body().string();
            JSONObject jsonResp = new JSONObject(respBody);
            // getBoolean here and the getJSONObject and getString calls below throw when a key is
            // missing; RxJava then sends that exception to onError.
            boolean ok = jsonResp.getBoolean("ok");
            if (ok) {
                JSONObject data = jsonResp.getJSONObject("data");
                String uploadUrl = data.getString("upload_url");
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                Response uploadResp = okHttpClient.newCall(new Request.Builder()
                        .url(uploadUrl)
                        .put(fileBody)
                        .build())
                        .execute();
                uploadResp.close();
                if (uploadResp.isSuccessful()) {
                    endpoint = data.getString("endpoint");
                    String key = data.getString("key");
                    // For example, endpoint E and key K give E/K.
                    endpoint = endpoint + "/" + key;
                    emitter.onNext(endpoint);
                    emitter.onComplete();
                }
            }
        }
        tokenResp.close();
        // endpoint stays null after a failed token call, an ok value of false or a failed PUT, and
        // this is the only error path; after a successful emit it is non-empty, so no error
        // follows.
        if (TextUtils.isEmpty(endpoint)) {
            emitter.onError(new Throwable("视频上传失败，请稍后再试"));
        }
    }

}
