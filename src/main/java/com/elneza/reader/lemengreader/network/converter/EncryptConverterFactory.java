/*
 * Plugs Gson into Retrofit. For each declared body type it looks up a Gson TypeAdapter and wraps
 * it in one of two converters. The request converter writes JSON. The response converter unwraps
 * the server envelope and decrypts it when flagged. Because the factory holds only one shared
 * Gson, every converter it builds uses the same configuration.
 */
package com.elneza.reader.lemengreader.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

@SuppressWarnings("unused")
public class EncryptConverterFactory extends Converter.Factory {

    public static EncryptConverterFactory createDefault() {
        return create(new Gson());
    }

    public static EncryptConverterFactory create(Gson gson) {
        return new EncryptConverterFactory(gson);
    }

    private final Gson gson;

    /**
     * Fails fast on null, so no converter is ever built around a missing Gson.
     */
    private EncryptConverterFactory(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new EncryptResponseBodyConverter<>(adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new EncryptRequestBodyConverter<>(gson, adapter);
    }
}
