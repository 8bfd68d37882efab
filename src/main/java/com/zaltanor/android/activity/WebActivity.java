/*
 * Shows the web page named in the URL intent extra inside a WebView with JavaScript enabled.
 * onCreate binds the view, installs the nested client and the settings, then loads the address, or
 * shows a toast and closes if the address is empty. The client lets link navigation load inside
 * the WebView and only logs or toasts on page events. The Back key walks back through the WebView
 * history before leaving the screen.
 */
package com.zaltanor.android.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zaltanor.android.R;

public class WebActivity extends AppCompatActivity {

    private static final String TAG = "WebActivity";
    private WebView myWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        idFinder();

        // The client is set before the first load so that its callbacks also see the first page.
        myWebView.setWebViewClient(new MyWebViewClient());
        setWebSetting();
        String url = getIntent().getExtras().getString("URL");
        // A null or empty address closes the screen at once instead of showing a blank WebView.
        if (url != null && url.length() > 0) {
            loadUrl(url);
        } else {
            Toast.makeText(this, "Sorry!!, Link can't open", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void idFinder() {
        myWebView = findViewById(R.id.webview);
    }

    private void setWebSetting() {
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
    }

    private void loadUrl(String url) {
        myWebView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && myWebView.canGoBack()) {
            myWebView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    private class MyWebViewClient extends WebViewClient {

        /**
         * Returning false lets the WebView load the clicked URL itself instead of handing it to
         * another app, and the URL is only logged.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(TAG, "URL 1 >>" + url);
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Runs for each page load, so the wait toast can appear several times while the user
            // follows links.
            Log.d(TAG, "URL 2 >>" + url);
            Toast.makeText(WebActivity.this, "Please wait...", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d(TAG, "URL 3 >>" + url);
            Toast.makeText(WebActivity.this, "Finish", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            Log.d(TAG, "URL 4 >>" + url);
        }

        /**
         * Load errors and HTTP errors are only logged. Nothing is retried and no message is shown
         * to the user.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.d(TAG, "request >> " + request + "  error >> " + error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            Log.d(TAG, "WebResourceRequest >> " + request + "  errorResponse >> " + errorResponse);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    }
}
