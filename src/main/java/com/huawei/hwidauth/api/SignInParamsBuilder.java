package com.huawei.hwidauth.api;

/**
 * Builder for SignInParams
 */
public class SignInParamsBuilder {
    /**
     * 请求的授权scope列表，多个scope以空格为分隔符
     */
    private static final String SCOPE_SEPARATOR = " ";
    private String redirectUri = null;
    private String scopes = null;
    private String url = null;
    private String extendsParam = null;
    private int type;
    private String deviceInfo = null;
    private String grsAppName;

    public SignInParamsBuilder() {
    }

    /**
     * @return a initialized SignInParams object
     */
    public SignInParams build() {
        return new SignInParams(scopes,
            redirectUri,
            extendsParam,
            type,
            url,
            deviceInfo,
            grsAppName);
    }

    /**
     * 设置参数
     *
     * @param url 参数
     * @return config
     */
    public SignInParamsBuilder setUrl(String url) {
        this.url = url;
        return this;
    }


    /**
     * 设置参数
     *
     * @param extendsParam 参数
     * @return config
     */
    public SignInParamsBuilder setExtendsParam(String extendsParam) {
        this.extendsParam = extendsParam;
        return this;
    }

    /**
     * 设置参数
     *
     * @param grsAppName 参数
     * @return config
     */
    public SignInParamsBuilder setGrsAppName(String grsAppName) {
        this.grsAppName = grsAppName;
        return this;
    }

    /**
     * 使用类型  1：外部进行认证；否则：v3内部认证
     *
     * @param type 参数
     * @return config
     */
    public SignInParamsBuilder setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * 设置重定向地址
     *
     * @param redirectUri 参数
     * @return config
     */
    public SignInParamsBuilder setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
        return this;
    }

    /**
     * 设置scopes
     *
     * @param scopes 参数
     * @return config
     */
    public SignInParamsBuilder setScopes(String[] scopes) {
        if (scopes == null || scopes.length == 0) {
            this.scopes = "";
        } else {
            StringBuilder scopesBuilder = new StringBuilder();
            for (String scope : scopes) {
                scopesBuilder.append(scope);
                scopesBuilder.append(SCOPE_SEPARATOR);
            }
            this.scopes = scopesBuilder.toString();
        }
        return this;
    }

    /**
     * 设置设备信息
     *
     * @param deviceInfo 参数
     * @return config
     */
    public SignInParamsBuilder setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
        return this;
    }
}
