/*
 * Moves the web page title and URL between bundles and WebViewActivity. The builder writes them as
 * intent extras, and a reader built from an intent or bundle copies whichever keys are present
 * into the activity's fields. saveState and restoreState keep the same two fields in the
 * instance-state bundle so they survive recreation.
 */
package com.prirara.tribe.android.module.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class WebViewArguments {

   public static Bundle saveState(WebViewActivity target, Bundle state) {
     final Bundle bundle;
     // A null state yields a new bundle. Otherwise the values are written into the caller's
     // bundle, which is also returned.
     if (state == null) {
       bundle = new Bundle();
     } else {
       bundle = state;
     }

     // Null fields are skipped, so restoreState later leaves that field unchanged rather than
     // setting it to null.
     if (target.mTitle != null) {
       bundle.putString("mTitle", target.mTitle);
     }
     if (target.mUrl != null) {
       bundle.putString("mUrl", target.mUrl);
     }
     return bundle;
   }

   public static void restoreState(WebViewActivity target, Bundle state) {
     if (state == null) {
       return;
     }
     if (state.containsKey("mTitle")) {
       final String value =  state.getString("mTitle");
       target.mTitle = value;
     }
     if (state.containsKey("mUrl")) {
       final String value =  state.getString("mUrl");
       target.mUrl = value;
     }
   }

  public static WebViewArgumentsBuilder builder() {
    return new WebViewArgumentsBuilder();
  }

  public static WebViewArgumentsReader fromBundle(Bundle bundle) {
    return new WebViewArgumentsReader(bundle);
  }

  public static WebViewArgumentsReader fromIntent(Intent intent) {
    if (intent == null) {
      // A null intent yields an empty reader whose has methods return false and whose getters
      // return null, so injectInto then changes nothing.
      return new WebViewArgumentsReader(null);
    }
    return fromBundle(intent.getExtras());
  }

  public static class WebViewArgumentsBuilder {
    private String mTitle;

    private String mUrl;

    private WebViewArgumentsBuilder() {
    }

    public WebViewArgumentsBuilder setTitle(String mTitle) {
      this.mTitle = mTitle;
      return this;
    }

    public WebViewArgumentsBuilder setUrl( String mUrl) {
      this.mUrl = mUrl;
      return this;
    }

    public Bundle toBundle() {
      Bundle bundle = new Bundle();
      if (mTitle != null) {
        // Intent extras use the keys m_title and m_url, which are separate from the mTitle and
        // mUrl keys used for saved state.
        bundle.putString("m_title", mTitle);
      }
      if (mUrl != null) {
        bundle.putString("m_url", mUrl);
      }
      return bundle;
    }

    public Intent toIntent(Context context) {
      Intent intent = new Intent(context, WebViewActivity.class);
      intent.putExtras(toBundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(toIntent(context));
    }
  }

  public static class WebViewArgumentsReader {
    private Bundle bundle;

    private WebViewArgumentsReader(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isEmpty() {
      return this.bundle == null;
    }

    public boolean hasTitle() {
      return !isEmpty() && this.bundle.containsKey("m_title");
    }

    public String getTitle() {
      return isEmpty() ? null : this.bundle.getString("m_title");
    }

    public boolean hasUrl() {
      return !isEmpty() && this.bundle.containsKey("m_url");
    }

    public String getUrl() {
      return isEmpty() ? null : this.bundle.getString("m_url");
    }

    /**
     * Only keys that are present are copied. A key stored with a null value still counts as
     * present and sets the field to null.
     */
    public void injectInto(WebViewActivity target) {
      if (this.hasTitle()) {
        target.mTitle = getTitle();
      }
      if (this.hasUrl()) {
        target.mUrl = getUrl();
      }
    }
  }
}
