/*
 * Shows the security certificate of the current tab's page: host, subject and issuer names,
 * validity dates, serial number, and SHA-256 and SHA-1 fingerprints. The constructor inflates the
 * binding, fills it through setCertificateContent, then sets the title, view and positive button.
 * customShow hands hiding that button to the UI thread before showing. Each fill step returns
 * early on missing data, so parts of the dialog can stay blank.
 */
package com.huawei.browser.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslCertificate;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.R;
import com.huawei.browser.databinding.SecurityCertificateDialogBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.tab.Tab;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.secure.android.common.webview.UriUtil;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.DateFormat;

/**
 * Dialog showing the security certificate of the current page.
 */
public class SecurityCertificateDialog extends BrowserDialog {
    private static final String TAG = "SecurityCertificateDialog";

    /**
     * Created first in the constructor; every fill step writes into it.
     */
    private SecurityCertificateDialogBinding binding;

    /**
     * Creates the dialog and fills in the certificate of the current tab.
     *
     * @param context    context
     * @param webViewUrl url
     * @param currentTab currentTab
     */
    public SecurityCertificateDialog(Context context, @Nullable String webViewUrl,
            Tab currentTab) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.security_certificate_dialog, null, false);
        // The host is shown as extracted from the url, which may be null.
        String host = UriUtil.getHostByURI(webViewUrl);
        setCertificateContent(host, currentTab);
        setTitle(ResUtils.getString(context, R.string.certificate_title));
        setView(binding.getRoot());
        setPositive(ResUtils.getString(context, R.string.certificate_button_text));
        setCanceledOnTouchOutside(false);
    }

    private void showIssuedTo(@NonNull SslCertificate sslCertificate) {
        // A null subject leaves the issued-to fields empty.
        SslCertificate.DName subject = sslCertificate.getIssuedTo();
        if (subject != null) {
            binding.toCommonContent.setText(subject.getCName());
            binding.toOrgContent.setText(subject.getOName());
            binding.toOrgUnitContent.setText(subject.getUName());
        }
    }

    private void showSerialNumber(@NonNull SslCertificate sslCertificate) {
        X509Certificate x509Certificate = null;
        // SslCertificate.getX509Certificate only exists from API 29, so on P and earlier the
        // encoded certificate is read from the saved-state Bundle and parsed as X.509.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            Bundle bundle = SslCertificate.saveState(sslCertificate);
            byte[] bytes = bundle.getByteArray("x509-certificate");
            // Missing bytes or a parse failure leave x509Certificate null, so the serial number
            // and fingerprints stay blank.
            if (bytes != null) {
                try {
                    Certificate certificate = CertificateFactory
                            .getInstance("X.509").generateCertificate(
                                    new ByteArrayInputStream(bytes));
                    x509Certificate = (X509Certificate) certificate;
                } catch (CertificateException ce) {
                    Logger.errorLog(TAG, "Unable to get x509Certificate." + ce.getMessage());
                }
            }
        } else {
            x509Certificate = sslCertificate.getX509Certificate();
        }
        if (x509Certificate != null) {
            // BigInteger.toByteArray gives the minimal two's-complement form, so a serial whose
            // top bit is set gets a leading zero byte: 128 becomes {0x00, 0x80}, shown as "00:80".
            String serialNumber =
                    toColonHex(x509Certificate.getSerialNumber().toByteArray(), ':');
            binding.serialNumberContent.setText(serialNumber);
            showFingerprints(x509Certificate);
        }
    }

    /**
     * Writes each byte as two uppercase hex digits, with the separator only between bytes: {0x0A,
     * (byte) 0xFF} gives "0A:FF". An empty array gives an empty string.
     */
    private static String toColonHex(byte[] bytes, char separator) {
        StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            hexString.append(String.format("%02X", bytes[i]));
            if (i != bytes.length - 1) {
                hexString.append(separator);
            }
        }
        return hexString.toString();
    }

    /**
     * Returns an empty array when the algorithm is not available, which callers treat as no
     * digest.
     */
    private static byte[] computeDigest(@NonNull String algorithmName, @NonNull byte[] bytes) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithmName);
            return messageDigest.digest(bytes);
        } catch (NoSuchAlgorithmException ne) {
            return new byte[0];
        }
    }

    private void hidePositiveButton() {
        Button button = getButton(DialogInterface.BUTTON_POSITIVE);
        // A null button is skipped, since no button may exist yet.
        if (button != null) {
            button.setVisibility(View.GONE);
        }
    }

    private void setCertificateContent(String host, Tab currentTab) {
        // With no tab even the host stays empty. With no certificate, only the host is filled.
        if (currentTab == null) {
            Logger.errorLog(TAG, "currentTab is null!");
            return;
        }
        binding.hostInfo.setText(host);
        SslCertificate sslCertificate = currentTab.getWebViewWrapper().getCertificate();
        if (sslCertificate == null) {
            Logger.errorLog(TAG, "setCertificateContent : sslCertificate is null!");
            return;
        }

        showIssuedTo(sslCertificate);
        showIssuedBy(sslCertificate);
        showValidity(sslCertificate);
        showSerialNumber(sslCertificate);
    }

    private void showFingerprints(@NonNull X509Certificate cert) {
        byte[] array = null;
        try {
            array = cert.getEncoded();
        } catch (CertificateEncodingException e) {
            Logger.warnLog(TAG, "setCertificateContent certificateEncodingException");
            return;
        }
        if (array == null) {
            Logger.debugLog(TAG, "setCertificateContent : x509Certificate encoded is empty!");
            return;
        }
        byte[] sha256Digest = computeDigest("SHA-256", array);
        byte[] sha1Digest = computeDigest("SHA-1", array);
        // If either digest is missing, neither fingerprint is shown, so the two fields stay
        // consistent.
        if (sha256Digest.length == 0 || sha1Digest.length == 0) {
            Logger.debugLog(TAG,
                    "setCertificateContent : sha256Digest or sha1Digest is empty!");
            return;
        }
        binding.sha256FingerprintContent.setText(toColonHex(sha256Digest, ':'));
        binding.sha1FingerprintContent.setText(toColonHex(sha1Digest, ':'));
    }

    private void showIssuedBy(@NonNull SslCertificate sslCertificate) {
        SslCertificate.DName issuer = sslCertificate.getIssuedBy();
        if (issuer != null) {
            binding.byCommonContent.setText(issuer.getCName());
            binding.byOrgContent.setText(issuer.getOName());
            binding.byOrgUnitContent.setText(issuer.getUName());
        }
    }

    private void showValidity(@NonNull SslCertificate sslCertificate) {
        // Medium date style in the default locale is used for both validity dates.
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        String issueDate = dateFormat.format(sslCertificate.getValidNotBeforeDate());
        binding.issuedOnContent.setText(issueDate);
        String expireDate = dateFormat.format(sslCertificate.getValidNotAfterDate());
        binding.expiresOnContent.setText(expireDate);
    }

    /**
     * Dresses the details dialog box and called to create and display the dialog box.
     *
     * @param activity Dialog boxes need to hold Activity references to avoid memory leaks.
     * @return the dialog
     */
    @NonNull
    @Override
    public BaseDialog customShow(@NonNull BaseActivity activity) {
        // The hide only works if getButton finds a button when the posted task runs.
        ThreadUtils.runOnUiThread(() -> hidePositiveButton());
        return super.customShow(activity);
    }
}
