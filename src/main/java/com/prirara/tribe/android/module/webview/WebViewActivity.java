/*
 * Displays a web page in an AdvancedWebView with a title bar and a close button. Before the view
 * is bound, the title and URL fields are injected; initView then hands bilibili links to another
 * app, configures the web view and loads the URL. Links to http or https stay inside the view,
 * while other schemes go to an external app. Lifecycle, activity-result and back-press events are
 * forwarded to the web view, and the two fields are saved and restored across recreation.
 */
package com.prirara.tribe.android.module.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.ActivityWebviewBinding;
import com.prirara.tribe.android.module.base.BaseActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.AppIntents;
import com.prirara.tribe.android.util.rx.ClickThrottle;

import app.navigation.ActivityNavigator;
import im.delight.android.webview.AdvancedWebView;

/**
 * Shows mUrl in a WebView. Both fields are filled by ActivityNavigator before initView runs.
 */
public class WebViewActivity extends BaseActivity<ActivityWebviewBinding, BasePresenter>
    implements AdvancedWebView.Listener {

  @Override protected int getLayoutId() {
    return  R.layout.activity_webview;
  }

  String mTitle ;

  String mUrl;

  @Override protected void initView() {
    handleUrl(mUrl);
    binding.setTitle(mTitle);

    // Wide viewport together with overview mode lays pages out at their declared width and zooms
    // out to fit the screen.
    binding.webView.getSettings().setUseWideViewPort(true);
    binding.webView.getSettings().setLoadWithOverviewMode(true);
    binding.webView.getSettings().setJavaScriptEnabled(true);
    binding.webView.setCookiesEnabled(true);
    binding.webView.setMixedContentAllowed(true);
    binding.webView.setListener(this, this);
    // Returning true in every case stops the default handling, so http and https URLs are loaded
    // explicitly in this view. For example, a tel: link fails the pattern and becomes an
    // ACTION_VIEW intent, which is dropped if no app can resolve it.
    binding.webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(url.matches("^(https?)://.*$")){
          view.loadUrl(url);
        }else{
          // Other schemes are handed to an app that can open them, if any.
          Uri uri=Uri.parse(url);
          Intent intent=new Intent(Intent.ACTION_VIEW,uri);
          if(intent.resolveActivity(getPackageManager())!=null) {
            startActivity(intent);
          }
        }
        return true;
      }
    });

    binding.webView.loadUrl(mUrl);
    // Throttled clicks on the close button reach onCloseClick through WebViewCloseConsumer.
    ClickThrottle.clicks(binding.btnClose)
        .subscribe(WebViewCloseConsumer.create(this));
  }

  static void onCloseClick(WebViewActivity activity, Object view) throws Exception {
    activity.closePage();
  }

  @Override public void beforeViewBound() {
    ActivityNavigator.injectWebView(this);
  }


  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    ActivityNavigator.saveWebViewState(this, outState);
  }

  @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    ActivityNavigator.restoreWebViewState(this, savedInstanceState);
  }



  // bilibili links are opened elsewhere and this page is closed.
  private void handleUrl(String url){
    // Empty URLs, URLs without a host and other hosts are left to load normally. The host test
    // matches any substring, so a host such as m.bilibili.com is also handed off.
    if(!TextUtils.isEmpty(url)){
      final Uri uri = Uri.parse(url);
      if(uri != null){
        String host = uri.getHost();
        if(!TextUtils.isEmpty(host) && host.contains("bilibili")){
          AppIntents.openUrl(this, url);
          closePage();
        }
      }
    }
  }

  @Override protected void onResume() {
    super.onResume();
    binding.webView.onResume();
  }

  @Override protected void onPause() {
    // The web view pauses before the activity and resumes after it, so it is paused whenever the
    // activity is not in the foreground.
    binding.webView.onPause();
    super.onPause();
  }

  @Override protected void onDestroy() {
    binding.webView.onDestroy();
    super.onDestroy();
  }

  @Override protected void onActivityResult(int reqCode, int resCode, Intent intent) {
    super.onActivityResult(reqCode, resCode, intent);
    // Forwards results so requests that the web view started, such as file choosers, receive their
    // data.
    binding.webView.onActivityResult(reqCode, resCode, intent);
  }

  @Override
  public void onBackPressed() {
    // AdvancedWebView returns false when it stepped back in its own history. Only when no history
    // is left does the activity handle back and finish.
    if (binding.webView.onBackPressed()) {
      super.onBackPressed();
    }
  }

  /**
   * These listener callbacks do nothing, so page events have no effect on this screen.
   */
  @Override public void onPageStarted(String url, Bitmap favicon) {
  }

  @Override public void onPageFinished(String url) {

  }

  @Override
  public void onPageError(int errorCode, String description, String failingUrl) {

  }

  @Override public void onDownloadRequested(String url, String fileName, String mimeType,
      long contentLength, String contentDisposition, String userAgent) {
  }

  @Override public void onExternalPageRequest(String url) {

  }


}
