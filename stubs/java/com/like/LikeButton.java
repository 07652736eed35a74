/*
 * Stand-in for the LikeButton library's view (com.github.jd-alexander), which no registry here serves:
 * a tap toggles the liked state, shown as a solid red (liked) or light grey (not liked) square.
 */
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LikeButton extends View implements View.OnClickListener {

    private boolean liked;
    private OnLikeListener listener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        setLiked(false);
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        setBackgroundColor(liked ? 0xFFE53935 : 0xFFCFD8DC);
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The library's view also plays a burst animation on liking; this toggle plays none.
        setLiked(!liked);
        if (listener != null) {
            if (liked) {
                listener.liked(this);
            } else {
                listener.unLiked(this);
            }
        }
    }
}
