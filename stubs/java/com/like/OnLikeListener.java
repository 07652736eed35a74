/*
 * Stand-in for the LikeButton library's listener (com.github.jd-alexander), which no registry here serves.
 */
package com.like;

public interface OnLikeListener {

    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
