/*
 * Hosts a WebView that loads a URL with a POST body, with its client and JavaScript setting
 * supplied by the caller. configureWebView and postWebUrl use the binding, so they work only after
 * onCreateView has run.
 */
package sysdata.it.kitbase.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import sysdata.it.core.ui.fragment.BaseApplicationFragment;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.FragmentWebviewBinding;

public class KitWebViewFragment extends BaseApplicationFragment {

    private FragmentWebviewBinding binding;

    public void postWebUrl(String url, String data){
        // The body is the string's bytes in the platform default charset, sent as the POST
        // payload.
        binding.webView.postUrl(url, data.getBytes());
    }

    public void configureWebView(WebViewClient webViewClient){
        binding.webView.setWebViewClient(webViewClient);
        binding.webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_webview, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
    }
}
