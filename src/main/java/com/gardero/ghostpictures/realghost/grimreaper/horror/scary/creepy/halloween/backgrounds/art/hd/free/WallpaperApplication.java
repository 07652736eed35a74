/*
 * Sets up Fresco once for the whole process, with buffer memory and the Java transcoder, before
 * any screen shows a SimpleDraweeView.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.free;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;

public class WallpaperApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Java memory and transcoder, no native code: works on devices and on the JVM alike
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build();
        // Application.onCreate runs before any activity, so every drawee view in the app finds
        // Fresco ready.
        Fresco.initialize(this, config, null, false);
    }
}
