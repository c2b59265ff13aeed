/*
 * Records the GPU renderer string once the GL surface is created, committing it to the default
 * shared preferences under "gpu_renderer". It draws nothing, since the size-change and frame
 * callbacks are empty.
 */
package com.ixtatec.assistant.crack.ui.market_new;

import android.opengl.GLSurfaceView;
import android.preference.PreferenceManager;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class GpuInfoRenderer implements GLSurfaceView.Renderer {
    final GGMarketActivity activity;

    GpuInfoRenderer(GGMarketActivity marketActivity) {
        this.activity = marketActivity;
    }

    /**
     * Runs on the GL thread, where commit() writes the preference synchronously.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Log.e("LanteVik", "Get GPU vender ... ");
        // 7937 is GL_RENDERER
        PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putString("gpu_renderer", gl.glGetString(7937)).commit();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
