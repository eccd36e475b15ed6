package com.fenridex.tvx.utils;

import a2.a_2;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import java.io.InputStream;

import q8.w_2;

public class MyGlideModule extends a_2 {
    @Override
    public final void a(Context context, GlideBuilder glide) {
    }

    /**
     * Registers an OkHttp-backed loader for InputStream data, so Glide fetches images through the
     * w_2 client built here.
     */
    @Override
    public final void b(Context context, Glide glide, Registry registry) {
        w_2 client;
        try {
            w_2.a_2 builder = new w_2.a_2();

            client = new w_2(builder);
        } catch (Exception e) {
            // Any failure building the client is rethrown unchecked, which aborts Glide
            // registration instead of falling back silently.
            throw new RuntimeException(e);
        }
        registry.i(InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
