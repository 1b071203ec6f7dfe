/*
 * Holds one plan's text, budget, tips, favorite flag, day-by-day entries and destination, with
 * every field read-only.
 */
package com.android.a007_31.bean

data class GLPlanBean(
    val id: Int,
    val name: String,
    val description: String,
    val budget: Int,
    val budget_description: String,
    val tips: String,
    val current_user_favorite: Boolean,
    val updated_at: Int,
    val image_url: String,
    val plan_days: List<PlanDay>,
    val destination: DestinationXX
)
