package rennovo.tms.Retrofit;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class HTTPInterceptor {

    /**
     * Logs each request and response body. When the system property "tms.server" is set (e.g.
     * http://127.0.0.1:8080), every request goes to that scheme, host and port with its path kept.
     */
    public static OkHttpClient.Builder logInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        String server = System.getProperty("tms.server");
        if (server != null) {
            // HttpUrl.get throws IllegalArgumentException on a malformed value, so a bad property
            // fails when the builder is made, not per request.
            final HttpUrl target = HttpUrl.get(server);
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // Only the scheme, host and port are swapped; the path and query are kept.
                    // target.port() is the scheme's default when the property gives none, e.g. 80
                    // for http.
                    HttpUrl url = request.url().newBuilder()
                            .scheme(target.scheme())
                            .host(target.host())
                            .port(target.port())
                            .build();
                    return chain.proceed(request.newBuilder().url(url).build());
                }
            });
        }
        // Interceptors run in the order added, so the log shows the rewritten URL.
        return builder.addInterceptor(logging);
    }
}
