/*
 * Intercepts HTTP calls so that the current-rate request always yields a usable body. The live
 * response is parsed with Gson and passed on only when its result list is non-empty. Otherwise the
 * rates JSON bundled as a raw resource is returned as a synthetic 200 response. Other requests
 * pass through, but any exception while making them is rethrown as a bare IOException; the Context
 * serves only to open the raw resource.
 */
package su.fentelin.paymaster.api.paymaster;

import resources.RawIds;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class CurrenciesInterceptor implements Interceptor{
    public Context application;
    public CurrenciesInterceptor(Context application){
        super();
        this.application = application;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String realResultString;
        try {
            Response response = chain.proceed(request);
            if(request.url().encodedPath().contains(PaymasterService.RATE_GET_CURRENT_RATE)){
                Gson gson = new Gson();
                // string() consumes the body stream, so the response is rebuilt below with a new
                // body made from the same text.
                realResultString = response.body().string();
                CurrenciesResponse currenciesResponse = gson.fromJson(realResultString,CurrenciesResponse.class);
                // Throwing here jumps to the catch block, as does a Gson parse error or the null
                // object Gson returns for an empty body, so each of these ends in the bundled
                // fallback.
                if (currenciesResponse.getResult() == null || currenciesResponse.getResult().isEmpty()){
                    throw new Exception("empty pairs list");
                } else {
                    response = response.newBuilder().body(ResponseBody.create(null, realResultString)).build();
                    return response;
                }
            } else {
                return response;
            }
        } catch (Exception e){
            // On a failed rate request, answer with the rates bundled as a raw resource
            if(request.url().toString().contains(PaymasterService.RATE_GET_CURRENT_RATE)){
                Writer writer = new StringWriter();
                char[] buffer = new char[1024];
                try (InputStream is = application.getResources().openRawResource(RawIds.RATES_JSON)) {
                    Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                    int n;
                    // Copies the resource into the writer in 1024-char chunks until read returns
                    // -1.
                    while ((n = reader.read(buffer)) != -1) {
                        writer.write(buffer, 0, n);
                    }
                }
                String jsonString = writer.toString();
                Response testResponse = new Response.Builder().message("replaced").protocol(Protocol.HTTP_1_1).code(200).request(request).body(ResponseBody.create(MediaType.get("application/json"), jsonString)).build();
                return testResponse;
            } else {
                throw new IOException();
            }
        }
    }
}
