/*
 * Holds one user review as an immutable value; only id is non-null, so any other field may be
 * null.
 */
package com.britefen.appsmarket.data.model

data class Review(
    val id: String,
    val userName: String?,
    val userImage: String?,
    val date: String?,
    val score: Int?,
    val scoreText: String?,
    val url: String?,
    val title: String?,
    val text: String?,
    val replyDate: String?,
    val replyText: String?,
    val version: String?,
    val thumbsUp: Int?,
    val criterias: List<Criteria>?
) {
    /**
     * One labelled rating within criterias; both fields may be null.
     */
    data class Criteria(
        val criteria: String?,
        val rating: Int?
    )
}
