package com.ixdabex.moneygovernor.net;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Every request passes through here. A multipart body cannot be read for its fields, so a caller
 * that uploads sets outSign and puts the parameters in extraMap before the call. The next multipart
 * request then carries them as query parameters, and both are reset.
 */
public class RequestInterceptor implements Interceptor {

    public static boolean outSign;

    public static Map<String, String> extraMap = new HashMap<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (outSign && request.body() instanceof MultipartBody) {
            HttpUrl.Builder url = request.url().newBuilder();
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                url.addQueryParameter(entry.getKey(), entry.getValue());
            }
            request = request.newBuilder().url(url.build()).build();
            outSign = false;
            extraMap.clear();
        }
        return chain.proceed(request);
    }
}
