/*
 * Defines data-binding adapters that let layouts set a text view's weight and load an image from a
 * URI through Glide.
 */
package com.sl.sellmachine.common

import android.databinding.BindingAdapter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

@BindingAdapter("isBold")
fun textBold(textView: TextView, isBold: Boolean) {
    // Both branches set a typeface, so a reused view can go back to normal.
    if (isBold) {
        textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    } else {
        textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }
}

/**
 * 使用glide加载图片
 */
@BindingAdapter("uri", "placeholder")
fun imageUri(imageView: ImageView, uri: String?, placeholder: Drawable?) {
    // A positive width is a fixed pixel size, while MATCH_PARENT and WRAP_CONTENT are negative.
    // For example, width 200 and height 120 load the image at 200x120.
    if (imageView.layoutParams.width > 0) {
        Glide.with(imageView.context)
            .load(uri).apply(
                RequestOptions().override(imageView.layoutParams.width, imageView.layoutParams.height)
                    .placeholder(placeholder)
            ).into(imageView)
    } else {
        Glide.with(imageView.context).load(uri).apply(RequestOptions().placeholder(placeholder)).into(imageView)
    }
}
