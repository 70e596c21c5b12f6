package me.tordaza.gsa.utils

// An argument name as a Kotlin variable: "user_id" gives "userId".
fun String.toCamelCaseAsVar(): String =
    split('_').filter { it.isNotEmpty() }.mapIndexed { index, part ->
        if (index == 0) part.replaceFirstChar { it.lowercase() } else part.replaceFirstChar { it.uppercase() }
    }.joinToString("")
