/*
 * Turns an OkHttp response body into a Flowable of download progress percentages while the body is
 * written to a file. The download starts only when the Flowable is subscribed; saveBody streams
 * the bytes in 4 KB chunks and reports progress after each chunk.
 */
package com.prirara.tribe.android.util;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

final class DownloadBodyMapper implements Function {
    final String path;

    DownloadBodyMapper(String path) {

        this.path = path;
    }

    @Override public Object apply(Object responseBody) throws Exception {

        return downloadBody((ResponseBody) responseBody);
    }

    /**
     * BackpressureStrategy.DROP discards progress values that a slow subscriber cannot take yet;
     * completion and errors are still delivered.
     */
    public Flowable<Integer> downloadBody(ResponseBody body) throws Exception {

        return Flowable.create(ResponseBodySaver.create(path, body), BackpressureStrategy.DROP);
    }

    // Writes the body to the file at path, emitting the download progress in percent.
    static void saveBody(String path, ResponseBody body, FlowableEmitter<Integer> emitter) throws Exception {

        OutputStream outputStream = null;
        File file = new File(path);
        InputStream inputStream = null;
        try {
            byte[] buffer = new byte[4096];
            long contentLength = body.contentLength();
            // Zero, or the -1 that OkHttp reports for an unknown length, ends with an error before
            // the file is opened, so the division below never sees zero.
            if (contentLength <= 0L) {
                if (!emitter.isCancelled()) {
                    emitter.onError(new IllegalStateException("file size cant be smaller than 0"));
                }
                return;
            }
            inputStream = body.byteStream();
            // FileOutputStream creates the file or truncates an existing one at path.
            outputStream = new FileOutputStream(file);
            long downloaded = 0L;
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    // Flushes before onComplete, so subscribers see completion only after every
                    // byte has been written.
                    outputStream.flush();
                    if (!emitter.isCancelled()) {
                        emitter.onComplete();
                    }
                    break;
                }
                outputStream.write(buffer, 0, read);
                downloaded += (long) read;
                // Each emit is guarded, so a cancelled subscriber gets nothing more while the copy
                // still runs to the end. Progress is integer percent: 2048 of 8192 bytes gives 100
                // * 2048 / 8192 = 25.
                if (!emitter.isCancelled()) {
                    emitter.onNext((int) (100L * downloaded / contentLength));
                }
            }
        } catch (IOException e) {
            // Only IOException becomes an onError; any other exception leaves this method through
            // its throws clause.
            if (!emitter.isCancelled()) {
                emitter.onError(e);
            }
        } finally {
            // Both streams are closed on every path, including the early error return, where they
            // are still null and are skipped.
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }
}
