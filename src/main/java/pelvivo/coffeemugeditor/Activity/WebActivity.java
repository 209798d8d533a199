/*
 * Shows a privacy policy page in a WebView with JavaScript enabled. http and https links load
 * inside the view, and links with any other scheme are handed to another app. Load errors appear
 * as a short toast carrying the WebView's error description, and Back closes the screen.
 */
package pelvivo.coffeemugeditor.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import pelvivo.coffeemugeditor.R;

public class WebActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        webView = (WebView) findViewById(R.id.wvPrivacyPolicy);

        WebSettings webSettings = webView.getSettings();
        // The loaded page may run scripts and open windows without a user gesture.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    // Returning false lets the WebView load web links itself.
                    return false;
                }

                // hand non-web links to another app
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Any other scheme is passed to the system to open in another app, if one can.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app handles it; the page stays as it is.
                }
                // Returning true tells the WebView not to load the link, whether or not another
                // app opened it; for example, a "tel:" link leaves the current page unchanged.
                return true;
            }
        });
        webView.loadUrl("https://policy.example/privacy-policy.html");
    }
    @Override
    public void onDestroy() {
        // System.gc only asks the runtime for a collection, and the runtime may ignore it.
        System.gc();
        super.onDestroy();
    }
}
