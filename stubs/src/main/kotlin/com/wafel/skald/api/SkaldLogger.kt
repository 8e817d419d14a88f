// Stand-in for the Skald logger (com.wafel.skald.api): called members only, each line written to
// standard output with the class's name.
package com.wafel.skald.api

class SkaldLogger(private val name: String) {

    fun debug(message: String) = println("$name: $message")
}

fun createLogger(clazz: Class<*>) = SkaldLogger(clazz.simpleName)
