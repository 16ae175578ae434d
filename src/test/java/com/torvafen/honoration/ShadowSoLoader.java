package com.torvafen.honoration;

import android.content.Context;
import com.facebook.soloader.SoLoader;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Fresco 2.0 calls SoLoader.init, which fails under Robolectric (no nativeLibraryDir). */
@Implements(SoLoader.class)
public class ShadowSoLoader {
    @Implementation
    public static void init(Context context, int flags) {}
}
