package sysdata.it.kitbase.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModelProvider;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;

import app.navigation.NavigationManager;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.remote.model.ProductPurchase;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.TwoButtonDialogContentWidget;
import sysdata.it.core.ui.dialog.model.DialogContentUiModel;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.TwoButtonDialogContentUiModel;
import sysdata.it.core.ui.widget.model.NotificationUiModel;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.utils.SslUtils;
import sysdata.it.core.viewmodel.SystemStatusViewModel;
import sysdata.it.core.viewmodel.ToolbarViewModel;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.ui.activity.KitScreen;
import sysdata.it.kitbase.ui.activity.navigation.KitScreenConfiguration;
import sysdata.it.kitbase.viewmodel.ServiceRechargesViewModel;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class ServiceRechargeWebViewFragment extends KitWebViewFragment {
    /**
     * The cancel dialog now shown, or the last one shown; showCancelDialog replaces it and
     * isDialogShowing checks it before any dismiss.
     */
    protected DialogScreen dialogScreen;

    /**
     * Built once in onCreate and handed to configureWebView on every resume, so one SSL context
     * serves the fragment's whole life.
     */
    private WebViewClient webViewClient;
    /**
     * True once the page has been posted for the current view; onDestroyView resets it so a new
     * view posts again.
     */
    private boolean paymentPagePosted;

    private ServiceRechargesViewModel rechargesViewModel;
    private SystemStatusViewModel systemStatusViewModel;

    /**
     * Filled by buildRechargeUrlParams from the view model; both notification methods read its
     * transaction key, so they rely on onResume having run first.
     */
    private ProductPurchase purchase;

    // --------------------------------------------------
    // Private Methods
    // --------------------------------------------------

    private TwoButtonDialogContentWidget createCancelDialogWidget(DialogContentUiModel contentUiModel) {
        // The first button leaves the recharge flow, while the second only closes the dialog and
        // keeps the payment page open.
        TwoButtonDialogContentWidget widget = new TwoButtonDialogContentWidget(getContext());
        widget.bind(contentUiModel);
        widget.setListener(new TwoButtonDialogContentWidget.TwoButtonDialogListener() {
            @Override
            public void onFirstButtonClicked() {
                navigateBackAfterRecharge();
            }

            @Override
            public void onSecondButtonClicked() {
                dismissDialog();
            }
        });
        return widget;
    }

    private DialogUiModel createCancelDialogModel() {
        // The message, the yes label and the no label go into the negative, neutral and link slots
        // of the two-button content.
        TwoButtonDialogContentUiModel content = new TwoButtonDialogContentUiModel.Builder()
                .setNegativeText(CoreApplicationContext.getAppContext().getString(R.string.service_recharge_cancel_message))
                .setNeutralText(CoreApplicationContext.getAppContext().getString(R.string.common_yes_button_title))
                .setLinkText(CoreApplicationContext.getAppContext().getString(R.string.common_no_button_title))
                .setCancelable(true)
                .build();
        return new DialogUiModel.Builder()
                .setTitle(CoreApplicationContext.getAppContext().getString(R.string.common_warning_show))
                .setCancelable(false)
                .setDismissOnOutsideTouch(true)
                .setContent(content)
                .setShowProgress(false)
                .build();
    }

    private String buildRechargeUrlParams() {
        String url;

        // Needs getProductPurchase to already hold a resource with data; ServiceRechargesFragment
        // opens this screen only from its purchase observer's onData. The value is kept in the
        // field for the notifications.
        purchase = rechargesViewModel.getProductPurchase().getValue().data;

        String alias = getActivity().getString(R.string.alias_recharge_vas);
        String transactionKey = purchase.getTransactionKey();
        String postUrl = purchase.getBackUrl();
        String authenticationMessage = purchase.getAuthenticationMessage();
        String fullPrice = String.valueOf(purchase.getAmountCard());
        String currency = purchase.getCurrency();

        try {
            // Each value is form-encoded as UTF-8, so the fixed return URL is sent as
            // sampleapp%3A%2F%2Ftelematics_home; these two return URLs are the ones NexiViewClient
            // later intercepts to end the flow.
            url = "alias=" + URLEncoder.encode(alias, "UTF-8") +
                    "&codTrans=" + URLEncoder.encode(transactionKey, "UTF-8") +
                    "&url=" + URLEncoder.encode("sampleapp://telematics_home", "UTF-8") +
                    "&url_back=" + URLEncoder.encode("sampleapp://telematics_error", "UTF-8") +
                    "&urlpost=" + URLEncoder.encode(postUrl, "UTF-8") +
                    "&mac=" + URLEncoder.encode(authenticationMessage, "UTF-8") +
                    "&importo=" + URLEncoder.encode(fullPrice, "UTF-8") +
                    "&divisa=" + URLEncoder.encode(currency, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // A null result makes onResume skip the post and leave paymentPagePosted false, so the
            // next resume tries again.
            url = null;
        }

        return url;
    }

    private boolean isDialogShowing() {
        return dialogScreen != null && dialogScreen.isVisible();
    }

    private void navigateBackAfterRecharge() {
        dismissDialog();

        // Requires the host activity to be a KitScreen; any other host fails the cast.
        KitScreen activity = (KitScreen) getActivity();
        activity.selectProduct(0);

        // Clears the activity-scoped state that ServiceRechargesFragment also observes.
        rechargesViewModel.clearAll();
    }

    private void showRechargeErrorNotification() {
        // The title is the purchase's transaction key, so purchase must already have been set by
        // buildRechargeUrlParams.
        NotificationUiModel model = new NotificationUiModel.Builder()
                .setTitle(purchase.getTransactionKey())
                .setMessage(CoreApplicationContext.getAppContext().getString(R.string.service_recharge_error_message))
                .build();

        if (model != null) {
            systemStatusViewModel.postNotification(model);
        }
    }

    private void showRechargeSuccessNotification() {
        // Built like the error notification, differing only in the message string.
        NotificationUiModel model = new NotificationUiModel.Builder()
                .setTitle(purchase.getTransactionKey())
                .setMessage(CoreApplicationContext.getAppContext().getString(R.string.service_recharge_success_message))
                .build();

        if (model != null) {
            systemStatusViewModel.postNotification(model);
        }
    }

    // --------------------------------------------------
    // Public Methods
    // --------------------------------------------------

    public void dismissDialog() {
        // Only a visible dialog is dismissed, so the call does nothing when there is no dialog or
        // it is hidden.
        if (isDialogShowing()) {
            dialogScreen.dismiss();
        }
    }

    protected void showCancelDialog() {
        // Closing any visible dialog first keeps repeated back presses from stacking copies.
        dismissDialog();

        DialogUiModel model = createCancelDialogModel();
        TwoButtonDialogContentWidget widget = createCancelDialogWidget(model.getContent());

        dialogScreen = DialogScreen.newInstance(model);
        dialogScreen.setContent(widget);
        dialogScreen.show(getActivity().getSupportFragmentManager(), "CancelRechargeDialog");
    }

    @Override
    public boolean consumesBack() {
        // Every back press is answered with the dialog; from it, leaving happens only in the first
        // button's callback.
        showCancelDialog();
        return true;
    }

    // --------------------------------------------------
    // Overrides
    // --------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rechargesViewModel = new ViewModelProvider(getActivity()).get(ServiceRechargesViewModel.class);
        systemStatusViewModel = new ViewModelProvider(getActivity()).get(SystemStatusViewModel.class);

        // The activity is the context the client uses to load its certificate for the SSL context.
        webViewClient = new NexiViewClient(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, but the payment page is posted only once per view, so returning
        // to the foreground keeps its progress.
        configureWebView(webViewClient);

        if (paymentPagePosted) {
            return;
        }

        String params = buildRechargeUrlParams();

        if (params != null) {
            // The params are appended as a query string, and postWebUrl gets an empty second
            // argument.
            String url = getActivity().getString(R.string.base_url_recharge_vas) + "?" + params;

            postWebUrl(url, "");
            paymentPagePosted = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view starts with a fresh page, so it must post the payment page again.
        paymentPagePosted = false;
    }

    @Override
    protected SdToolbarUiModel createToolbarModel(String msg) {
        SdToolbarUiModel model = null;

        // Without a toolbarViewModel the method returns null.
        if (toolbarViewModel != null)  {
            model = toolbarViewModel.createToolbarWithTitle(ToolbarViewModel.ToolbarLayoutType.BACK_TITLE,
                    CoreApplicationContext.getAppContext().getString(R.string.menu_services_ricarica_vas));
        }

        return model;
    }

    // Loads every request itself over a connection using the bundled "nexi.cer" certificate
    private class NexiViewClient extends WebViewClient {
        private final BaseLogger logger = BaseLoggerFactory.forClass(NexiViewClient.class);
        /**
         * Built once per client and used for every intercepted connection.
         */
        private SSLContext sslContext;

        public NexiViewClient(Context context) {
            sslContext = SslUtils.createSslContext(context, "nexi.cer");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            logger.debug("================================================= shouldOverrideUrlLoading - url: " + url);

            // contains matches the return URL anywhere in the string; returning true stops the
            // WebView from loading the sampleapp scheme itself.
            if (url.contains("sampleapp://telematics_home")) {
                // Success goes to the dashboard and clears all recharge state.
                showRechargeSuccessNotification();

                NavigationManager.loadScreen(getActivity(), KitScreenConfiguration.dashboard);
                rechargesViewModel.clearAll();

                return true;
            } else if (url.contains("sampleapp://telematics_error")) {
                // An error returns to the recharge form and clears only the purchase through
                // clearProductPurchase rather than clearAll.
                showRechargeErrorNotification();

                NavigationManager.loadScreen(getActivity(), KitScreenConfiguration.serviceRecharges);
                rechargesViewModel.clearProductPurchase();

                return true;
            }

            // Any other URL loads normally in the WebView.
            return false;
        }

        /**
         * Both interception overloads go through fetchResponse, so every WebView version takes the
         * same path. fetchResponse sends a bare GET, so any other method (a form's POST) is left
         * to the WebView, which sends it with its body.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if (!"GET".equalsIgnoreCase(request.getMethod())) {
                return null;
            }
            return fetchResponse(request.getUrl());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // This overload carries no method, so every request it sees is fetched as a GET.
            return fetchResponse(Uri.parse(url));
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            // Newer WebViews call this overload; it reuses the string overload so both share one
            // return-URL check.
            return shouldOverrideUrlLoading(view, uri.toString());
        }

        /**
         * Returns null whenever it cannot produce a response, which makes the WebView load the
         * request itself.
         */
        private WebResourceResponse fetchResponse(Uri uri) {
            logger.debug("GET: " + uri.toString());

            WebResourceResponse response = null;
            try {
                URL url = new URL(uri.toString());
                // The cast succeeds only for https URLs; an http URL throws here and, like a URL
                // that URL cannot parse, ends in the catch with a null result.
                HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
                // Replacing the socket factory makes this connection's TLS handshake use the
                // context built from nexi.cer.
                connection.setSSLSocketFactory(sslContext.getSocketFactory());

                // For an HTTP error status getInputStream throws, so such pages also fall back to
                // the WebView.
                InputStream is = connection.getInputStream();
                String mime = connection.getContentType();
                String enc = null;

                if (mime != null) {
                    // Splits a header such as text/html; charset=UTF-8 into mime text/html and
                    // encoding UTF-8; without a semicolon the whole value is the mime and enc
                    // stays null.
                    if (mime.contains(";")) {
                        String[] parts = mime.split(";");
                        mime = parts[0].trim();
                        for (int i = 1; i < parts.length; i++) {
                            String part = parts[i].trim();
                            if (part.toLowerCase().startsWith("charset=")) {
                                // Drops the eight characters of charset=; the prefix test ignores
                                // case, but the value keeps its own.
                                enc = part.substring(8).trim();
                            }
                        }
                    }

                    logger.debug("Mime: " + mime);
                    // The open stream is handed to the response for the WebView to read.
                    response = new WebResourceResponse(mime, enc, is);
                } else {
                    // Without a content type the stream and connection are closed and null is
                    // returned.
                    is.close();
                    connection.disconnect();
                }
            } catch (Exception e) {
                // Only TLS failures are logged; any other failure falls back to the WebView
                // without a log.
                if (e instanceof SSLException) {
                    logger.error(e.getLocalizedMessage(), e);
                }
            }

            return response;
        }
    }
}
