/*
 * A Glide bitmap transformation that turns any picture into a circular image. It takes the largest
 * centred square of the source and paints it through a shader onto a circle of the same diameter.
 * The target bitmap comes from Glide's pool when one is available.
 */
package com.android.a007_31.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

/**
 * Crops the picture to its centred square and draws that inside a circle (round avatars).
 */
class GlideCircleTransform(context: Context) : BitmapTransformation(context) {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap? {
        // Worked example: a 300×200 source gives size 200, x 50 and y 0, so the middle 200×200
        // square is kept.
        val size = Math.min(toTransform.width, toTransform.height)
        val x = (toTransform.width - size) / 2
        val y = (toTransform.height - size) / 2
        val squared = Bitmap.createBitmap(toTransform, x, y, size, size)

        // The output is size×size from the source, independent of outWidth and outHeight. A new
        // bitmap is made only when the pool has none to reuse.
        val result = pool.get(size, size, Bitmap.Config.ARGB_8888)
                ?: Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint()
        // CLAMP edges with a shader of the square's own size, so the circle samples the square
        // pixel for pixel.
        paint.shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val r = size / 2f
        // The centre and radius are both half the side, so the circle touches all four edges and
        // the corners stay transparent.
        canvas.drawCircle(r, r, r, paint)
        return result
    }

    override fun getId(): String {
        // Used by Glide as the cache key. Every instance returns the class name, so all share
        // cached results.
        return javaClass.name
    }
}
