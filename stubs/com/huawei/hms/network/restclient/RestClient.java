// Stand-in for the unserved mobile-services network kit SDK: RestClient. create(service) gives a
// proxy whose @GET/@POST methods return a Submit that sends the request over HttpURLConnection
// (@Url, @HeaderMap, @Body) and reads the answer as the Submit's type: String, ResponseBody, or
// JSON (gson) for any other type; an https request uses the TLS socket factory and host name verifier of the
// builder's HttpClient, where it has them. Other methods answer null.
package com.huawei.hms.network.restclient;

import com.huawei.hms.framework.network.restclient.annotate.Body;
import com.huawei.hms.framework.network.restclient.annotate.GET;
import com.huawei.hms.framework.network.restclient.annotate.HeaderMap;
import com.huawei.hms.framework.network.restclient.annotate.Url;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class RestClient {
    private static final int TIMEOUT_MS = 20000;

    private final String baseUrl;

    private final HttpClient httpClient;

    RestClient(String baseUrl, HttpClient httpClient) {
        this.baseUrl = baseUrl;
        this.httpClient = httpClient;
    }

    /**
     * Path, query and other parameter annotations are not applied in this stub, and toString on
     * the proxy gives the interface name.
     */
    public <T> T create(java.lang.Class<T> p0) {
        return p0.cast(Proxy.newProxyInstance(p0.getClassLoader(), new Class<?>[] {p0}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                    : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : p0.getName();
            }
            if (method.getReturnType() != Submit.class) {
                return null;
            }
            // The request runs only when Submit.execute is called, on the caller's thread; the
            // Submit stub's enqueue does nothing, unlike the kit, which calls back asynchronously.
            return new Submit<Object>(() -> send(baseUrl, httpClient, method, args == null ? new Object[0] : args));
        }));
    }

    private static Response<Object> send(String baseUrl, HttpClient httpClient, Method method, Object[] args)
        throws IOException {
        String url = null;
        Map<?, ?> headers = null;
        String body = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Url) {
                    url = (String) args[i];
                } else if (annotation instanceof HeaderMap) {
                    headers = (Map<?, ?>) args[i];
                } else if (annotation instanceof Body) {
                    // A @Body that is not a String throws ClassCastException in this stub, where
                    // the kit converts it.
                    body = (String) args[i];
                }
            }
        }
        // A relative @Url is taken against the builder's base address.
        java.net.URL target = baseUrl == null ? new java.net.URL(url) : new java.net.URL(new java.net.URL(baseUrl), url);
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        if (connection instanceof HttpsURLConnection && httpClient != null) {
            if (httpClient.getSslSocketFactory() != null) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(httpClient.getSslSocketFactory());
            }
            if (httpClient.getHostnameVerifier() != null) {
                ((HttpsURLConnection) connection).setHostnameVerifier(httpClient.getHostnameVerifier());
            }
        }
        // Timeouts are fixed at 20 seconds here; the HttpClient's timeout settings are not
        // consulted.
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        // Any method without @GET is sent as POST here, whatever other method annotation it
        // carries.
        connection.setRequestMethod(method.isAnnotationPresent(GET.class) ? "GET" : "POST");
        if (headers != null) {
            headers.forEach((key, value) -> connection.setRequestProperty(String.valueOf(key), String.valueOf(value)));
        }
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try {
            int code = connection.getResponseCode();
            boolean success = code >= 200 && code < 300;
            byte[] content = read(success ? connection.getInputStream() : connection.getErrorStream());
            ResponseBody raw = new ResponseBody(content, connection.getContentType());
            Object parsed = null;
            if (success) {
                Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
                String text = new String(content, StandardCharsets.UTF_8);
                parsed = type == String.class ? text : type == ResponseBody.class ? raw
                    : new com.google.gson.Gson().fromJson(text, type);
            }
            return new Response<>(code, connection.getResponseMessage(), connection.getHeaderFields(), parsed,
                success ? null : raw);
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        try (InputStream stream = in; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            stream.transferTo(out);
            return out.toByteArray();
        }
    }

    public static class Builder {
        private java.lang.String baseUrl;

        private com.huawei.hms.network.httpclient.HttpClient httpClient;

        public com.huawei.hms.network.restclient.RestClient.Builder baseUrl(java.lang.String p0) {
            baseUrl = p0;
            return this;
        }
    
        public com.huawei.hms.network.restclient.RestClient.Builder httpClient(com.huawei.hms.network.httpclient.HttpClient p0) {
            httpClient = p0;
            return this;
        }
    
        /**
         * The converter is ignored; JSON is always parsed with a new Gson.
         */
        public com.huawei.hms.network.restclient.RestClient.Builder addConverterFactory(com.huawei.hms.network.restclient.converter.gson.GsonConverterFactory p0) {
            return this;
        }
    
        public com.huawei.hms.network.restclient.RestClient build() {
            return new com.huawei.hms.network.restclient.RestClient(baseUrl, httpClient);
        }
    }
}
