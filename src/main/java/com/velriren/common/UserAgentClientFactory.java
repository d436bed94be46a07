/*
 * Gives React Native's networking an OkHttp client from its usual builder plus an interceptor that
 * copies each request with the User-Agent header set to the fixed string, replacing any earlier
 * value.
 */
package com.velriren.common;

import com.facebook.react.modules.network.OkHttpClientFactory;
import com.facebook.react.modules.network.OkHttpClientProvider;

import okhttp3.OkHttpClient;

/**
 * Builds React Native's OkHttp clients so that each request says "appName/version (build)".
 */
public class UserAgentClientFactory implements OkHttpClientFactory {

    private final String userAgent;

    public UserAgentClientFactory(String appName, String version, String build) {
        // E.g. ("App", "1.0", "7") gives "App/1.0 (7)".
        this.userAgent = appName + "/" + version + " (" + build + ")";
    }

    @Override
    public OkHttpClient createNewNetworkModuleClient() {
        return OkHttpClientProvider.createClientBuilder()
            .addInterceptor(chain -> chain.proceed(
                chain.request().newBuilder().header("User-Agent", userAgent).build()))
            .build();
    }
}
