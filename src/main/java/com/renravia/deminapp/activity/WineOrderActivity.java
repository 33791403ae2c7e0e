/*
 * Shows an order page in an embedded WebView, loading the URL passed in the starting intent under
 * the "url" extra, with a title bar whose back button closes the screen. Every link the page
 * follows goes through shouldUrlLoading: shop or back-home addresses clear the cached user info
 * and open MainActivity, addresses on a payment host stay in the WebView, and the rest go to an
 * outside viewer. A JavaScript bridge lets the page hand URL-encoded payment parameters to
 * AlipayUtil. Page-start, progress and page-finish callbacks drive the progress bar, and Baidu
 * statistics are reported on resume and pause.
 */
package com.renravia.deminapp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.baidu.mobstat.StatService;
import com.common.util.Logger;
import com.renravia.deminapp.RallemexConst;
import com.renravia.deminapp.R;
import com.renravia.deminapp.alipay.AlipayUtil;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.manager.ManagerFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

@SuppressLint("JavascriptInterface")
public class WineOrderActivity extends TouchLoadingActivity
{
    public static final String KEY_URL = "url";

    private static final String MY_SHOP_PATH = "https://mpos.quanminfu.com:8018/umsFrontWebQmjf/MERCHANT_ID_PLACEHOLDER";
    private static final String TEXT_SHOP_PATH = "http://203.0.113.10:9127/umsFrontWebQmjf/MERCHANT_ID_PLACEHOLDER";
    private static final String BACK_HOME_PATH = "rallemex_back_home.jsp";
    private ProgressBar mProgressBar;
    private WebView mWebView;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_order);

        mTopTitle = new TopTitle(this);
        mTopTitle.rightImage.setVisibility(View.INVISIBLE);
        mTopTitle.centerText.setText(getTitleName());
        mTopTitle.leftImage.setBackgroundResource(R.drawable.ic_menu_back1);
        mTopTitle.leftImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        // mUrl is stored before initWebView and the first load because isPayPage compares every
        // later link's host against this starting URL's host.
        String url = mUrl = getIntent().getStringExtra(KEY_URL);

        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mProgressBar.setMax(100);
        initWebView();
        mWebView.loadUrl(url);
    }

    /**
     * Read once in onCreate for the title bar text; a subclass can override it to show a different
     * title.
     */
    protected String getTitleName()
    {
        return getString(R.string.title_order);
    }

    /**
     * Called for each link through shouldOverrideUrlLoading; the order of the checks matters,
     * since the shop paths sit on hosts that isPayPage would otherwise keep inside the WebView.
     */
    protected boolean shouldUrlLoading(WebView webview, String url)
    {
        // This is a substring match anywhere in the URL, so a link on the shop host with a
        // different path stays in the WebView, while any URL containing the full shop path or the
        // back-home page name returns home.
        if (url.indexOf(MY_SHOP_PATH) != -1 || url.indexOf(TEXT_SHOP_PATH) != -1 || url.indexOf(BACK_HOME_PATH) != -1)
        {
            // Leaving the shop pages: drop the cached user info and return to the main screen
            ManagerFactory.getInstance().getMyGradevinManager().setUserInfo(null);

            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("main_key", RallemexConst.TitleIndex.MYGRADVIN.value());
            startActivity(intent);
        }
        else if (isPayPage(url))
        {
            // Needed because the method returns true, which tells the WebView the link is handled;
            // without this call a payment page would not load at all.
            webview.loadUrl(url);
        }
        else
        {
            // Other sites open outside this page, away from the payment bridge
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        // True in every branch, so the WebView never follows a link on its own.
        return true;
    }

    /** Pages of the order's own server and of the payment front keep the payment bridge. */
    private boolean isPayPage(String url)
    {
        // getHost is null for URLs with no authority, such as "tel:" links, and those fall through
        // to the outside viewer; hosts must match exactly, so a subdomain does not count.
        String host = Uri.parse(url).getHost();
        return host != null && (host.equals(Uri.parse(mUrl).getHost()) || host.equals(Uri.parse(MY_SHOP_PATH).getHost())
                || host.equals(Uri.parse(TEXT_SHOP_PATH).getHost()));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        StatService.onPause(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView()
    {
        mWebView = (WebView) findViewById(R.id.webView_roder);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Lets page scripts call window.open, which arrives at onCreateWindow below.
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Page script reaches the bridge as window.AlipayJSInterface; its methods run on a WebView
        // thread rather than the main thread.
        mWebView.addJavascriptInterface(new AlipayJSInterface(), "AlipayJSInterface");

        mWebView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                Logger.getLogger().d("onPageFinished url:" + url);
                mProgressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                Logger.getLogger().d("onPageStarted url:" + url);
                // Each new page shows the bar again from zero; onProgressChanged then fills it and
                // onPageFinished hides it.
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(0);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url)
            {
                Logger.getLogger().d("shouldOverrideUrlLoading url:" + url);
                return shouldUrlLoading(view, url);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onCloseWindow(WebView window)
            {
                super.onCloseWindow(window);
                Logger.getLogger().d("onCloseWindow");
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg)
            {
                Logger.getLogger().d("onCreateWindow isDialog:" + isDialog + " isUserGesture:" + isUserGesture + "  resultMsg:"
                        + resultMsg.toString());

                // The default implementation returns false, so no new window is opened and
                // resultMsg is never sent.
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                Logger.getLogger().d("onProgressChanged newProgress:" + newProgress);
                showProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    private void showProgress(int newProgress)
    {
        mProgressBar.setProgress(newProgress);
    }

    final class AlipayJSInterface
    {
        @JavascriptInterface
        public void callBackAlipayForApp(String results)
        {
            String value = null;
            Log.i("back", "回传参数" + results);
            Logger.getLogger().d("回传参数:" + results);
            try
            {
                // Turns %XX escapes back into characters and "+" into a space, so "a%3Db+c"
                // becomes "a=b c"; if decoding throws, value stays null when it reaches payAuto.
                value = URLDecoder.decode(results, "utf-8");
                Logger.getLogger().d("回传参数Decoder  :" + value);
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
            AlipayUtil au = new AlipayUtil(WineOrderActivity.this);
            au.payAuto(value);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // destroy releases the WebView's resources, after which it must not be used again.
        if (mWebView != null)
        {
            mWebView.destroyDrawingCache();
            mWebView.destroy();
        }
    }
}
