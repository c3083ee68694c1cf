package com.google.firebase

/** Stand-in for the Firebase entry point (Firebase is not served by Maven Central). */
object Firebase
