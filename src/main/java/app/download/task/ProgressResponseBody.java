/*
 * Wraps a ResponseBody so that reading it goes through a CountingSource, which reports the task's
 * progress to the given callback. Length and content type come straight from the wrapped body.
 */
package app.download.task;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
        public DownloadTask task;
        public final ResponseBody responseBody;
        public final ProgressCallback progressListener;
        public BufferedSource bufferedSource;

        public ProgressResponseBody(ResponseBody responseBody,
                                    DownloadTask task,
                                    ProgressCallback progressListener) {
            this.responseBody = responseBody;
            this.progressListener = progressListener;
            this.task = task;
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public BufferedSource source() {
            // The counting source is built once and cached, so repeated source() calls share one
            // byte total instead of restarting the count at zero.
            if (bufferedSource == null) {
                Source responseSource = responseBody.source();
                CountingSource source = new CountingSource(this, responseSource);
                bufferedSource = Okio.buffer(source);
            }
            return bufferedSource;
        }
    }
