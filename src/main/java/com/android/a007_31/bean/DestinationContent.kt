/*
 * Immutable name plus description_html text; nothing here parses the HTML.
 */
package com.android.a007_31.bean

data class DestinationContent(
    val name: String,
    val description_html: String
)
