/*
 * Room row for one category name, keyed by key and lang together.
 */
package com.britefen.appsmarket.data.local.entity

import androidx.room.Entity

@Entity(tableName = "categories", primaryKeys = ["key", "lang"])
data class CategoryEntity(
    val name: String,
    val key: String,
    val lang: String,
    val fetchedAt: Long
)
