/*
 * Shows a title and an HTML fragment in a bottom sheet. newInstance stores both under string keys,
 * and initData reads them back. onViewReady sets the title and, when content is present, wraps the
 * fragment in a page with an asset font and loads it into the WebView. A nested WebViewClient
 * keeps http and https links inside the view and hands other schemes to external apps. It also
 * blanks the page on a load error and cancels loads that hit certificate errors.
 */
package co.brivedex.shoppingapp.Sheets;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.hamrahkala.R;

import java.util.Objects;

public class ShowWebviewDetailSheet extends BaseBottomSheet {


    @BindView(R.id.title)
    AppCompatTextView txtTitle;
    @BindView(R.id.read_full_content_wv)
    WebView webview;
    /**
     * Either field stays null without arguments; a null content skips loading and leaves the
     * WebView empty.
     */
    String content, title;


    private void readArguments() {
        App.getInstance().getComponent().inject(this);
        if (getArguments() != null) {
            title = getArguments().getString("String");
            content = getArguments().getString("String2");
        }
    }

    private void initView() {
        // Any exception during setup, including from the WebView settings, is logged and
        // swallowed, so the sheet still opens with whatever was set.
        try {
            txtTitle.setText(title);

            if (content != null) {
                loadHtml(content);
            }

        } catch (Exception e) {
            Log.d("Nesws", "initView: " + e);
        }

    }


    @SuppressLint("SetJavaScriptEnabled")
    private void loadHtml(String content) {

        webview.getSettings().setBuiltInZoomControls(false);
        webview.getSettings().setDatabaseEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setGeolocationEnabled(true);
        webview.getSettings().setSaveFormData(true);
        webview.getSettings().setSavePassword(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.setScrollbarFadingEnabled(false);
        webview.getSettings().setLoadsImagesAutomatically(true);
        // Passing false clears only the in-memory cache and keeps the disk files.
        webview.clearCache(false);
        // 8 * 1024 * 1024 = 8,388,608 bytes, an 8 MiB cap on the application cache.
        webview.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        // requireNonNull throws if the sheet has no activity, and the catch in initView then logs
        // it.
        webview.getSettings().setAppCachePath(Objects.requireNonNull(getActivity()).getApplicationContext().getCacheDir().getAbsolutePath());
        webview.getSettings().setAllowFileAccess(false);
        webview.getSettings().setAllowFileAccessFromFileURLs(false);
        webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webview.setPadding(0, 0, 0, 0);
        webview.getSettings().setDefaultTextEncodingName("utf-8");
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // setAcceptThirdPartyCookies exists only from API 21, so older devices skip it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true);
        }
        webview.getSettings().setAppCachePath(getActivity().getCacheDir().getAbsolutePath());
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);

        webview.setWebViewClient(new DetailWebViewClient());
        // The fragment is placed raw inside the body. The @font-face rule points at a font in the
        // app's assets, and the body rule applies it with medium, justified text.
        String html = "<html><head>" +
                "<style type=\"text/css\">" +
                "@font-face {" +
                "font-family: MyFont;" +
                "src: url(\"file:///android_asset/fonts/IRANSansMobile_Light.ttf\")" +
                "}" +
                "body {" +
                "font-family: MyFont;" +
                "font-size: medium;" +
                "text-align: justify;" +
                "}" +
                "</style></head>" +
                "<body>"
                + content +
                "</body></html>";
        // With an asset base URL, relative paths in the content resolve against the app's assets;
        // no history URL is kept.
        webview.loadDataWithBaseURL("file:///android_asset/", html, "text/html; charset=utf-8", "utf-8", null);

    }


    public static ShowWebviewDetailSheet newInstance(String title, String content) {
        ShowWebviewDetailSheet frag = new ShowWebviewDetailSheet();
        Bundle args = new Bundle();
        args.putString("String", title);
        args.putString("String2", content);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void releaseViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.sheet_webview_details;
    }

    @Override
    public void onViewReady() {
        initView();
    }

    /**
     * initView reads title and content, so readArguments must have run before onViewReady.
     */
    @Override
    public void initData() {
        readArguments();
    }


    private class DetailWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // web links stay in the view, other schemes go to an external app
            if (url.startsWith("http:") || url.startsWith("https:")) {
                return false;
            }
            // A scheme that no installed app handles is not opened.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
            // Returns true in every non-web case, even when no app opened the link, so the WebView
            // never loads such URLs itself.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The outer webview field is the view this client is attached to; loading about:blank
            // replaces the failed page with an empty one.
            webview.stopLoading();
            webview.loadUrl("about:blank");

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // cancel stops the load instead of proceeding, and no prompt is shown to the user.
            handler.cancel();
        }
    }

}
