/*
 * Per-note counts of likes and comments, plus whether the current user liked or commented.
 */
package com.android.a007_31.bean

data class NotesLikesComment(
    val id: Int,
    val comments_count: Int,
    val likes_count: Int,
    val current_user_like: Boolean,
    val current_user_comment: Boolean
)
