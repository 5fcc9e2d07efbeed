/*
 * Observes a picture download and uploads the resulting file as a multipart request. The request
 * carries the cookie from the image service config. The reply goes to UploadKeyCallback, which
 * wraps the caller's callback. A missing file or a failed download is reported to that same
 * callback with code -1.
 */
package common.core.mvp.image.search.bypic;

import java.io.File;
import java.util.HashMap;

import okhttp3.MultipartBody;

import com.app.module.image.upload.ImageService;
import app.core.lib.http.HttpClient;
import observe.core.task.base.ResultObserver;
import common.core.data.remote.callback.ResultCallback;

public class ImageUploadTask extends ResultObserver
{
    public final ResultCallback callback;

    public ImageUploadTask(ResultCallback callback)
    {
        super();

        this.callback = callback;
    }

    @Override
    public void execute(Object data)
    {
        // The observed download emits the local path of the saved picture.
        String imagePath = (String) data;

        ResultCallback<String> uiCallback = this.callback;
        File imageFile = new File(imagePath);
        // A path that no longer exists fails at once instead of sending an empty upload.
        if(imageFile.exists())
        {
            HashMap<String, String> headers = new HashMap<>();
            String cookie = ImageService.getInstance().config.cookie;
            headers.put("Cookie", cookie);

            // 上传图片
            UploadKeyCallback internalCallback = new UploadKeyCallback(uiCallback);

            MultipartBody body = HttpClient.buildMultipartBody("https://huaban.com/v3/upload/other", null, imageFile);
            HttpClient.enqueue(HttpClient.buildRequest("https://huaban.com/v3/upload/other", HttpClient.encodeHeaders(headers), body), internalCallback);
        }
        else
        {
            uiCallback.onFailure(-1, "图片不存在");
        }
    }

    @Override
    public void onError(Throwable throwable)
    {
        // Errors from the download stream reach the caller as an ordinary failure carrying the
        // throwable's message.
        this.callback.onFailure(-1, throwable.getMessage());
    }
}
