/*
 * Starts a file download through the shared API client and maps the response body into a Flowable
 * of progress percentages for the file at path.
 */
package com.prirara.tribe.android.util;

import com.prirara.tribe.android.client.ApiClientProvider;

import io.reactivex.Flowable;

public class FileDownloader {

  public static Flowable<Integer> downloadFile2(String url, String path) {

    return ApiClientProvider.getInstance().getApi().downloadFile(url).flatMap(new DownloadBodyMapper(path));
  }
}
