package co.brivedex.shoppingapp.Core.customViews;

import android.webkit.WebViewClient;

/**
 * WebViewClient that opens links inside the WebView instead of handing them to a browser.
 */
public class CustomWebViewClient extends WebViewClient {
}
