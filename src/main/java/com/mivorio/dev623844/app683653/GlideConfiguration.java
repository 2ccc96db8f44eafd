package com.mivorio.dev623844.app683653;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a {
    @Override
    public final void a(GlideBuilder glideBuilder) {
        // Decode images as ARGB_8888, keeping full colour and alpha at four bytes per pixel.
        glideBuilder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
