/*
 * Pairs a category's display name with its id, both defaulting empty.
 */
package com.britefen.appsmarket.data.model

data class Category(
    val name: String = "",
    val id: String = ""
)
