/*
 * Shows a fixed social web page: onCreate builds a WebView, makes it the whole content view, then
 * loads that page's URL.
 */
package com.torlerix.csktv;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class fb extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl("https://www.facebook.com/examplechannelpage");
    }
}
