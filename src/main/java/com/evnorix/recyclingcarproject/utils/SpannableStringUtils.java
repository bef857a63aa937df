/*
 * Builds styled text one segment at a time. The builder holds the current segment's text and its
 * pending styles. append or create flushes that segment into a SpannableStringBuilder, with spans
 * covering only its range, and then starts the next segment. Clickable is the span for clickable
 * segments.
 */
package com.evnorix.recyclingcarproject.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 分段设置样式的文字：每段 append 之后调用的 set 方法只作用于这一段
 */
public class SpannableStringUtils {

    public static Builder getBuilder(String text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        /**
         * Text of the segment not yet flushed; it is reset to the empty string after each flush.
         */
        private String text;
        /**
         * Boxed so that null can mean no colour was set, since every int, 0 included, is a valid
         * colour.
         */
        private Integer foregroundColor;
        private Integer backgroundColor;
        private ClickableSpan clickSpan;

        private Builder(String text) {
            this.text = text;
        }

        public Builder setForegroundColor(int color) {
            foregroundColor = color;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder setClickSpan(Clickable clickSpan) {
            this.clickSpan = clickSpan;
            return this;
        }

        public Builder append(String text) {
            // The previous segment must be flushed before text is overwritten; otherwise its text
            // would be lost and its styles would land on the new segment.
            setSpan();
            this.text = text;
            return this;
        }

        public SpannableStringBuilder create() {
            setSpan();
            // This object keeps the returned builder, so appends after create also change text
            // already handed out.
            return builder;
        }

        //把当前这一段和它的样式加进去，然后清空样式
        private void setSpan() {
            int start = builder.length();
            // Example: getBuilder("Read ").append("terms").setForegroundColor(RED).create() gives
            // "Read terms" with red only on characters 5 to 10.
            builder.append(text);
            int end = builder.length();
            if (foregroundColor != null) {
                // EXCLUSIVE_EXCLUSIVE keeps a span from growing over text inserted later at either
                // edge.
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (backgroundColor != null) {
                builder.setSpan(new BackgroundColorSpan(backgroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (clickSpan != null) {
                // The span object itself is attached, and setting an object that is already a span
                // moves it, so one Clickable passed to two segments ends up only on the later one.
                builder.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text = "";
            foregroundColor = null;
            backgroundColor = null;
            clickSpan = null;
        }
    }

    /**
     * 可点击的一段文字，保留自己的颜色，不加下划线
     */
    public static class Clickable extends ClickableSpan {
        private final View.OnClickListener listener;

        public Clickable(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Invoked with the view that was tapped; listener is called without a null check.
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super is not called, because ClickableSpan's own updateDrawState would switch the
            // text to the link colour.
            ds.setUnderlineText(false);
        }
    }
}
