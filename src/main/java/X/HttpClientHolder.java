/*
 * The app's one OkHttpClient. With the system property airwave.graphql.endpoint set (for example
 * http://127.0.0.1:8089) it sends the requests meant for the app's GraphQL host to that server.
 */
package X;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpClientHolder {
    public static final LazyValue CLIENT = new LazyValue(
            () -> new OkHttpClient.Builder().addInterceptor(HttpClientHolder::toEndpoint).build());

    private HttpClientHolder() {
    }

    private static Response toEndpoint(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String endpoint = System.getProperty("airwave.graphql.endpoint");
        if (endpoint != null && request.url().host().equals("i.photoshare.example")) {
            HttpUrl target = HttpUrl.get(endpoint);
            request = request.newBuilder().url(request.url().newBuilder()
                    .scheme(target.scheme()).host(target.host()).port(target.port()).build()).build();
        }
        return chain.proceed(request);
    }
}
