/*
 * An SSLSocketFactory backed by its own TLS SSLContext, initialised with the given trust managers
 * and SafeRandom. For each socket it creates, any requested cipher suite that the socket supports
 * is appended to the socket's enabled suites. The factory then remembers the last socket and a
 * copy of that socket's enabled suites, which getSupportedCipherSuites returns afterwards. The
 * overloads taking an InetAddress or a local address all go through createSocket(String, int), so
 * the local address and port are never bound.
 */
package com.huawei.hicloud.download.task;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.secure.SafeRandom;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class SSLSocketFactoryCompat extends SSLSocketFactory {
    private static final String TAG = "SSLSocketFactoryCompat";
    @Nullable
    private String[] mNeedEnableCipherSuites;
    @Nullable
    private SSLSocket sslSocket = null;
    /**
     * Field initialisers run as part of the constructor, which is why it declares
     * NoSuchAlgorithmException.
     */
    private SSLContext sslContext = SSLContext.getInstance("TLS");
    @Nullable
    private String[] supportedCipherSuites;

    SSLSocketFactoryCompat(TrustManager[] trustManagers, String[] needEnableCipherSuites) throws NoSuchAlgorithmException, KeyManagementException, IllegalArgumentException {
        // Passing null key managers means no client certificate is offered.
        this.sslContext.init(null, trustManagers, SafeRandom.getRandom());
        this.mNeedEnableCipherSuites = needEnableCipherSuites;
    }

    // Adds the requested cipher suites that the socket supports to its enabled ones.
    private void setCipherSuites(SSLSocket socket) {
        if (socket == null) {
            Logger.e(TAG, "SSLSocket is null");
            return;
        }
        String[] needEnableCipherSuites = this.mNeedEnableCipherSuites;
        if (needEnableCipherSuites != null && needEnableCipherSuites.length != 0) {
            // Worked example: requested [A, B], supported [A, C] and enabled [C] give extras [A],
            // and the socket ends with [C, A] enabled.
            List<String> extraSuites = new ArrayList<>(Arrays.asList(this.mNeedEnableCipherSuites));
            extraSuites.retainAll(Arrays.asList(socket.getSupportedCipherSuites()));
            List<String> enabledSuites = new ArrayList<>(Arrays.asList(socket.getEnabledCipherSuites()));
            enabledSuites.addAll(extraSuites);
            // The enabled list is replaced only when something is in it, so an empty list is never
            // set.
            if (!enabledSuites.isEmpty()) {
                socket.setEnabledCipherSuites(enabledSuites.toArray(new String[0]));
            }
        }
    }

    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        Socket createdSocket = this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        if (createdSocket instanceof SSLSocket) {
            SSLSocket socketSsl = (SSLSocket) createdSocket;
            setCipherSuites(socketSsl);
            this.sslSocket = socketSsl;
            // Cloned so that later changes to the socket or to a returned array do not alter the
            // stored copy.
            this.supportedCipherSuites = socketSsl.getEnabledCipherSuites().clone();
        }
        return createdSocket;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        String[] suites = this.supportedCipherSuites;
        // Before any socket has been created this returns an empty array; after that it returns
        // the enabled suites of the most recent socket.
        return suites != null ? suites.clone() : new String[0];
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        Socket createdSocket = this.sslContext.getSocketFactory().createSocket(host, port);
        if (createdSocket instanceof SSLSocket) {
            SSLSocket socketSsl = (SSLSocket) createdSocket;
            setCipherSuites(socketSsl);
            this.sslSocket = socketSsl;
            this.supportedCipherSuites = socketSsl.getEnabledCipherSuites().clone();
        }
        return createdSocket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        // localHost and localPort are dropped; the socket connects only to host and port.
        return createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return createSocket(host.getHostAddress(), port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return createSocket(address.getHostAddress(), port);
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Always returns an empty array, whatever sockets have been created.
        return new String[0];
    }
}
