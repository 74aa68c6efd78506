/*
 * Turns the builder's settings into a fixed configuration and produces from it one OkHttpClient
 * and one Retrofit; in AppTarget each provider is DoubleCheck-wrapped, so both methods run at most
 * once per graph. The Retrofit is given the client it is passed, so the interceptors and timeouts
 * apply to every service call, and it decodes JSON with Gson and adapts calls to RxJava 2 types.
 */
package me.melrenor.evderel.di.module;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the OkHttpClient and Retrofit every service uses. Timeouts are in seconds and the
 * interceptors run in the order they were added. The system property "moneygovernor.host", when
 * set, replaces the host given here.
 */
@Module
public class HttpConfigModule {
    private final String host;
    private final List<Interceptor> interceptors;
    private final long connectTimeout;
    private final long readTimeout;
    private final long writeTimeout;

    private HttpConfigModule(Builder builder) {
        this.host = builder.host;
        // Copied, so interceptors added to the builder after build() do not reach this module.
        this.interceptors = new ArrayList<>(builder.interceptors);
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.writeTimeout = builder.writeTimeout;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Singleton
    @Provides
    public OkHttpClient provideOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS);
        // OkHttp runs application interceptors in the order added, so the first one added sees
        // each request first.
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }

    @Singleton
    @Provides
    public Retrofit provideRetrofit(OkHttpClient client) {
        // The property is read when this method runs, not when the module is built; with neither
        // property nor host, baseUrl(null) throws, and Retrofit rejects a URL whose path does not
        // end in /.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("moneygovernor.host", host))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static final class Builder {
        private String host;
        private final List<Interceptor> interceptors = new ArrayList<>();
        /**
         * Defaults of 10 seconds each; OkHttp treats 0 as no timeout and rejects negative values.
         */
        private long connectTimeout = 10;
        private long readTimeout = 10;
        private long writeTimeout = 10;

        private Builder() {
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder setConnectTimeout(long seconds) {
            this.connectTimeout = seconds;
            return this;
        }

        public Builder setReadTimeout(long seconds) {
            this.readTimeout = seconds;
            return this;
        }

        public Builder setWriteTimeout(long seconds) {
            this.writeTimeout = seconds;
            return this;
        }

        public HttpConfigModule build() {
            return new HttpConfigModule(this);
        }
    }
}
