/*
 * Wraps a response Source and keeps a running total of bytes read. After each read that returns
 * data, it reports to the owning ProgressResponseBody's listener what fraction of the body's
 * declared length has arrived.
 */
package app.download.task;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public class CountingSource extends ForwardingSource {
        public final ProgressResponseBody owner;
        public long bytesRead = 0;

        public CountingSource(ProgressResponseBody owner, Source source) {
            super(source);
            this.owner = owner;
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long read = super.read(sink, byteCount);
            // read() returns the number of bytes read, or -1 if this source is exhausted.
            bytesRead += read != -1 ? read : 0;
            if (read != -1 && owner.progressListener != null) {
                long contentLength = owner.responseBody.contentLength();
                // An unknown or zero length (contentLength of -1 or 0) gives 0f; otherwise the
                // fraction is bytes read over length, so 512 of 2048 bytes gives 0.25f.
                owner.progressListener.onProgress(owner.task,
                        contentLength > 0 ? 1f * bytesRead / contentLength : 0f,
                        contentLength);
            }
            return read;
        }
    }
