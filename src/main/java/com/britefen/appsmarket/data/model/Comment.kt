/*
 * Holds a single string field that defaults to empty.
 */
package com.britefen.appsmarket.data.model

data class Comment(val placeholder: String = "")
