/*
 * Glide app module that makes Glide load network images through OkHttp. Glide finds it by the
 * annotation, applyOptions keeps the builder defaults, and registerComponents builds a default
 * OkHttpClient and registers its loader factory for the GlideUrl to InputStream pair.
 */
package com.fenridex.tvx.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

@GlideModule
public class MyGlideModule extends AppGlideModule {
    @Override
    public final void applyOptions(Context context, GlideBuilder glide) {
    }

    /**
     * Registers an OkHttp-backed loader for InputStream data, so Glide fetches images through the
     * OkHttpClient built here.
     */
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient client;
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            client = builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // replace drops whatever loaders were registered for this model and data pair, so GlideUrl
        // fetches go through this client alone.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
