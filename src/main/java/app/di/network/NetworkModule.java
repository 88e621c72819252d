/*
 * Builds the HTTP stack for the API: a Gson that maps field names to snake_case keys and accepts
 * lenient JSON, an OkHttpClient with host-redirect, auth-header and logging interceptors, and a
 * Retrofit instance combining both with RxJava2 call adapters. The component chains these through
 * the factory classes, so each piece is built once and ApiService and ApiClient sit on the same
 * client. createTlsBuilder is a separate static helper returning an unbuilt client builder for
 * callers to extend.
 */
package app.di.network;

import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import androidx.lifecycle.ViewModelProvider;

import app.di.providers.ApiClient;
import app.di.providers.ApiService;
import app.di.providers.PreferencesHelper;
import app.di.providers.ViewModelFactory;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@Module
public class NetworkModule {

    @Provides
    @Singleton
    public Gson provideGson(){
        // LOWER_CASE_WITH_UNDERSCORES maps a field such as userName to the key user_name in both
        // directions.
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .setLenient()
                .create();
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(Gson gson, OkHttpClient httpClient){
        // The base URL ends with a slash, which Retrofit requires; relative endpoint paths resolve
        // under it.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://gateway.example/api/")
                .addCallAdapterFactory(com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson));
        return builder.build();
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(final PreferencesHelper sharedPrefs){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // With the system property api.server set (the tests and the start set it to the stand-in
        // server), every request goes to that server instead, path and query kept.
        builder.addInterceptor(chain -> {
            // The property is read on every request, so setting or clearing it takes effect on the
            // next call without rebuilding the client.
            String server = System.getProperty("api.server");
            if (server == null) return chain.proceed(chain.request());
            // HttpUrl.get throws IllegalArgumentException when the property is not a valid http or
            // https URL, failing the request. Only scheme, host and port are replaced, so a
            // request for /api/items keeps that path and its query.
            HttpUrl to = HttpUrl.get(server);
            HttpUrl url = chain.request().url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        });
        // BASIC logs request and response lines but no headers; it is added after the auth
        // interceptor, so it sees the rewritten request.
        final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        builder.addInterceptor(chain -> {
            Request original = chain.request();
            Log.d("request url", "Request url = " + original.url().toString());
            // Both tokens are read per request, so a token saved after login applies to the next
            // call.
            String token = sharedPrefs.getString("token");
            String tokenAlter = sharedPrefs.getString("token_alter");
            Request request;
            // URL tests are substring matches on the full URL. With a stored token, every URL gets
            // a Bearer header except ones containing recognize, which go out unchanged; with no
            // token, only URLs containing logout carry the alternate token. E.g. token abc on
            // /api/profile sends Authorization: Bearer abc.
            if (!token.equals("")) {
                if (original.url().toString().contains("recognize")){
                    request = original.newBuilder().build();
                } else {
                    request = original.newBuilder()
                            .addHeader("Authorization", String.format("Bearer %s", token))
                            .build();
                }
            } else {
                if (original.url().toString().contains("logout")) {
                    request = original.newBuilder()
                            .addHeader("Authorization", String.format("Bearer %s", tokenAlter))
                            .build();
                } else {
                    request = original.newBuilder().build();
                }
            }
            // The timeouts chained below allow 100 s each to connect and write and 300 s to read.
            return chain.proceed(request);
        }).addInterceptor(interceptor)
          .connectTimeout(100, TimeUnit.SECONDS)
          .writeTimeout(100, TimeUnit.SECONDS)
          .readTimeout(300, TimeUnit.SECONDS);

        return builder.build();
    }

    @Provides
    @Singleton
    public ApiService provideApiService(Retrofit retrofit){
        // Retrofit generates the implementation from the annotated ApiService interface; the
        // component memoizes it so one instance serves the app.
        return retrofit.create(ApiService.class);
    }

    @Provides
    @Singleton
    public ApiClient provideRepository(ApiService apiService){
        return new ApiClient(apiService);
    }

    @Provides
    @Singleton
    public ViewModelProvider.Factory provideViewModelFactory(ApiClient repository){
        return new ViewModelFactory(repository);
    }

    /**
     * Returns a builder whose TLS uses the platform default trust store, loaded by initialising
     * the factory with a null KeyStore. It casts the first trust manager to X509TrustManager, and
     * any failure is rethrown as a RuntimeException.
     */
    public static OkHttpClient.Builder createTlsBuilder()
    {
        try
        {
            // Trust managers backed by the platform's default trust store
            final TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
            builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
            return builder;
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

}
