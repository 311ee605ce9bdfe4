/*
 * Stand-in for the host network library's service registry: hands the @POST/@Body service
 * interfaces to Retrofit with the Gson converter. The server is a setting: the system property
 * "api.base" (the backend stand-in sets it when it starts).
 */
package com.lorvonix.lib.network.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceManager {

    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();
    private static String servicesBase;

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> service) {
        String base = System.getProperty("api.base", "http://localhost:8080/");
        if (!base.equals(servicesBase)) {
            SERVICES.clear();
            servicesBase = base;
        }
        Object impl = SERVICES.get(service);
        if (impl == null) {
            impl = new Retrofit.Builder()
                    .baseUrl(base)
                    .addCallAdapterFactory(new CallAdapterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(service);
            SERVICES.put(service, impl);
        }
        return (T) impl;
    }

    private static class CallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != Call.class) {
                return null;
            }
            Type body = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, Call<Object>>() {
                @Override
                public Type responseType() {
                    return body;
                }

                @Override
                public Call<Object> adapt(retrofit2.Call<Object> call) {
                    return new Call<>(call);
                }
            };
        }
    }
}
