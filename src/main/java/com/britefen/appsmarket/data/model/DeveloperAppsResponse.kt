/*
 * Groups a developer id with that developer's apps; neither field has a default.
 */
package com.britefen.appsmarket.data.model

data class DeveloperAppsResponse(
    val devId: String,
    val apps: List<AppItem>
)
